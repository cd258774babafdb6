/*
 * Captures a controller and an int and replays them in two ways. As a listener event, the type
 * chooses one of five static MediaControllerImplBase calls. As a remote session task, run()
 * ignores the type and calls r0 with the binder and sequence number.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class B implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask {
    // Selects which listener call invoke() dispatches to.
    public final int a;
    public final MediaControllerImplBase b;
    public final int c;

    /**
     * The constructor takes (index, type, controller), which differs from the field declaration
     * order. Callers must pass the int payload first and the selector second.
     */
    public B(int index, int type, MediaControllerImplBase controller) {
        this.a = type;
        this.b = controller;
        this.c = index;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        int i;
        switch (this.a) {
            case 0:
                MediaControllerImplBase.U0(this.b, this.c, (Player.Listener) listener);
                return;
            case 1:
                i = this.c;
                MediaControllerImplBase.B0(this.b, i, (Player.Listener) listener);
                return;
            case 3:
                MediaControllerImplBase.g1(this.b, this.c, (Player.Listener) listener);
                return;
            case 4:
                MediaControllerImplBase.S0(this.b, this.c, (Player.Listener) listener);
                return;
            // Type 2 and any value not listed above end here and call b0.
            default:
                MediaControllerImplBase.b0(this.b, this.c, (Player.Listener) listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int i) throws RemoteException {
        MediaControllerImplBase.r0(this.b, this.c, iMediaSession, i);
    }
}
