/*
 * Defers one of seven static calls behind a Runnable, passing the stored owner b and value c, so
 * the call happens wherever and whenever the runnable is executed. The tag picks the target and
 * decides how b and c are cast; for example, tag 2 treats b as a SettableFuture and c as an
 * ArrayList for MediaLibraryServiceLegacyStub.h.
 */
package androidx.media3.session;

import android.content.Intent;

import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;

public final class n implements Runnable {
    // Selects which of the merged lambda bodies runs.
    public final int a;
    public final Object b;
    public final Object c;

    public n(Object owner, Object value, int lambdaId) {
        this.a = lambdaId;
        this.b = owner;
        this.c = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Tags 0 to 5 each have a case; 6 and any other value go to MediaSessionStub.C with c as a
        // ControllerInfo.
        switch (this.a) {
            case 0:
                MediaController.Builder.a((MediaControllerHolder) this.b, (MediaController) this.c);
                return;
            case 1:
                MediaControllerImplLegacy.y((MediaControllerImplLegacy) this.b, (MediaControllerImplLegacy.ControllerInfo) this.c);
                return;
            case 2:
                ArrayList arrayList = (ArrayList) this.c;
                MediaLibraryServiceLegacyStub.h((SettableFuture) this.b, arrayList);
                return;
            case 3:
                MediaSessionImpl.G((MediaSessionImpl) this.b, (PlayerWrapper) this.c);
                return;
            case 4:
                MediaSessionService.a((MediaSessionImpl) this.b, (Intent) this.c);
                return;
            case 5:
                MediaSessionStub.o((MediaSessionStub) this.b, (IMediaController) this.c);
                return;
            default:
                MediaSessionStub.C((MediaSessionStub) this.b, (MediaSession.ControllerInfo) this.c);
                return;
        }
    }
}
