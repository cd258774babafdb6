/*
 * Wraps a native library that maps one string to another through two native calls; each call gets
 * the Retrofit instance from onlineDAO, the activity and the text. decrypt runs on the caller's
 * thread. decryptAsync and encryptAsync trim the input, wrap it in a DecryptTask or EncryptTask
 * and run it through TaskRunner. They then pass the result to a ParseCallback only if the activity
 * has not been destroyed.
 */
package ir.almelix.mpapp.libraries;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.tapsell.plus.T6;

import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public class NativeStringParser {
    static {
        // Loaded once when the class is first initialized, before any native method can be called.
        System.loadLibrary(T6.B(-189111056365397L));
    }

    public final TaskRunner taskExecutor = new TaskRunner();
    public final OnlineDAO onlineDAO;
    public final AppCompatActivity activity;

    /**
     * onlineDAO.apiClient must already hold a Retrofit instance, because every native call reads
     * it.
     */
    public NativeStringParser(AppCompatActivity activity, OnlineDAO onlineDAO) {
        this.onlineDAO = onlineDAO;
        this.activity = activity;
    }

    private native String AESDecode(Retrofit retrofit, AppCompatActivity activity, String query);

    private native String AESEncode(Retrofit retrofit, AppCompatActivity activity, String query);

    public final String decrypt(String query) {
        if (query.startsWith(T6.B(-189080991594325L))) {
            query.substring(6);
        }
        // Runs on the calling thread and blocks until the native call returns.
        return AESDecode(onlineDAO.apiClient.retrofit, activity, query);
    }

    public final void decryptAsync(String query, ParseCallback listener) {
        // When the input starts with the marker string, its first six characters are dropped
        // before trimming.
        if (query.startsWith(T6.B(-189050926823253L))) {
            query = query.substring(6);
        }
        query = query.trim();
        Callable<String> decrypt = new DecryptTask(query);
        TaskRunner.TaskCallback callback = new TaskRunner.TaskCallback() {
            @Override
            public final void onComplete(Object result) {
                String res = (String) result;
                // Results that arrive after the activity is destroyed are dropped silently, so the
                // listener is never called for a finished screen.
                if (!activity.isDestroyed()) {
                    listener.onSuccess(res);
                }
            }

            @Override
            public final void onError(String error) {
                T6.B(-189020862052181L);
                if (!activity.isDestroyed()) {
                    listener.onError(error);
                }
            }
        };
        // Execute the task with the callback
        taskExecutor.executeAsync(decrypt, callback);
    }

    public final void encryptAsync(String query, ParseCallback listener) {
        query = query.trim();
        Callable<String> encrypt = new EncryptTask(query);
        TaskRunner.TaskCallback callback = new TaskRunner.TaskCallback() {
            @Override
            public final void onComplete(Object result) {
                String res = (String) result;
                if (!activity.isDestroyed()) {
                    listener.onSuccess(res);
                }
            }

            @Override
            public final void onError(String error) {
                T6.B(-188965027477333L);
                if (!activity.isDestroyed()) {
                    listener.onError(error);
                }
            }
        };
        // Execute the task with the callback
        taskExecutor.executeAsync(encrypt, callback);
    }

    /**
     * onError has an empty default, so callers only need to implement onSuccess; if they don't
     * override it, errors are ignored.
     */
    public interface ParseCallback {
        void onSuccess(String caller);

        default void onError(String error) { }
    }

    /**
     * This is an inner class rather than a static one, so call() can reach the enclosing parser's
     * onlineDAO and activity.
     */
    public final class DecryptTask implements Callable<String> {
        public final String text;

        public DecryptTask(String query) {
            this.text = query;
        }

        @Override
        public final String call() {
            return AESDecode(onlineDAO.apiClient.retrofit, activity, text);
        }
    }

    public final class EncryptTask implements Callable<String> {
        public final String text;

        public EncryptTask(String query) {
            this.text = query;
        }

        @Override
        public final String call() {
            return AESEncode(onlineDAO.apiClient.retrofit, activity, text);
        }
    }

}
