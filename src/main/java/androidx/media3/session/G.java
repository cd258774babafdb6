/*
 * Carries two objects and an int type through six callback interfaces, each casting b and c to
 * what its call needs. The Consumer, session-task, remote-session-task and remote-controller-task
 * methods switch on the type. The listener event always reads a PlayerInfo and an Integer, and the
 * controller task always reads a PlayerInfo and its BundlingExclusions. A type listed in one
 * switch falls to the default branch of the others. For example, type 5 passed to
 * run(IMediaSession, int) reaches d0, with c cast to a MediaItem.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class G implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, Consumer, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {
    // Selects which call the dispatch methods use.
    public final int a;
    public final Object b;
    public final Object c;

    public G(Object target, Object value, int type) {
        this.a = type;
        this.b = target;
        this.c = value;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object argument) {
        // Types 5 to 7 hand a value from the controller to a MediaController.Listener. Type 11 and
        // the default hand a value to a PlayerWrapper through the session stub.
        switch (this.a) {
            case 5:
                MediaControllerImplBase.a1((MediaControllerImplBase) this.b, (PendingIntent) this.c, (MediaController.Listener) argument);
                return;
            case 6:
                MediaControllerImplBase.h1((MediaControllerImplBase) this.b, (SessionError) this.c, (MediaController.Listener) argument);
                return;
            case 7:
                MediaControllerImplBase.Q((MediaControllerImplBase) this.b, (SessionCommands) this.c, (MediaController.Listener) argument);
                return;
            case 11:
                MediaSessionStub.k0((MediaSessionStub) this.b, (TrackSelectionParameters) this.c, (PlayerWrapper) argument);
                return;
            default:
                MediaSessionStub.F((MediaSessionStub) this.b, (Surface) this.c, (PlayerWrapper) argument);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        Integer value = (Integer) this.c;
        MediaControllerImplBase.p((PlayerInfo) this.b, value, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        Object target = this.b;
        // Type 12 passes a String and a Rating to G. Every other type passes a SessionTask and a
        // MediaItemPlayerTask to L.
        switch (this.a) {
            case 12:
                return MediaSessionStub.G((String) target, (Rating) this.c, mediaSessionImpl, controllerInfo, i);
            default:
                return MediaSessionStub.L((MediaSessionStub.SessionTask) target, (MediaSessionStub.MediaItemPlayerTask) this.c, mediaSessionImpl, controllerInfo, i);
        }
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int i) throws RemoteException {
        // Types 0 to 2 cast the payload to PlaybackParameters, a Surface or a List. Any other type
        // treats c as one MediaItem.
        switch (this.a) {
            case 0:
                MediaControllerImplBase.j1((MediaControllerImplBase) this.b, (PlaybackParameters) this.c, iMediaSession, i);
                return;
            case 1:
                MediaControllerImplBase.x((MediaControllerImplBase) this.b, (Surface) this.c, iMediaSession, i);
                return;
            case 2:
                MediaControllerImplBase.J0((MediaControllerImplBase) this.b, (List) this.c, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.d0((MediaControllerImplBase) this.b, (MediaItem) this.c, iMediaSession, i);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.y((PlayerInfo) this.b, (PlayerInfo.BundlingExclusions) this.c, mediaControllerImplBase);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        // Type 9 passes a SessionCommand and a Bundle to t. Any other type passes two
        // PlayerWrapper objects to i, in the order b then c.
        switch (this.a) {
            case 9:
                MediaSessionImpl.t((SessionCommand) this.b, (Bundle) this.c, controllerCb, i);
                return;
            default:
                MediaSessionImpl.i((PlayerWrapper) this.b, (PlayerWrapper) this.c, controllerCb, i);
                return;
        }
    }
}
