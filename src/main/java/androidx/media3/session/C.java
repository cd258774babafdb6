/*
 * Wraps one TrackSelectionParameters value so it can be delivered two ways. It goes to
 * controller-side Player listeners through MediaControllerImplBase.d, and to connected controllers
 * through MediaSessionImpl.PlayerListener.e, which also receives the callback's sequence number.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;

public final class C implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final TrackSelectionParameters a;

    public C(TrackSelectionParameters trackSelectionParameters) {
        this.a = trackSelectionParameters;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        MediaControllerImplBase.d(this.a, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.e(this.a, controllerCb, i);
    }
}
