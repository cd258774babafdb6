/*
 * Bundles a receiver, an int and two payload objects so they can be handed over as a Consumer of a
 * listener or as a ControllerTask. Each constructor fixes the tag and places its arguments in the
 * Object fields. The three constructors give three layouts: tag 0 puts a browser in c, tag 1 a
 * controller in c, and tag 2 a command in c.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

public final class i implements Consumer, MediaControllerStub.ControllerTask {
    // Selects which of the merged lambda bodies runs.
    public final int a;
    public final int b;
    public final Object c;
    public final Object d;
    public final Object e;

    public i(int number, SessionCommand sessionCommand, Bundle bundle, Bundle bundle2) {
        this.a = 2;
        this.b = number;
        this.c = sessionCommand;
        this.d = bundle;
        this.e = bundle2;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object value) {
        // Tag 0 expects the layout from the browser constructor, and any other tag is read as the
        // tag 1 layout with c cast to MediaControllerImplBase, so this path needs an instance from
        // the browser or controller constructor.
        switch (this.a) {
            case 0:
                MediaLibraryService.LibraryParams libraryParams = (MediaLibraryService.LibraryParams) this.e;
                MediaBrowser.Listener listener = (MediaBrowser.Listener) value;
                MediaBrowserImplBase.u1((MediaBrowserImplBase) this.c, (String) this.d, this.b, libraryParams, listener);
                return;
            default:
                int number = this.b;
                MediaController.Listener controllerListener = (MediaController.Listener) value;
                MediaControllerImplBase.k1((MediaControllerImplBase) this.c, (SessionCommand) this.d, (Bundle) this.e, number, controllerListener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        // Ignores the tag and reads the tag 2 layout, with the command in c and the two bundles in
        // d and e.
        SessionCommand sessionCommand = (SessionCommand) this.c;
        Bundle bundle = (Bundle) this.d;
        MediaControllerStub.k(this.b, sessionCommand, bundle, (Bundle) this.e, mediaControllerImplBase);
    }

    public i(int number, SessionCommand sessionCommand, Bundle bundle, MediaControllerImplBase mediaControllerImplBase) {
        this.a = 1;
        this.c = mediaControllerImplBase;
        this.d = sessionCommand;
        this.e = bundle;
        this.b = number;
    }

    public i(String query, int number, MediaLibraryService.LibraryParams libraryParams, MediaBrowserImplBase mediaBrowserImplBase) {
        this.a = 0;
        this.c = mediaBrowserImplBase;
        this.d = query;
        this.b = number;
        this.e = libraryParams;
    }
}
