/*
 * Queues one of three MediaLibraryServiceLegacyStub calls, each taking the stub, a controller, a
 * legacy result, a Bundle and a String. The call is fixed by which constructor built the object.
 * All three constructors take the same types in different orders, so Java overload resolution
 * picks the variant from the argument order at the call site.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public final class C0 implements Runnable {
    // Selects which stub call run() dispatches to; fixed by the constructor used.
    public final int a;
    public final MediaLibraryServiceLegacyStub b;
    public final MediaSession.ControllerInfo d;
    public final MediaBrowserServiceCompat.Result e;
    public final Bundle f;
    public final String c;

    /**
     * Putting the Bundle before the String selects type 2, the fallback branch that calls g.
     */
    public C0(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, Bundle bundle, String str) {
        this.a = 2;
        this.b = mediaLibraryServiceLegacyStub;
        this.d = controllerInfo;
        this.e = result;
        this.f = bundle;
        this.c = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        if (i == 0) {
            MediaSession.ControllerInfo controllerInfo = this.d;
            String str = this.c;
            MediaLibraryServiceLegacyStub.e(this.b, controllerInfo, this.e, this.f, str);
        } else if (i == 1) {
            MediaSession.ControllerInfo controllerInfo2 = this.d;
            String str2 = this.c;
            MediaLibraryServiceLegacyStub.m(this.b, controllerInfo2, this.e, this.f, str2);
        } else {
            MediaLibraryServiceLegacyStub.g(this.b, this.d, this.e, this.f, this.c);
        }
    }

    /**
     * The order result, String, Bundle selects type 0 and the call e.
     */
    public C0(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, String str, Bundle bundle) {
        this.a = 0;
        this.b = mediaLibraryServiceLegacyStub;
        this.d = controllerInfo;
        this.e = result;
        this.c = str;
        this.f = bundle;
    }

    /**
     * Putting the String before the controller selects type 1 and the call m.
     */
    public C0(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, String str, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, Bundle bundle) {
        this.a = 1;
        this.b = mediaLibraryServiceLegacyStub;
        this.c = str;
        this.d = controllerInfo;
        this.e = result;
        this.f = bundle;
    }
}
