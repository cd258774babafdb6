/*
 * Consumer that replays a controller notification to a MediaController.Listener. It stores the
 * controller, two booleans and an int, and on accept passes them unchanged, with the listener, to
 * one of two static helpers.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

// The field a selects which MediaControllerImplBase call accept() makes.
public final class X implements Consumer {
    public final int a;
    public final MediaControllerImplBase b;
    public final boolean c;
    public final boolean d;
    public final int e;

    /**
     * The type code is the last parameter but is stored in a; the others land in b, c, d and e in
     * parameter order.
     */
    public X(MediaControllerImplBase base, boolean first, boolean second, int index, int type) {
        super();
        this.a = type;
        this.b = base;
        this.c = first;
        this.d = second;
        this.e = index;
    }

    /**
     * Both branches pass b, c, d, e and the listener in that order. The argument is cast to
     * MediaController.Listener, so any other listener type throws ClassCastException.
     */
    public final void accept(Object listener) {
        switch(this.a) {
            case 0: {
                MediaController.Listener controllerListener = (MediaController.Listener)listener;
                int index = this.e;
                MediaControllerImplBase.m1(this.b, this.c, this.d, index, controllerListener);
                break;
            }
            default: {
                MediaController.Listener controllerListener = (MediaController.Listener)listener;
                int index = this.e;
                MediaControllerImplBase.c0(this.b, this.c, this.d, index, controllerListener);
                break;
            }
        }

    }
}
