/*
 * Callback with one method for a network result and one for cancellation.
 */
package ir.tapsell.plus;

public interface ResultCallback {
    void onResult(NetworkResponse result);
    void onCancel();
}
