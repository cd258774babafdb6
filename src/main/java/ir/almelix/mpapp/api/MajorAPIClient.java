/*
 * Loads the JNIEncrypt native library at class initialization and exposes the string from its
 * native EngineBU method through runEngine and through EngineCallable, which calls it for the
 * enclosing instance.
 */
package ir.almelix.mpapp.api;

import ir.tapsell.plus.Mf;

import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public class MajorAPIClient {
    static { System.loadLibrary("JNIEncrypt"); }

    public static String runEngine(MajorAPIClient p) {
        return p.EngineBU();
    }

    public Retrofit retrofit;
    public Mf adProvider;

    // Implemented in the JNIEncrypt native library.
    private native String EngineBU();

    public final class EngineCallable implements Callable<Object> {
        @Override
        public final Object call() {
            return MajorAPIClient.runEngine(MajorAPIClient.this);
        }
    }
}
