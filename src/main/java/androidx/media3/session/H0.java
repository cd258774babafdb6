/*
 * Defers one of three calls, chosen by type, that each take a target and two values. Type 0 gives
 * the legacy library stub a future, a SettableFuture and a MediaItem. Type 1 gives the library
 * session a controller and a String. Any other value gives the session a controller and a
 * Runnable.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class H0 implements Runnable {
    // Selects which call run() dispatches to.
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public H0(Object target, int type, Object first, Object second) {
        this.a = type;
        this.b = target;
        this.c = first;
        this.d = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                MediaLibraryServiceLegacyStub.o((ListenableFuture) this.b, (SettableFuture) this.c, (MediaItem) this.d);
                return;
            case 1:
                MediaLibrarySessionImpl.R((MediaLibrarySessionImpl) this.b, (MediaSession.ControllerInfo) this.c, (String) this.d);
                return;
            default:
                MediaSessionImpl.D((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c, (Runnable) this.d);
                return;
        }
    }
}
