/*
 * Runnable with two constructors, each capturing the five arguments for one deferred static call.
 * The first constructor sets a to 0 and stores a controller manager, a command, two AtomicBooleans
 * and a record. The second sets a to 1 and stores a legacy library stub, an AtomicReference,
 * controller info, library params and a ConditionVariable. Because every field is typed Object,
 * run casts each one back according to a.
 */
package androidx.media3.session;

import androidx.media3.common.util.ConditionVariable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

// The field a records which constructor was used and selects the call run() makes.
public final class a implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    /**
     * Holds the record for the first constructor and the ConditionVariable for the second.
     */
    public final Object f;
    /**
     * Holds the second AtomicBoolean for the first constructor and the LibraryParams for the
     * second.
     */
    public final Object e;

    public a(ConnectedControllersManager manager, ConnectedControllersManager.AsyncCommand command, AtomicBoolean firstFlag, ConnectedControllersManager.ConnectedControllerRecord record, AtomicBoolean secondFlag) {
        super();
        this.a = 0;
        this.b = manager;
        this.c = command;
        this.d = firstFlag;
        this.f = record;
        this.e = secondFlag;
    }

    public final void run() {
        MediaLibraryService.LibraryParams params;
        switch(this.a) {
            case 0:
                AtomicBoolean secondFlag = (AtomicBoolean)this.e;
                ConnectedControllersManager.AsyncCommand command = (ConnectedControllersManager.AsyncCommand)this.c;
                AtomicBoolean firstFlag = (AtomicBoolean)this.d;
                // Manager, command, first flag, record and second flag reach b in the same order
                // the constructor took them.
                ConnectedControllersManager.b(((ConnectedControllersManager)this.b), command, firstFlag, ((ConnectedControllersManager.ConnectedControllerRecord)this.f), secondFlag);
                break;
            default:
                params = (MediaLibraryService.LibraryParams)this.e;
                ConditionVariable condition = (ConditionVariable)this.f;
                AtomicReference reference = (AtomicReference)this.c;
                MediaSession.ControllerInfo info = (MediaSession.ControllerInfo)this.d;
                // Stub, reference, info, params and condition reach q in the order the second
                // constructor took them.
                MediaLibraryServiceLegacyStub.q(((MediaLibraryServiceLegacyStub)this.b), reference, info, params, condition);
                break;
        }

        return;
    }

    public a(MediaLibraryServiceLegacyStub stub, AtomicReference reference, MediaSession.ControllerInfo info, MediaLibraryService.LibraryParams params, ConditionVariable condition) {
        super();
        this.a = 1;
        this.b = stub;
        this.c = reference;
        this.d = info;
        this.e = params;
        this.f = condition;
    }
}
