/*
 * Forwards each network type change to one of two bandwidth meters, along with the target. Kind 0
 * calls a static method on DefaultBandwidthMeter, and any other kind calls one on
 * ExperimentalBandwidthMeter. The target must be the meter type that matches the kind.
 */
package ir.tapsell.plus;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class NetworkTypeListener implements NetworkTypeObserver.Listener {
    public final int kind;
    public final Object target;

    public NetworkTypeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.media3.common.util.NetworkTypeObserver.Listener
    public final void onNetworkTypeChanged(int i) {
        switch (this.kind) {
            case 0:
                DefaultBandwidthMeter.a((DefaultBandwidthMeter) this.target, i);
                return;
            default:
                ExperimentalBandwidthMeter.a((ExperimentalBandwidthMeter) this.target, i);
                return;
        }
    }
}
