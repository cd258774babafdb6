/*
 * Packs a receiver, one int and two payload objects into one object that can serve either as a
 * Consumer of a MediaBrowser.Listener or as a RemoteControllerTask. Each call is forwarded,
 * together with the stored values, to a static method. The fields are typed Object and cast at
 * each use, so their meaning depends on which constructor built the instance.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

public final class h implements Consumer, MediaSessionImpl.RemoteControllerTask {
    // Selects which of the merged lambda bodies runs.
    public final int a;
    public final int c;
    public final Object e;
    public final Object b;
    public final Object d;

    /**
     * Fixes the tag at 2 and puts the command in e and the two bundles in b and d, which is the
     * layout the default branch of run casts to.
     */
    public h(int number, SessionCommand sessionCommand, Bundle bundle, Bundle bundle2) {
        this.a = 2;
        this.c = number;
        this.e = sessionCommand;
        this.b = bundle;
        this.d = bundle2;
    }

    /**
     * Puts the owner in e, the query string in b and the params in d; accept and the tag 1 branch
     * of run read this layout.
     */
    public h(Object owner, String query, int number, MediaLibraryService.LibraryParams libraryParams, int lambdaId) {
        this.a = lambdaId;
        this.e = owner;
        this.b = query;
        this.c = number;
        this.d = libraryParams;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object value) {
        MediaLibraryService.LibraryParams libraryParams = (MediaLibraryService.LibraryParams) this.d;
        MediaBrowser.Listener listener = (MediaBrowser.Listener) value;
        MediaBrowserImplBase.t1((MediaBrowserImplBase) this.e, (String) this.b, this.c, libraryParams, listener);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int seq) throws RemoteException {
        // Only tag 1 reads the library layout; any other tag, including 2, reads e as a
        // SessionCommand.
        switch (this.a) {
            case 1:
                MediaLibraryService.LibraryParams libraryParams = (MediaLibraryService.LibraryParams) this.d;
                MediaLibrarySessionImpl.V((MediaLibrarySessionImpl) this.e, (String) this.b, this.c, libraryParams, controllerCb, seq);
                return;
            default:
                Bundle bundle = (Bundle) this.b;
                Bundle bundle2 = (Bundle) this.d;
                MediaSessionImpl.x(this.c, (SessionCommand) this.e, bundle, bundle2, controllerCb, seq);
                return;
        }
    }
}
