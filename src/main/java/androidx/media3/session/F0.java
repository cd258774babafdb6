/*
 * Defers one of two five-argument calls, chosen by type. Type 0 gives the legacy library stub an
 * AtomicInteger, an ImmutableList, an ArrayList and a SettableFuture. Any other value gives the
 * notification manager a session, a String, a Bundle and a controller.
 */
package androidx.media3.session;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.SettableFuture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class F0 implements Runnable {
    // Selects which call run() dispatches to.
    public final int a;
    public final Object b;
    public final Object c;
    public final Serializable d;
    public final Cloneable e;
    public final Object f;

    /**
     * The Serializable and Cloneable parameter types fit both call shapes. ImmutableList and
     * String are Serializable, and ArrayList and Bundle are Cloneable.
     */
    public F0(Object target, Object first, Serializable second, Cloneable third, Object fourth, int type) {
        this.a = type;
        this.b = target;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.a == 0) {
            MediaLibraryServiceLegacyStub.f((MediaLibraryServiceLegacyStub) this.b, (AtomicInteger) this.c, (ImmutableList) this.d, (ArrayList) this.e, (SettableFuture) this.f);
        } else {
            MediaNotificationManager.e((MediaNotificationManager) this.b, (MediaSession) this.c, (String) this.d, (Bundle) this.e, (MediaController) this.f);
        }
    }
}
