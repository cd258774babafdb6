/*
 * Carries one boolean and a type code so that one object can act as a player consumer, a
 * controller listener event and a remote-controller task. accept and run each choose between two
 * helpers based on a. invoke ignores a and always forwards the flag, with the listener, to K0.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

// The field a selects which call accept() and run() make.
public final class W implements ListenerSet.Event,
MediaSessionImpl.RemoteControllerTask, Consumer {
    public final int a;
    public final boolean b;

    public W(boolean flag, int type) {
        super();
        this.a = type;
        this.b = flag;
    }

    /**
     * Code 3 forwards to A0; every other code, including 1, forwards to c0. The argument is cast
     * to PlayerWrapper in both cases.
     */
    public void accept(Object player) {
        switch(this.a) {
            case 3: {
                MediaSessionStub.A0(this.b, ((PlayerWrapper)player));
                break;
            }
            default: {
                MediaSessionStub.c0(this.b, ((PlayerWrapper)player));
            }
        }
    }

    public void invoke(Object listener) {
        MediaControllerImplBase.K0(this.b, ((Player.Listener)listener));
    }

    /**
     * Code 1 goes to q and any other code goes to y. A single stored code therefore selects
     * different helpers here and in accept: for example, a=3 gives A0 in accept but y in run.
     */
    public void run(MediaSession.ControllerCb cb, int seq) {
        switch(this.a) {
            case 1: {
                MediaSessionImpl.PlayerListener.q(this.b, cb, seq);
                break;
            }
            default: {
                MediaSessionImpl.PlayerListener.y(this.b, cb, seq);
            }
        }
    }
}
