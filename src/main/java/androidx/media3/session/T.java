/*
 * Runnable over an untyped target b. Code 0 treats b as a MediaControllerImplBase and passes it to
 * static helper T; any other code treats b as a SequencedFutureManager and calls its release().
 */
package androidx.media3.session;

// The field a selects which call run() makes.
public final class T implements Runnable {
    public final int a;
    public final Object b;

    public T(Object target, int type) {
        super();
        this.a = type;
        this.b = target;
    }

    public final void run() {
        switch(this.a) {
            case 0:
                MediaControllerImplBase.T((MediaControllerImplBase)this.b);
                break;
            default:
                ((SequencedFutureManager)this.b).release();
                break;
        }
    }
}
