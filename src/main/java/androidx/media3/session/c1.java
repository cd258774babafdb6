/*
 * Captures a boolean and an int. accept passes them in that order, with the player, to
 * MediaSessionStub.w; run passes the int first and the boolean second to PlayerListener.k.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class c1 implements MediaSessionImpl.RemoteControllerTask, Consumer {
    public final boolean a;
    public final int b;

    public c1(boolean flag, int index) {
        super();
        this.a = flag;
        this.b = index;
    }

    public void accept(Object player) {
        MediaSessionStub.w(this.a, this.b, ((PlayerWrapper)player));
    }

    public void run(MediaSession.ControllerCb cb, int seq) {
        MediaSessionImpl.PlayerListener.k(this.b, this.a, cb, seq);
    }
}
