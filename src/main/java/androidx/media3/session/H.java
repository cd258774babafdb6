/*
 * Wraps one PlaybackParameters value for three delivery paths. It goes to a PlayerWrapper through
 * MediaSessionStub.z, to a controller's Player.Listener through MediaControllerImplBase.X, and to
 * a connected controller, with a sequence number, through MediaSessionImpl.PlayerListener.g.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class H implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
    public final PlaybackParameters a;

    public H(PlaybackParameters playbackParameters) {
        this.a = playbackParameters;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object playerWrapper) {
        MediaSessionStub.z(this.a, (PlayerWrapper) playerWrapper);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        MediaControllerImplBase.X(this.a, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.g(this.a, controllerCb, i);
    }
}
