/*
 * Defers one of three MediaLibraryServiceLegacyStub calls until the Runnable is executed. Each
 * call gets a pending future and a legacy browser result. Type 0 picks d, type 1 picks i, and
 * every other value picks p.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

public final class B0 implements Runnable {
    // Selects which stub call run() dispatches to.
    public final int a;
    public final ListenableFuture b;
    public final MediaBrowserServiceCompat.Result c;

    public B0(ListenableFuture listenableFuture, MediaBrowserServiceCompat.Result result, int type) {
        this.a = type;
        this.b = listenableFuture;
        this.c = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        if (i == 0) {
            MediaLibraryServiceLegacyStub.d(this.b, this.c);
        } else if (i == 1) {
            MediaLibraryServiceLegacyStub.i(this.b, this.c);
        } else {
            MediaLibraryServiceLegacyStub.p(this.b, this.c);
        }
    }
}
