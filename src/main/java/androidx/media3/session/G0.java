/*
 * Defers one of four four-argument calls, and the field layout depends on the constructor. The
 * general constructor stores its arguments in b, c, d and e in order. The dedicated constructor
 * for type 3 stores the MediaItemPlayerTask in d and the controller in c, matching the casts in
 * the default branch.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class G0 implements Runnable {
    // Selects which call run() dispatches to.
    public final int a;
    public final Object b;
    public final Object d;
    public final Object c;
    public final Object e;

    /**
     * Parameter order differs from field order here. The player task goes to d and the controller
     * to c, so run() finds them where its default branch expects.
     */
    public G0(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, MediaSessionStub.MediaItemPlayerTask mediaItemPlayerTask, List list) {
        this.a = 3;
        this.b = mediaSessionImpl;
        this.d = mediaItemPlayerTask;
        this.c = controllerInfo;
        this.e = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                MediaLibraryServiceLegacyStub.b((MediaLibraryServiceLegacyStub) this.b, (MediaSession.ControllerInfo) this.c, (Bundle) this.d, (String) this.e);
                return;
            // Type 1 targets the broadcast legacy callback with a counter, a List and an
            // ArrayList.
            case 1:
                MediaSessionLegacyStub.ControllerLegacyCbForBroadcast.a((MediaSessionLegacyStub.ControllerLegacyCbForBroadcast) this.b, (AtomicInteger) this.c, (List) this.d, (ArrayList) this.e);
                return;
            case 2:
                MediaSessionStub.H0((MediaSessionImpl) this.b, (SettableFuture) this.c, (Consumer) this.d, (ListenableFuture) this.e);
                return;
            default:
                MediaSessionStub.E0((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c, (MediaSessionStub.MediaItemPlayerTask) this.d, (List) this.e);
                return;
        }
    }

    /**
     * Arguments are stored in declaration order, so callers must arrange them to match the casts
     * of their chosen type.
     */
    public G0(Object target, Object first, Object second, Object third, int type) {
        this.a = type;
        this.b = target;
        this.c = first;
        this.d = second;
        this.e = third;
    }
}
