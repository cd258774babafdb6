/*
 * Runnable that binds a session implementation to one controller's info and, when run, passes both
 * to one of six static helpers. Code 0 is the only case that goes to ConnectedControllersManager.
 * Codes 1 to 4 select L, f, r and F on MediaSessionImpl, and any other code selects A.
 */
package androidx.media3.session;

// The field a selects which call run() makes.
public final class d implements Runnable {
    public final int a;
    public final MediaSessionImpl b;
    public final MediaSession.ControllerInfo c;

    public d(MediaSessionImpl impl, MediaSession.ControllerInfo info, int type) {
        super();
        this.a = type;
        this.b = impl;
        this.c = info;
    }

    public final void run() {
        switch(this.a) {
            case 0:
                ConnectedControllersManager.d(this.b, this.c);
                break;
            case 1:
                MediaSessionImpl.L(this.b, this.c);
                break;
            case 2:
                MediaSessionImpl.f(this.b, this.c);
                break;
            case 3:
                MediaSessionImpl.r(this.b, this.c);
                break;
            case 4:
                MediaSessionImpl.F(this.b, this.c);
                break;
            default:
                MediaSessionImpl.A(this.b, this.c);
                break;
        }
    }
}
