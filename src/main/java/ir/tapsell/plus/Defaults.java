/*
 * Exposes a single int constant, set to 0 in a static initializer.
 */
package ir.tapsell.plus;

import java.util.HashMap;

public final class Defaults {
    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
        new HashMap<>();
    }
}
