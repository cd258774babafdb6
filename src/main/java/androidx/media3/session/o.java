/*
 * Routes execute calls to a static method chosen by the tag. Tag 0 hands the runnable to
 * MediaControllerHolder.a with the stored holder, and any other tag hands it to MediaSessionImpl.J
 * with the stored session; when and on which thread it runs is decided there.
 */
package androidx.media3.session;

import java.util.concurrent.Executor;

public final class o implements Executor {
    // Selects which of the merged lambda bodies runs.
    public final int a;
    public final Object b;

    public o(Object target, int lambdaId) {
        this.a = lambdaId;
        this.b = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.a) {
            case 0:
                MediaControllerHolder.a((MediaControllerHolder) this.b, runnable);
                return;
            default:
                MediaSessionImpl.J((MediaSessionImpl) this.b, runnable);
                return;
        }
    }
}
