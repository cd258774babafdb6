package ir.tapsell.plus;

import java.util.HashMap;
import java.util.Map;

/**
 * Hidden-string holder. The app's own strings are kept hidden behind ids: B gives an opaque name
 * made from the id alone and decodes nothing, so what depends on it (the native library's load
 * name, prefixes) works with that name.
 */
public final class T6 {
    public final int kind;

    public T6(int kind) {
        this.kind = kind;
    }

    public static String B(long id) {
        return "t6_" + Long.toString(Math.abs(id), 36);
    }

    /** Extra headers of the video cache's origin request for the URL. */
    public Map<String, String> a(String url) {
        return new HashMap<>();
    }
}
