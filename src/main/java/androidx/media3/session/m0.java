/*
 * Turns one legacy ControllerInfo into a ListenerSet event that calls one of six static
 * MediaControllerImplLegacy methods with that info and the listener.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class m0 implements ListenerSet.Event {
    // Selects which of the merged lambda bodies runs.
    public final int a;
    /**
     * Shared by every invocation, so each listener the event reaches gets the same info object.
     */
    public final MediaControllerImplLegacy.ControllerInfo b;

    public m0(MediaControllerImplLegacy.ControllerInfo controllerInfo, int lambdaId) {
        this.a = lambdaId;
        this.b = controllerInfo;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object value) {
        // Tags 0 to 4 each map to a named target, and 5 or any other value reaches d, so adding a
        // target needs its own case before the default.
        switch (this.a) {
            case 0:
                MediaControllerImplLegacy.f(this.b, (Player.Listener) value);
                return;
            case 1:
                MediaControllerImplLegacy.g(this.b, (Player.Listener) value);
                return;
            case 2:
                MediaControllerImplLegacy.j(this.b, (Player.Listener) value);
                return;
            case 3:
                MediaControllerImplLegacy.a(this.b, (Player.Listener) value);
                return;
            case 4:
                MediaControllerImplLegacy.o(this.b, (Player.Listener) value);
                return;
            default:
                MediaControllerImplLegacy.d(this.b, (Player.Listener) value);
                return;
        }
    }
}
