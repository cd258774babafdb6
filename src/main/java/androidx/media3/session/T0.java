/*
 * Runnable that binds a session implementation to one controller's info; running it passes both to
 * one of four static MediaSessionImpl helpers. Codes 0, 1 and 2 select j, y and n, and any other
 * value, such as 3, selects k.
 */
package androidx.media3.session;

// The field a selects which MediaSessionImpl call run() makes.
public final class T0 implements Runnable {
    public final int a;
    public final MediaSessionImpl b;
    public final MediaSession.ControllerInfo c;

    public T0(MediaSessionImpl impl, MediaSession.ControllerInfo info, int type) {
        super();
        this.a = type;
        this.b = impl;
        this.c = info;
    }

    public final void run() {
        switch(this.a) {
            case 0:
                MediaSessionImpl.j(this.b, this.c);
                break;
            case 1:
                MediaSessionImpl.y(this.b, this.c);
                break;
            case 2:
                MediaSessionImpl.n(this.b, this.c);
                break;
            default:
                MediaSessionImpl.k(this.b, this.c);
                break;
        }
    }
}
