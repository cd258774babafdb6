/*
 * Holds an owner and one value and implements six callback interfaces; each call casts b and c to
 * the types its static target takes and adds its own arguments. The switches use tags 0 and 8 for
 * accept, 6 for invoke, 1 to 4 for the IMediaSession run, and 10 and 11 for the legacy session
 * run. Each switch sends any other tag to its default branch. The remote controller run and the
 * MediaSessionStub run ignore the tag.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.session.legacy.MediaDescriptionCompat;

import java.util.List;

public final class k implements Consumer, MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    // Selects which of the merged lambda bodies runs.
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The tag must match the interface method the instance is handed to, because a tag meant for
     * one method lands in another method's default branch and its casts.
     */
    public k(Object owner, Object value, int lambdaId) {
        this.a = lambdaId;
        this.b = owner;
        this.c = value;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object value) {
        // Tag 0 reads c as a query String for the legacy browser callback, and tag 8 reads it as
        // LegacyPlayerInfo; the default casts b to MediaSessionStub and c to ControllerInfo.
        switch (this.a) {
            case 0:
                String query = (String) this.c;
                MediaBrowser.Listener listener = (MediaBrowser.Listener) value;
                MediaBrowserImplLegacy$2.a((MediaBrowserImplLegacy$2) this.b, query, listener);
                return;
            case 8:
                MediaControllerImplLegacy.LegacyPlayerInfo legacyPlayerInfo = (MediaControllerImplLegacy.LegacyPlayerInfo) this.c;
                MediaController.Listener controllerListener = (MediaController.Listener) value;
                MediaControllerImplLegacy.s((MediaControllerImplLegacy) this.b, legacyPlayerInfo, controllerListener);
                return;
            default:
                MediaSessionStub.D0((MediaSessionStub) this.b, (MediaSession.ControllerInfo) this.c, (PlayerWrapper) value);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object value) {
        // Tag 6 reads b as a MediaItem, and any other tag reads it as a legacy ControllerInfo; in
        // both cases c must be an Integer.
        switch (this.a) {
            case 6:
                MediaControllerImplBase.C0((MediaItem) this.b, (Integer) this.c, (Player.Listener) value);
                return;
            default:
                MediaControllerImplLegacy.r((MediaControllerImplLegacy.ControllerInfo) this.b, (Integer) this.c, (Player.Listener) value);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        // Ignores the tag: b must hold another SessionTask and c a
        // MediaItemsWithStartPositionPlayerTask, and the value D returns becomes this task's
        // result.
        return MediaSessionStub.D((MediaSessionStub.SessionTask) this.b, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.c, mediaSessionImpl, controllerInfo, seq);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int seq) throws RemoteException {
        // Tags 1 to 4 pick the target by the payload type in c (track parameters, rating, list,
        // metadata); every other tag treats c as a MediaItem.
        switch (this.a) {
            case 1:
                MediaControllerImplBase.w0((MediaControllerImplBase) this.b, (TrackSelectionParameters) this.c, iMediaSession, seq);
                return;
            case 2:
                MediaControllerImplBase.P0((MediaControllerImplBase) this.b, (Rating) this.c, iMediaSession, seq);
                return;
            case 3:
                MediaControllerImplBase.n1((MediaControllerImplBase) this.b, (List) this.c, iMediaSession, seq);
                return;
            case 4:
                MediaControllerImplBase.e0((MediaControllerImplBase) this.b, (MediaMetadata) this.c, iMediaSession, seq);
                return;
            default:
                MediaControllerImplBase.c1((MediaControllerImplBase) this.b, (MediaItem) this.c, iMediaSession, seq);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int seq) throws RemoteException {
        // Ignores the tag and needs b to be a SessionCommand and c a Bundle.
        MediaSessionImpl.b((SessionCommand) this.b, (Bundle) this.c, controllerCb, seq);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controllerInfo) {
        // Tag 10 takes c as a Rating and tag 11 as a CommandButton; any other tag takes it as a
        // MediaDescriptionCompat.
        switch (this.a) {
            case 10:
                MediaSessionLegacyStub.r((MediaSessionLegacyStub) this.b, (Rating) this.c, controllerInfo);
                return;
            case 11:
                MediaSessionLegacyStub.v((MediaSessionLegacyStub) this.b, (CommandButton) this.c, controllerInfo);
                return;
            default:
                MediaSessionLegacyStub.C((MediaSessionLegacyStub) this.b, (MediaDescriptionCompat) this.c, controllerInfo);
                return;
        }
    }
}
