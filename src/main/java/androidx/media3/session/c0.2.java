/*
 * Packs a SessionCommand and its argument Bundle with two more objects so the command can be
 * dispatched from either side. As a remote session task it goes, with a progress listener, to
 * MediaControllerImplBase.t0. As a legacy session task it goes, with a ResultReceiver, to
 * MediaSessionLegacyStub.m. No type code is kept: the constructor used decides what c and d hold,
 * and only the matching run overload casts them correctly.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;

public final class c0 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionLegacyStub.SessionTask {
    /**
     * Holds either the controller or the legacy stub, depending on the constructor.
     */
    public final Object c;
    public final Object d;
    public final SessionCommand a;
    public final Bundle b;

    public c0(MediaControllerImplBase controller, MediaController.ProgressListener listener, SessionCommand command, Bundle args) {
        super();
        this.c = controller;
        this.d = listener;
        this.a = command;
        this.b = args;
    }

    public void run(IMediaSession session, int seq) throws RemoteException {
        MediaControllerImplBase.t0(((MediaControllerImplBase)this.c), ((MediaController.ProgressListener)this.d), this.a, this.b, session, seq);
    }

    public c0(MediaSessionLegacyStub stub, SessionCommand command, Bundle args, ResultReceiver receiver) {
        super();
        this.c = stub;
        this.a = command;
        this.b = args;
        this.d = receiver;
    }

    public void run(MediaSession.ControllerInfo info) {
        MediaSessionLegacyStub.m(((MediaSessionLegacyStub)this.c), this.a, this.b, ((ResultReceiver)this.d), info);
    }
}
