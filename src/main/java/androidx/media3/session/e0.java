/*
 * Stores an owner object, an int and a long, and forwards them through three interfaces. Each run
 * overload casts c differently: to an ImmutableList for E, a MediaControllerImplBase for E0 and a
 * MediaSessionStub for T. No type code is kept, so the creator must pass the owner type that fits
 * the interface the object will be used through.
 */
package androidx.media3.session;

import android.os.RemoteException;

import com.google.common.collect.ImmutableList;

public final class e0 implements MediaControllerImplBase.RemoteSessionTask,
MediaSessionStub.ControllerPlayerTask, MediaSessionStub.SessionTask {
    public final Object c;
    public final int a;
    public final long b;

    public e0(Object owner, int index, long position) {
        super();
        this.c = owner;
        this.a = index;
        this.b = position;
    }

    public Object run(MediaSessionImpl impl, MediaSession.ControllerInfo info, int seq) {
        return MediaSessionStub.E(((ImmutableList)this.c), this.a, this.b, impl, info, seq);
    }

    public void run(IMediaSession session, int seq) throws RemoteException {
        MediaControllerImplBase.E0(((MediaControllerImplBase)this.c), this.a, this.b, session, seq);
    }

    public void run(PlayerWrapper player, MediaSession.ControllerInfo info) {
        MediaSessionStub.T(((MediaSessionStub)this.c), this.a, this.b, player, info);
    }
}
