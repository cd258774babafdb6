/*
 * Pairs a legacy controller with one ControllerInfo and, as a Consumer of
 * MediaController.Listener, passes all three to MediaControllerImplLegacy.q for tag 0, or to u for
 * any other tag.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class o0 implements Consumer {
    // Selects which of the merged lambda bodies runs.
    public final int a;
    public final MediaControllerImplLegacy b;
    /**
     * Fixed at construction, so every listener passed to accept receives this same info object.
     */
    public final MediaControllerImplLegacy.ControllerInfo c;

    public o0(MediaControllerImplLegacy mediaControllerImplLegacy, MediaControllerImplLegacy.ControllerInfo controllerInfo, int lambdaId) {
        this.a = lambdaId;
        this.b = mediaControllerImplLegacy;
        this.c = controllerInfo;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object value) {
        switch (this.a) {
            case 0:
                MediaControllerImplLegacy.q(this.b, this.c, (MediaController.Listener) value);
                return;
            default:
                MediaControllerImplLegacy.u(this.b, this.c, (MediaController.Listener) value);
                return;
        }
    }
}
