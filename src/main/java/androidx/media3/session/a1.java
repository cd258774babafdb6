/*
 * Remote-controller task carrying one long. It passes the long, with the callback and sequence
 * number, to PlayerListener.h when a is 0 and to PlayerListener.t for any other code.
 */
package androidx.media3.session;

// The field a selects which PlayerListener call run() makes.
public final class a1 implements MediaSessionImpl.RemoteControllerTask {
    public final int a;
    public final long b;

    public a1(long time, int type) {
        super();
        this.a = type;
        this.b = time;
    }

    public final void run(MediaSession.ControllerCb cb, int seq) {
        switch(this.a) {
            case 0: {
                MediaSessionImpl.PlayerListener.h(this.b, cb, seq);
                break;
            }
            default: {
                MediaSessionImpl.PlayerListener.t(this.b, cb, seq);
            }
        }
    }
}
