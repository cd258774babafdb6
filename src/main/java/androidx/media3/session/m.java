/*
 * Keeps three objects and casts them differently for each interface. accept reads an owner, a
 * String and a Bundle for the subscribe callback; invoke reads two legacy ControllerInfo values
 * and an Integer; run reads a controller, a SessionCommand and a Bundle.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class m implements Consumer, MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {
    public final Object b;
    public final Object c;
    /**
     * Unlike the sibling classes, a here is a payload, not a tag, and nothing in this class
     * switches on it.
     */
    public final Object a;

    public m(Object owner, Object key, Object extras) {
        this.b = owner;
        this.c = key;
        this.a = extras;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object value) {
        Bundle extras = (Bundle) this.a;
        MediaBrowser.Listener listener = (MediaBrowser.Listener) value;
        MediaBrowserImplLegacy.SubscribeCallback.b((MediaBrowserImplLegacy.SubscribeCallback) this.b, (String) this.c, extras, listener);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object value) {
        MediaControllerImplLegacy.l((MediaControllerImplLegacy.ControllerInfo) this.b, (MediaControllerImplLegacy.ControllerInfo) this.c, (Integer) this.a, (Player.Listener) value);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int seq) throws RemoteException {
        MediaControllerImplBase.o0((MediaControllerImplBase) this.b, (SessionCommand) this.c, (Bundle) this.a, iMediaSession, seq);
    }
}
