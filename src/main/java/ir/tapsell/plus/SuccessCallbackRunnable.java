/*
 * Captures a holder and a key/value pair so the holder's success callback can be invoked later by
 * running this object.
 */
package ir.tapsell.plus;

public final class SuccessCallbackRunnable implements Runnable {
    public final SuccessCallbackHolder holder;
    public final String key;
    public final String value;

    public SuccessCallbackRunnable(SuccessCallbackHolder holder, String key, String value) {
        this.holder = holder;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        // holder.callback is read at run time, not at construction, so a callback replaced in
        // between is the one called.
        holder.callback.onSuccess(key, value);
    }
}
