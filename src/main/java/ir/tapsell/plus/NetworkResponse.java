/*
 * Mutable holder for a request's outcome: finished and cancelled flags, message, multi-valued
 * headers and any error.
 */
package ir.tapsell.plus;

import java.util.List;
import java.util.Map;

public final class NetworkResponse {
    public boolean finished;
    public boolean cancelled;
    public String message;
    public Map<String, List<String>> headers;
    public Exception error;
}
