/*
 * IterationFinishedEvent that passes each listener and the collected FlagSet to a static helper
 * for the stored controller implementation. Code 0 casts b to MediaControllerImplBase and calls
 * F0; any other code casts b to MediaControllerImplLegacy and calls x. The code must therefore fit
 * the implementation's concrete class, or the cast throws.
 */
package androidx.media3.session;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

// The field a selects which controller implementation invoke() calls.
public final class a0 implements ListenerSet.IterationFinishedEvent {
    public final int a;
    public final MediaController.MediaControllerImpl b;

    public a0(MediaController.MediaControllerImpl impl, int type) {
        super();
        this.a = type;
        this.b = impl;
    }

    public final void invoke(Object listener, FlagSet flags) {
        switch(this.a) {
            case 0:
                MediaControllerImplBase.F0(((MediaControllerImplBase)this.b), ((Player.Listener)listener), flags);
                break;
            default:
                MediaControllerImplLegacy.x(((MediaControllerImplLegacy)this.b), ((Player.Listener)listener), flags);
                break;
        }
    }
}
