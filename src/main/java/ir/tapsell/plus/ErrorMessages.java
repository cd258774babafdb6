package ir.tapsell.plus;

import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Builds the SimpleError that a failed request hands to its listener, with the message texts of
 * the app. Each kind of failure has its own code.
 */
public final class ErrorMessages {
    /** The request did not reach the server or got no answer. */
    public static final int CONNECTION_FAILED = 1;
    /** The answer was not the expected JSON. */
    public static final int PARSE_FAILED = 2;
    /** The answer's body could not be read. */
    public static final int READ_FAILED = 3;
    /** The server failed (HTTP 500 to 598). */
    public static final int SERVER_FAILED = 4;
    // Other HTTP failures carry the HTTP status code itself (400 to 499 and so on).

    public AppText b;

    public ErrorMessages(AppText appText) {
        this.b = appText;
    }

    public static SimpleError f(String message) {
        return new SimpleError(CONNECTION_FAILED, message);
    }

    public SimpleError g() {
        return new SimpleError(PARSE_FAILED, b.getErrorWrongJsonType());
    }

    public SimpleError h() {
        return new SimpleError(READ_FAILED, b.getErrorServerOrInternetDown());
    }

    public SimpleError i(int httpCode) {
        return new SimpleError(httpCode, b.getError() + " (" + httpCode + ")");
    }

    public SimpleError j() {
        return new SimpleError(SERVER_FAILED, b.getErrorServerOrInternetDown());
    }
}
