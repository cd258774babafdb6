/*
 * Wraps one captured value and a type code so that one object can serve as a listener event, a
 * controller task, a remote-controller task or a session task. Each interface method casts b to
 * the type its chosen case expects. It then passes b, with the method's own arguments, to a static
 * helper. The code has to fit the method that will be called: invoke handles 0 and everything
 * else, the three-argument run handles 8 to 12 and everything else, and the two-argument run
 * handles 3 to 6 and everything else. Any other code reaches the default branch and casts b to
 * that branch's type.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.RemoteException;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;

import com.google.common.collect.ImmutableList;

// The field a selects which call each method forwards to.
public final class S
    implements ListenerSet.Event,
        MediaControllerStub.ControllerTask,
        MediaSessionImpl.RemoteControllerTask,
        MediaSessionStub.SessionTask {
    /**
     * Fixed at construction; any value without its own case in a method goes to that method's
     * default branch.
     */
    public final int a;
    /**
     * Single payload whose runtime type depends on a, e.g. a PlaybackParameters when a is 0 and
     * invoke is called.
     */
    public final Object b;

    /**
     * Argument order is value first, type code second.
     */
    public S(Object value, int type) {
        super();
        this.a = type;
        this.b = value;
    }

    /**
     * Code 0 passes b as PlaybackParameters; any other code passes b as the legacy controller. In
     * both cases the listener is cast to Player.Listener.
     */
    public void invoke(Object listener) {
        switch(this.a) {
            case 0:
                MediaControllerImplBase.k0(((PlaybackParameters)this.b), ((Player.Listener)listener));
                break;
            default:
                MediaControllerImplLegacy.C(((MediaControllerImplLegacy)this.b), ((Player.Listener)listener));
                break;
        }

        return;
    }

    /**
     * Returns whatever the helper returns. Cases 8 and 12 also cast impl to
     * MediaLibrarySessionImpl, so they need a library session. Example: a=9 passes b as an
     * ImmutableList to O, while a=7 reaches the default and passes b as a ControllerPlayerTask to
     * C0.
     */
    public Object run(MediaSessionImpl impl, MediaSession.ControllerInfo info, int seq) {
        Object result;
        switch(this.a) {
            case 8: {
                result = MediaSessionStub.G0(((String)this.b), ((MediaLibrarySessionImpl)impl), info, seq);
                break;
            }
            case 9: {
                result = MediaSessionStub.O(((ImmutableList)this.b), impl, info, seq);
                break;
            }
            case 10: {
                result = MediaSessionStub.m(((MediaItem)this.b), impl, info, seq);
                break;
            }
            case 11: {
                result = MediaSessionStub.u0(((CommandButton)this.b), impl, info, seq);
                break;
            }
            case 12: {
                result = MediaSessionStub.S(((MediaSessionStub.SessionTask)this.b), ((MediaLibrarySessionImpl)impl), info, seq);
                break;
            }
            default: {
                result = MediaSessionStub.C0(((MediaSessionStub.ControllerPlayerTask)this.b), impl, info, seq);
                break;
            }
        }

        return result;
    }

    /**
     * Ignores a: every call casts b to ConnectionState and hands it, with the controller, to l.
     */
    public void run(MediaControllerImplBase controller) {
        MediaControllerStub.l(((ConnectionState)this.b), controller);
    }

    /**
     * Codes 3 to 6 each pick their own helper; any other code, e.g. 7, treats b as
     * AudioAttributes. RemoteException from the helpers propagates to the caller.
     */
    public void run(MediaSession.ControllerCb cb, int seq) throws RemoteException {
        switch(this.a) {
            case 3: {
                MediaSessionImpl.q(((PendingIntent)this.b), cb, seq);
                break;
            }
            case 4: {
                MediaSessionImpl.g(((SessionError)this.b), cb, seq);
                break;
            }
            case 5: {
                MediaSessionImpl.s(((MediaSessionImpl)this.b), cb, seq);
                break;
            }
            case 6: {
                MediaSessionImpl.PlayerListener.w(((Tracks)this.b), cb, seq);
                break;
            }
            default: {
                MediaSessionImpl.PlayerListener.a(((AudioAttributes)this.b), cb, seq);
            }
        }
    }
}
