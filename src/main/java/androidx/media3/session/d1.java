/*
 * Legacy session task holding a MediaSessionLegacyStub. run receives the calling controller's info
 * and forwards the stub and info to one of eight static stub helpers. Codes 0 through 6 map in
 * order to f, n, s, p, a, o and d, and any other code, e.g. 7, maps to e. Nothing besides the stub
 * and the info is captured, so each helper has only those two to work from.
 */
package androidx.media3.session;

// The field a selects which MediaSessionLegacyStub call run() makes.
public final class d1 implements MediaSessionLegacyStub.SessionTask {
    public final int a;
    public final MediaSessionLegacyStub b;

    public d1(MediaSessionLegacyStub stub, int type) {
        super();
        this.a = type;
        this.b = stub;
    }

    public final void run(MediaSession.ControllerInfo info) {
        switch(this.a) {
            case 0:
                MediaSessionLegacyStub.f(this.b, info);
                break;
            case 1:
                MediaSessionLegacyStub.n(this.b, info);
                break;
            case 2:
                MediaSessionLegacyStub.s(this.b, info);
                break;
            case 3:
                MediaSessionLegacyStub.p(this.b, info);
                break;
            case 4:
                MediaSessionLegacyStub.a(this.b, info);
                break;
            case 5:
                MediaSessionLegacyStub.o(this.b, info);
                break;
            case 6:
                MediaSessionLegacyStub.d(this.b, info);
                break;
            default:
                MediaSessionLegacyStub.e(this.b, info);
                break;
        }
    }
}
