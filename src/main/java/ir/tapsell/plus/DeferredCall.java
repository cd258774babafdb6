/*
 * A Runnable that stores a kind, a target and one boolean, and on run passes the target and the
 * flag to a static method chosen by the kind. Kind 0 goes to an audio renderer event dispatcher, 1
 * to a download helper and 2 to Firebase installations, and any other value goes to a pre-cache
 * helper. The target must be of the type that matches its kind, or run throws ClassCastException.
 */
package ir.tapsell.plus;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;

import com.google.firebase.installations.FirebaseInstallations;

public final class DeferredCall implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredCall(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) this.target, this.flag);
                return;
            case 1:
                DownloadHelper.d((DownloadHelper) this.target, this.flag);
                return;
            case 2:
                FirebaseInstallations.c((FirebaseInstallations) this.target, this.flag);
                return;
            default:
                PreCacheHelper.c((PreCacheHelper) this.target, this.flag);
                return;
        }
    }
}
