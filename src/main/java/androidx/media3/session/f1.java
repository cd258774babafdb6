/*
 * Runnable pairing a legacy stub with a player wrapper. Running it passes both to u when a is 0
 * and to k for any other code.
 */
package androidx.media3.session;

// The field a selects which MediaSessionLegacyStub call run() makes.
public final class f1 implements Runnable {
    public final int a;
    public final MediaSessionLegacyStub b;
    public final PlayerWrapper c;

    public f1(MediaSessionLegacyStub stub, PlayerWrapper player, int type) {
        super();
        this.a = type;
        this.b = stub;
        this.c = player;
    }

    public final void run() {
        switch(this.a) {
            case 0:
                MediaSessionLegacyStub.u(this.b, this.c);
                break;
            default:
                MediaSessionLegacyStub.k(this.b, this.c);
                break;
        }
    }
}
