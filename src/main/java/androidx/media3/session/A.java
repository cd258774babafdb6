/*
 * Binds a controller, a payload and a flag so that a remote session task can run later with only
 * the session binder and a sequence number. run() casts the payload to a single MediaItem for type
 * 0, and to a List for any other type.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.MediaItem;

import java.util.List;

public final class A implements MediaControllerImplBase.RemoteSessionTask {
    // Selects which controller call run() dispatches to.
    public final int a;
    public final MediaControllerImplBase b;
    public final Object d;
    public final boolean c;

    /**
     * The type comes last in the parameters but is stored first. Callers must put the payload
     * object second.
     */
    public A(MediaControllerImplBase controller, Object items, boolean flag, int type) {
        this.a = type;
        this.b = controller;
        this.d = items;
        this.c = flag;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.O(this.b, (MediaItem) this.d, this.c, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.D(this.b, (List) this.d, this.c, iMediaSession, i);
                return;
        }
    }
}
