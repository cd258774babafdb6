/*
 * Serves two separate tasks through one set of fields. Built with a controller and
 * AudioAttributes, it is a remote session task that forwards to MediaControllerImplBase.F. Built
 * with a flag, a SessionCommand and a Bundle, it is a session task that returns the result of
 * MediaSessionStub.y0.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.AudioAttributes;

public final class D implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.SessionTask {
    public final Object b;
    public final Object c;
    public final boolean a;

    public D(MediaControllerImplBase mediaControllerImplBase, AudioAttributes audioAttributes, boolean flag) {
        this.b = mediaControllerImplBase;
        this.c = audioAttributes;
        this.a = flag;
    }

    /**
     * Only works for objects from the second constructor, which stores a SessionCommand in b and a
     * Bundle in c. Otherwise the casts throw.
     */
    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.y0(this.a, (SessionCommand) this.b, (Bundle) this.c, mediaSessionImpl, controllerInfo, i);
    }

    public D(boolean flag, SessionCommand sessionCommand, Bundle bundle) {
        this.a = flag;
        this.b = sessionCommand;
        this.c = bundle;
    }

    /**
     * Only works for objects from the first constructor, where b holds the controller and c holds
     * the AudioAttributes.
     */
    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int i) throws RemoteException {
        AudioAttributes audioAttributes = (AudioAttributes) this.c;
        MediaControllerImplBase.F((MediaControllerImplBase) this.b, audioAttributes, this.a, iMediaSession, i);
    }
}
