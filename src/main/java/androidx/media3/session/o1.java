/*
 * Binds a MediaSessionStub and one int index to two player task interfaces, forwarding both, plus
 * the call's own arguments, to a static MediaSessionStub method.
 */
package androidx.media3.session;

import java.util.List;

public final class o1 implements MediaSessionStub.ControllerPlayerTask, MediaSessionStub.MediaItemPlayerTask {
    // Selects which of the merged lambda bodies runs.
    public final int a;
    public final MediaSessionStub b;
    public final int c;

    public o1(MediaSessionStub mediaSessionStub, int index, int lambdaId) {
        this.a = lambdaId;
        this.b = mediaSessionStub;
        this.c = index;
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        // Tag 0 goes to p and every other tag to n0; the item list task below ignores the tag and
        // always calls P.
        switch (this.a) {
            case 0:
                MediaSessionStub.p(this.b, this.c, playerWrapper, controllerInfo);
                return;
            default:
                MediaSessionStub.n0(this.b, this.c, playerWrapper, controllerInfo);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        MediaSessionStub.P(this.b, this.c, playerWrapper, controllerInfo, list);
    }
}
