/*
 * Holds an owner, a second object and an int, and serves three task interfaces that each cast the
 * two objects to the types their static target takes. No tag is kept, so the caller must invoke
 * the interface that matches what was stored.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.legacy.MediaDescriptionCompat;

public final class j0 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask {
    public final Object b;
    public final int a;
    public final Object c;

    /**
     * Keeps the controller in b and the item in c, the layout the IMediaSession run casts to.
     */
    public j0(MediaControllerImplBase mediaControllerImplBase, int index, MediaItem mediaItem) {
        this.b = mediaControllerImplBase;
        this.a = index;
        this.c = mediaItem;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int seq) throws RemoteException {
        MediaControllerImplBase.p1((MediaControllerImplBase) this.b, this.a, (MediaItem) this.c, iMediaSession, seq);
    }

    /**
     * Shared by the other two run methods, which read b and c either as two PositionInfo values or
     * as a stub and a MediaDescriptionCompat.
     */
    public j0(Object owner, Object item, int number) {
        this.b = owner;
        this.c = item;
        this.a = number;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        MediaSessionImpl.PlayerListener.m((Player.PositionInfo) this.b, (Player.PositionInfo) this.c, this.a, controllerCb, seq);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.q((MediaSessionLegacyStub) this.b, (MediaDescriptionCompat) this.c, this.a, controllerInfo);
    }
}
