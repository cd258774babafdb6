/*
 * Adapts a MediaSessionLegacyStub to the SessionTask interface. An integer tag fixed at
 * construction chooses one of three static MediaSessionLegacyStub methods, which receives the
 * stored stub and the incoming controller.
 */
package androidx.media3.session;

public final class g1 implements MediaSessionLegacyStub.SessionTask {
    // Selects which of the merged lambda bodies runs.
    public final int a;
    public final MediaSessionLegacyStub b;

    public g1(MediaSessionLegacyStub mediaSessionLegacyStub, int lambdaId) {
        this.a = lambdaId;
        this.b = mediaSessionLegacyStub;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // Tags 0 and 1 each have their own target; every other value, not just 2, falls to the
        // default.
        switch (this.a) {
            case 0:
                MediaSessionLegacyStub.g(this.b, controllerInfo);
                return;
            case 1:
                MediaSessionLegacyStub.x(this.b, controllerInfo);
                return;
            default:
                MediaSessionLegacyStub.t(this.b, controllerInfo);
                return;
        }
    }
}
