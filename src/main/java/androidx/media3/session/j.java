/*
 * Stores an owner, a key and a data object and forwards them, with the call's own arguments, to a
 * static method that depends on which interface method is called. Only accept looks at the tag.
 * Both run methods ignore it and rely on the owner's runtime type, casting c to
 * MediaControllerImplBase for the remote session task and to MediaSessionLegacyStub for the legacy
 * session task.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;

import java.util.List;

public final class j implements Consumer, MediaControllerImplBase.RemoteSessionTask, MediaSessionLegacyStub.SessionTask {
    // Selects which of the merged lambda bodies runs.
    public final int a;
    public final Object c;
    public final Object b;
    public final Object d;

    public j(Object owner, int lambdaId, Object key, Object data) {
        this.a = lambdaId;
        this.c = owner;
        this.b = key;
        this.d = data;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object value) {
        // Tag 0 reads b as a String and d as a List for the legacy browser callback; every other
        // tag reads d as a Bundle for the legacy controller callback.
        switch (this.a) {
            case 0:
                List list = (List) this.d;
                MediaBrowser.Listener listener = (MediaBrowser.Listener) value;
                MediaBrowserImplLegacy$2.b((MediaBrowserImplLegacy$2) this.c, (String) this.b, list, listener);
                return;
            default:
                Bundle bundle = (Bundle) this.d;
                MediaController.Listener controllerListener = (MediaController.Listener) value;
                MediaControllerImplLegacy.ControllerCompatCallback.b((MediaControllerImplLegacy.ControllerCompatCallback) this.c, (String) this.b, bundle, controllerListener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int seq) throws RemoteException {
        MediaControllerImplBase.G0((MediaControllerImplBase) this.c, (String) this.b, (Rating) this.d, iMediaSession, seq);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.i((MediaSessionLegacyStub) this.c, (SessionCommand) this.b, (Bundle) this.d, controllerInfo);
    }
}
