/*
 * Carries a pair of session and player command sets to two consumers. The controller-side task
 * hands them to MediaControllerStub.u along with the controller. The session-side task hands them
 * to MediaSessionImpl.I along with a controller callback and its sequence number.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;

public final class A0 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final SessionCommands a;
    public final Player.Commands b;

    public A0(SessionCommands sessionCommands, Player.Commands commands) {
        this.a = sessionCommands;
        this.b = commands;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.u(this.a, this.b, mediaControllerImplBase);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        Player.Commands commands = this.b;
        MediaSessionImpl.I(this.a, commands, controllerCb, i);
    }
}
