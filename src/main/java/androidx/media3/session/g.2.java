/*
 * Runnable that defers one of nine static two-argument calls, always with b as the first argument
 * and c as the second. Both fields are untyped, so the code in a fixes how they are cast. For
 * example, code 4 treats b as a SettableFuture and c as a ListenableFuture, and code 7 treats b as
 * a ListenableFuture and c as a ResultReceiver.
 */
package androidx.media3.session;

import android.os.ResultReceiver;

import androidx.media3.session.legacy.MediaSessionCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;

// The field a selects which call run() makes with b and c as arguments.
public final class g implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public g(Object first, Object second, int type) {
        super();
        this.a = type;
        this.b = first;
        this.c = second;
    }

    public final void run() {
        Object value;
        switch(this.a) {
            case 0:
                // Codes 0 and 1 both expect a MediaControllerHolder in b, with a MediaBrowser or a
                // MediaController respectively in c.
                MediaBrowser.Builder.a(((MediaControllerHolder)this.b), ((MediaBrowser)this.c));
                break;
            case 1:
                MediaControllerHolder.b(((MediaControllerHolder)this.b), ((MediaController)this.c));
                break;
            case 2:
                MediaControllerImplLegacy.e(((MediaControllerImplLegacy)this.b), ((MediaSessionCompat.Token)this.c));
                break;
            case 3:
                MediaControllerStub.j(((MediaControllerImplBase)this.b), ((MediaControllerStub.ControllerTask)this.c));
                break;
            case 4:
                MediaLibraryServiceLegacyStub.j(((SettableFuture)this.b), ((ListenableFuture)this.c));
                break;
            case 5:
                ArrayList items = (ArrayList)this.c;
                // Case 5 casts c to ArrayList, so any other collection type fails here.
                MediaLibraryServiceLegacyStub.BrowserLegacyCb.a(((MediaLibraryServiceLegacyStub.BrowserLegacyCb)this.b), items);
                break;
            case 6:
                MediaSessionImpl.o(((MediaSessionImpl)this.b), ((SettableFuture)this.c));
                break;
            case 7:
                MediaSessionLegacyStub.j(((ListenableFuture)this.b), ((ResultReceiver)this.c));
                break;
            default: {
                value = this.c;
                // Any code from 8 upward passes b as a legacy session task, with the
                // ControllerInfo in c, to B.
                MediaSessionLegacyStub.B(((MediaSessionLegacyStub.SessionTask)this.b), ((MediaSession.ControllerInfo)value));
                break;
            }
        }

        return;
    }
}
