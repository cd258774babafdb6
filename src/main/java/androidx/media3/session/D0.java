/*
 * Defers one of three calls. Each takes a target, a second object and an argument, all kept as
 * Object and cast in run(). Type 0 gives a legacy stub a controller and a String. Type 1 gives a
 * play/pause key handler a controller and a KeyEvent. Any other type goes to MediaSessionStub.x
 * with a player task and media items.
 */
package androidx.media3.session;

import android.view.KeyEvent;

public final class D0 implements Runnable {
    // Selects which call run() dispatches to.
    public final int a;
    public final Object c;
    public final Object b;
    public final Object d;

    public D0(Object target, int type, Object controllerInfo, Object argument) {
        this.a = type;
        this.c = target;
        this.b = controllerInfo;
        this.d = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        if (i == 0) {
            MediaLibraryServiceLegacyStub.c((MediaLibraryServiceLegacyStub) this.c, (MediaSession.ControllerInfo) this.b, (String) this.d);
        } else if (i != 1) {
            MediaSessionStub.x((MediaSessionImpl) this.c, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.b, (MediaSession.MediaItemsWithStartPosition) this.d);
        } else {
            MediaSessionImpl.MediaPlayPauseKeyHandler.a((MediaSessionImpl.MediaPlayPauseKeyHandler) this.c, (MediaSession.ControllerInfo) this.b, (KeyEvent) this.d);
        }
    }
}
