/*
 * Runnable that defers one of seven static calls, each using up to four captured objects. A
 * dedicated constructor fixes code 0 for the controller-manager call. The generic constructor
 * accepts any code and stores owner, first, second and third in b, c, d and e. The roles of c, d
 * and e change from case to case, so a caller of the generic constructor must put each argument in
 * the slot that its case reads.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

// The field a selects which call run() makes; the other fields are its arguments.
public final class c implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object e;
    public final Object d;

    /**
     * Stores the record in e and the second flag in d, which is how case 0 reads them back.
     */
    public c(ConnectedControllersManager manager, AtomicBoolean firstFlag, ConnectedControllersManager.ConnectedControllerRecord record, AtomicBoolean secondFlag) {
        super();
        this.a = 0;
        this.b = manager;
        this.c = firstFlag;
        this.e = record;
        this.d = secondFlag;
    }

    public final void run() {
        Object value;
        switch(this.a) {
            case 0:
                ConnectedControllersManager.ConnectedControllerRecord record = (ConnectedControllersManager.ConnectedControllerRecord)this.e;
                AtomicBoolean secondFlag = (AtomicBoolean)this.d;
                // Passes b, c, e and d in that order, matching this constructor's parameter order.
                ConnectedControllersManager.a(((ConnectedControllersManager)this.b), ((AtomicBoolean)this.c), record, secondFlag);
                break;
            case 1:
                value = this.c;
                MediaBrowserServiceCompat.Result result = (MediaBrowserServiceCompat.Result)this.d;
                // Case 1 reads c as the ControllerInfo, d as the legacy browser Result and e as a
                // String.
                MediaLibraryServiceLegacyStub.k(((MediaLibraryServiceLegacyStub)this.b), ((MediaSession.ControllerInfo)value), result, ((String)this.e));
                break;
            case 2:
                MediaSession.ControllerInfo info = (MediaSession.ControllerInfo)this.d;
                String text = (String)this.e;
                // Case 2 takes the future from c, the info from d and the string from e.
                MediaLibrarySessionImpl.T(((MediaLibrarySessionImpl)this.b), ((ListenableFuture)this.c), info, text);
                break;
            case 3:
                value = this.d;
                Bundle extras = (Bundle)this.e;
                // Case 3 reads c as the MediaController, d as a String and e as an extras Bundle.
                MediaNotificationManager.g(((MediaNotificationManager)this.b), ((MediaController)this.c), ((String)value), extras);
                break;
            case 4:
                MediaNotificationManager.MediaControllerListener listener = (MediaNotificationManager.MediaControllerListener)this.d;
                // Case 4 reads c as a future, d as the controller listener and e as the session.
                MediaNotificationManager.h(((MediaNotificationManager)this.b), ((ListenableFuture)this.c), listener, ((MediaSession)this.e));
                break;
            case 5:
                ConditionVariable condition = (ConditionVariable)this.e;
                AtomicReference reference = (AtomicReference)this.c;
                // Case 5 reads c as the reference, d as the info and e as the condition.
                MediaSessionServiceLegacyStub.a(((MediaSessionServiceLegacyStub)this.b), reference, ((MediaSession.ControllerInfo)this.d), condition);
                break;
            default:
                MediaSessionImpl impl = (MediaSessionImpl)this.d;
                // Any other code, e.g. 6, reads c as the ControllerInfo, d as the session
                // implementation and e as the IMediaController.
                MediaSessionStub.h0(((MediaSessionStub)this.b), ((MediaSession.ControllerInfo)this.c), impl, ((IMediaController)this.e));
                break;
        }

        return;
    }

    /**
     * Used for codes 1 and above. Passing 0 here would make run read the arguments as the manager
     * call's arguments.
     */
    public c(Object owner, Object first, Object second, Object third, int type) {
        super();
        this.a = type;
        this.b = owner;
        this.c = first;
        this.d = second;
        this.e = third;
    }
}
