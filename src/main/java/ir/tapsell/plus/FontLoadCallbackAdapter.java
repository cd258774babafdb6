/*
 * Adapts a typeface load callback to one receiver: a load passes on the loaded typeface, a failure
 * passes the stored fallback, and neither is delivered once cancelled is true.
 */
package ir.tapsell.plus;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class FontLoadCallbackAdapter extends TypefaceLoadCallback {
    public final TypefaceReceiver callback;
    public final Typeface fallbackTypeface;
    /**
     * Once true, both callbacks return without calling the receiver; nothing in this class resets
     * it.
     */
    public boolean cancelled;

    public interface TypefaceReceiver {
        void onTypefaceReceived(Typeface typeface);
    }

    public FontLoadCallbackAdapter(TypefaceReceiver callback, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.callback = callback;
    }

    @Override
    public final void onLoadFailed(int i) {
        if (!this.cancelled) {
            this.callback.onTypefaceReceived(this.fallbackTypeface);
        }
    }

    @Override
    public final void onLoaded(Typeface typeface, boolean z) {
        if (!this.cancelled) {
            this.callback.onTypefaceReceived(typeface);
        }
    }
}
