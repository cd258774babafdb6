package androidx.media3.session;

import com.google.common.base.Supplier;

/**
 * Supplier whose get() calls MediaSessionImpl.K() afresh on every call and returns its result.
 */
public final class V0 implements Supplier {
    public final Object get() {
        return MediaSessionImpl.K();
    }
}
