/*
 * Holds one int and a type code so that the object works both as a player consumer and as a
 * remote-controller task. In either role it forwards the int to a static helper chosen by a.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

// The field a selects which call accept() and run() make.
public final class Y0 implements MediaSessionImpl.RemoteControllerTask, Consumer {
    public final int a;
    public final int b;

    public Y0(int index, int type) {
        super();
        this.a = type;
        this.b = index;
    }

    /**
     * Codes 2 and 3 call g0 and t0; every other code, including 0 and 1, calls M. The player is
     * cast to PlayerWrapper in all cases.
     */
    public void accept(Object player) {
        switch(this.a) {
            case 2: {
                MediaSessionStub.g0(this.b, ((PlayerWrapper)player));
                break;
            }
            case 3: {
                MediaSessionStub.t0(this.b, ((PlayerWrapper)player));
                break;
            }
            default: {
                MediaSessionStub.M(this.b, ((PlayerWrapper)player));
            }
        }
    }

    /**
     * Code 0 calls b and any other code calls d, so for example a=2 gives g0 in accept but d in
     * run.
     */
    public void run(MediaSession.ControllerCb cb, int seq) {
        switch(this.a) {
            case 0: {
                MediaSessionImpl.PlayerListener.b(this.b, cb, seq);
                break;
            }
            default: {
                MediaSessionImpl.PlayerListener.d(this.b, cb, seq);
            }
        }
    }
}
