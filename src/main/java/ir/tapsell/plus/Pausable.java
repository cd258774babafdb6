/*
 * Declares a single onPause callback for objects that can be told to pause.
 */
package ir.tapsell.plus;

public interface Pausable {
    void onPause();
}
