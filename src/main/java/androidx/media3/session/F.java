/*
 * Stores a target, an int code and a second object, and dispatches them through four interfaces.
 * What b and d hold depends on the constructor used. The general constructor feeds
 * run(IMediaSession, int), where type 0 passes a single MediaItem and any other type passes a
 * List. The (code, command, bundle) constructor feeds the controller task. The (session,
 * controller, code) constructor feeds accept(), which adds the incoming future.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class F implements MediaControllerImplBase.RemoteSessionTask, MediaControllerStub.ControllerTask, MediaNotification.Provider.Callback, Consumer {
    // Selects which controller call run(IMediaSession, int) dispatches to.
    public final int a;
    public final int c;
    public final Object b;
    public final Object d;

    /**
     * Stores the command in b and the Bundle in d, which is the layout
     * run(MediaControllerImplBase) casts to.
     */
    public F(int code, SessionCommand sessionCommand, Bundle bundle) {
        this.a = 2;
        this.c = code;
        this.b = sessionCommand;
        this.d = bundle;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object future) {
        int code = this.c;
        MediaSession.ControllerInfo controllerInfo = (MediaSession.ControllerInfo) this.d;
        MediaSessionStub.V((MediaSessionImpl) this.b, controllerInfo, code, (ListenableFuture) future);
    }

    /**
     * Reads b as a MediaNotificationManager and d as a MediaSession, with c passed as the int
     * argument to d.
     */
    @Override // androidx.media3.session.MediaNotification.Provider.Callback
    public void onNotificationChanged(MediaNotification mediaNotification) {
        MediaNotificationManager.d((MediaNotificationManager) this.b, this.c, (MediaSession) this.d, mediaNotification);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int i) throws RemoteException {
        if (this.a == 0) {
            MediaControllerImplBase.a((MediaControllerImplBase) this.b, this.c, (MediaItem) this.d, iMediaSession, i);
        } else {
            MediaControllerImplBase.M0((MediaControllerImplBase) this.b, this.c, (List) this.d, iMediaSession, i);
        }
    }

    /**
     * Places the session in b and the controller in d, which is the layout accept() casts to.
     * accept() does not read the type value 4.
     */
    public F(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int code) {
        this.a = 4;
        this.b = mediaSessionImpl;
        this.d = controllerInfo;
        this.c = code;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.m(this.c, (SessionCommand) this.b, (Bundle) this.d, mediaControllerImplBase);
    }

    public F(Object target, int code, Object argument, int type) {
        this.a = type;
        this.b = target;
        this.c = code;
        this.d = argument;
    }
}
