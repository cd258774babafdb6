/*
 * Passes each accepted value, cast to String, to IntentSanitizer.a; non-String values throw
 * ClassCastException.
 */
package ir.tapsell.plus;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class IntentSanitizerConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        IntentSanitizer.a((String) obj);
    }
}
