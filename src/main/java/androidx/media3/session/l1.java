/*
 * Keeps an owner and two ints and forwards them unchanged, in the same order, to one static method
 * per interface: SurfaceCallback.a for the remote session task, and MediaSessionStub.Y or q0 for
 * the two player tasks. No tag is stored, so the owner's runtime type must match the interface the
 * instance is used through, because each run casts a to a different class.
 */
package androidx.media3.session;

import android.os.RemoteException;

import java.util.List;

public final class l1 implements MediaSessionStub.ControllerPlayerTask, MediaSessionStub.MediaItemPlayerTask, MediaControllerImplBase.RemoteSessionTask {
    public final Object a;
    public final int b;
    public final int c;

    public l1(Object owner, int first, int second) {
        this.a = owner;
        this.b = first;
        this.c = second;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int seq) throws RemoteException {
        MediaControllerImplBase.SurfaceCallback.a((MediaControllerImplBase.SurfaceCallback) this.a, this.b, this.c, iMediaSession, seq);
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        MediaSessionStub.Y((MediaSessionStub) this.a, this.b, this.c, playerWrapper, controllerInfo);
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        MediaSessionStub.q0((MediaSessionStub) this.a, this.b, this.c, playerWrapper, controllerInfo, list);
    }
}
