/*
 * Captures a single boolean, with no type code. accept forwards it with a player to
 * MediaSessionStub.H, and run forwards it with a controller callback and sequence number to
 * PlayerListener.n.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class Z0 implements MediaSessionImpl.RemoteControllerTask, Consumer {
    public final boolean a;

    public Z0(boolean flag) {
        super();
        this.a = flag;
    }

    public void accept(Object player) {
        MediaSessionStub.H(this.a, ((PlayerWrapper)player));
    }

    public void run(MediaSession.ControllerCb cb, int seq) {
        MediaSessionImpl.PlayerListener.n(this.a, cb, seq);
    }
}
