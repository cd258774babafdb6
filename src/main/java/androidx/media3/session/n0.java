/*
 * Wraps a legacy ControllerInfo as a ListenerSet event that forwards it, with each listener, to
 * one of seven static MediaControllerImplLegacy methods picked by the tag.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class n0 implements ListenerSet.Event {
    // Selects which of the merged lambda bodies runs.
    public final int a;
    public final MediaControllerImplLegacy.ControllerInfo b;

    public n0(MediaControllerImplLegacy.ControllerInfo controllerInfo, int lambdaId) {
        this.a = lambdaId;
        this.b = controllerInfo;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object value) {
        // Cases 0 to 5 name their targets; tag 6 and any value outside 0 to 5 reach A rather than
        // being ignored.
        switch (this.a) {
            case 0:
                MediaControllerImplLegacy.k(this.b, (Player.Listener) value);
                return;
            case 1:
                MediaControllerImplLegacy.t(this.b, (Player.Listener) value);
                return;
            case 2:
                MediaControllerImplLegacy.B(this.b, (Player.Listener) value);
                return;
            case 3:
                MediaControllerImplLegacy.w(this.b, (Player.Listener) value);
                return;
            case 4:
                MediaControllerImplLegacy.p(this.b, (Player.Listener) value);
                return;
            case 5:
                MediaControllerImplLegacy.z(this.b, (Player.Listener) value);
                return;
            default:
                MediaControllerImplLegacy.A(this.b, (Player.Listener) value);
                return;
        }
    }
}
