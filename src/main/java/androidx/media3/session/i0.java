/*
 * Carries one float to either of two static handlers: accept passes it with a PlayerWrapper to
 * MediaSessionStub.Z, and invoke passes it with a Player.Listener to MediaControllerImplBase.c.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class i0 implements ListenerSet.Event, Consumer {
    public final float a;

    public i0(float value) {
        this.a = value;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object value) {
        MediaSessionStub.Z(this.a, (PlayerWrapper) value);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object value) {
        MediaControllerImplBase.c(this.a, (Player.Listener) value);
    }
}
