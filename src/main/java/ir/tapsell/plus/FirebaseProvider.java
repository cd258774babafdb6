/*
 * Supplies one of three objects on demand, chosen by a fixed integer tag: tag 0 returns
 * ExecutorsRegistrar.c(), tag 1 returns ExecutorsRegistrar.b(), and any other tag returns
 * FirebaseMessaging.h().
 */
package ir.tapsell.plus;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseProvider implements Provider {
    public final int tag;

    public FirebaseProvider(int i) {
        this.tag = i;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // Each get call evaluates its helper again; this class caches nothing.
        switch (this.tag) {
            case 0:
                return ExecutorsRegistrar.c();
            case 1:
                return ExecutorsRegistrar.b();
            default:
                return FirebaseMessaging.h();
        }
    }
}
