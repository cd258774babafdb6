/*
 * Pairs an owner with a boolean. As a listener event it treats b as the controller and calls h
 * with the flag and the given Player.Listener. As a session task it treats b as an ImmutableList
 * and returns e0's result.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.common.collect.ImmutableList;

public final class g0 implements ListenerSet.Event, MediaSessionStub.SessionTask {
    public final Object b;
    public final boolean a;

    public g0(Object owner, boolean flag) {
        super();
        this.b = owner;
        this.a = flag;
    }

    public void invoke(Object listener) {
        MediaControllerImplBase.h(((MediaControllerImplBase)this.b), this.a, ((Player.Listener)listener));
    }

    public Object run(MediaSessionImpl impl, MediaSession.ControllerInfo info, int seq) {
        return MediaSessionStub.e0(((ImmutableList)this.b), this.a, impl, info, seq);
    }
}
