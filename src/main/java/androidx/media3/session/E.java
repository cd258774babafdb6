/*
 * Holds one value and an int type and exposes them through six callback interfaces. This lets the
 * same object serve as a consumer, listener event, controller task, remote controller task,
 * session task or controller player task. Only the session-task and remote-controller-task methods
 * read the type. The other four cast the value to one fixed type each, so an instance only works
 * through the interface that matches what was stored.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class E implements ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask, Consumer, MediaSessionStub.ControllerPlayerTask {
    // Selects which call the dispatch methods use.
    public final int a;
    public final Object b;

    public E(Object value, int type) {
        this.a = type;
        this.b = value;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object playerWrapper) {
        MediaSessionStub.r0((CommandButton) this.b, (PlayerWrapper) playerWrapper);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        MediaControllerImplBase.R((AudioAttributes) this.b, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        Object value = this.b;
        switch (this.a) {
            case 7:
                return MediaSessionStub.f0((Rating) value, mediaSessionImpl, controllerInfo, i);
            case 8:
                // Types 8 and 10 downcast the session to MediaLibrarySessionImpl, so they need a
                // library session to be passed in.
                return MediaSessionStub.y((String) value, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, i);
            case 10:
                return MediaSessionStub.b0((MediaLibraryService.LibraryParams) value, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, i);
            // Any type other than 7, 8 or 10 treats the stored value as another SessionTask and
            // passes it to s0.
            default:
                return MediaSessionStub.s0((MediaSessionStub.SessionTask) value, mediaSessionImpl, controllerInfo, i);
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.x((SessionPositionInfo) this.b, mediaControllerImplBase);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        // Types 2 to 5 each choose a payload type. Every other value treats the payload as a
        // VideoSize.
        switch (this.a) {
            case 2:
                MediaSessionImpl.E((Bundle) this.b, controllerCb, i);
                break;
            case 3:
                MediaSessionImpl.z((PendingIntent) this.b, controllerCb, i);
                break;
            case 4:
                MediaSessionImpl.PlayerListener.v((DeviceInfo) this.b, controllerCb, i);
                break;
            case 5:
                MediaSessionImpl.PlayerListener.s((MediaMetadata) this.b, controllerCb, i);
                break;
            default:
                MediaSessionImpl.PlayerListener.o((VideoSize) this.b, controllerCb, i);
                break;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        // Here the stored value must be a Consumer. It is passed to m0 together with the player
        // and the controller.
        MediaSessionStub.m0((Consumer) this.b, playerWrapper, controllerInfo);
    }
}
