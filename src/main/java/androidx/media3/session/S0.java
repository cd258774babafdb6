/*
 * Runnable holding one session implementation b, which running passes to static helper c for code
 * 0 and to l for any other code.
 */
package androidx.media3.session;

// The field a selects which MediaSessionImpl call run() makes.
public final class S0 implements Runnable {
    public final int a;
    public final MediaSessionImpl b;

    public S0(MediaSessionImpl impl, int type) {
        super();
        this.a = type;
        this.b = impl;
    }

    public final void run() {
        switch(this.a) {
            case 0:
                MediaSessionImpl.c(this.b);
                break;
            default:
                MediaSessionImpl.l(this.b);
                break;
        }
    }
}
