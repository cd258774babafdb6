package ir.tapsell.plus;

import android.util.Log;

/**
 * Stand-in for the logger of the video cache library (not served by a registry): warnings and
 * errors go to the Android log under the logger's name.
 */
public final class Af {
    public final String name;

    public Af(String name) {
        this.name = name;
    }

    /** Warning. */
    public void f(String message) {
        Log.w(name, message);
    }

    /** Error with its cause. */
    public void b(String message, Throwable error) {
        Log.e(name, message, error);
    }
}
