/*
 * Keeps an owner and two ints and passes them, in stored order, to MediaSessionStub.K with a
 * PlayerWrapper when used as a Consumer, or to SurfaceCallback.b with the session binder and
 * sequence number when run as a remote session task.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

public final class l0 implements MediaControllerImplBase.RemoteSessionTask, Consumer {
    public final Object c;
    public final int a;
    public final int b;

    public l0(Object owner, int width, int height) {
        this.c = owner;
        this.a = width;
        this.b = height;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object value) {
        int height = this.b;
        MediaSessionStub.K((MediaSessionStub) this.c, this.a, height, (PlayerWrapper) value);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int seq) throws RemoteException {
        MediaControllerImplBase.SurfaceCallback.b((MediaControllerImplBase.SurfaceCallback) this.c, this.a, this.b, iMediaSession, seq);
    }
}
