/*
 * Two-method lifecycle callback, called when something starts and when it stops.
 */
package ir.tapsell.plus;

public interface StateCallback {
    void onStart();

    void onStop();
}
