package ir.almelix.mpapp.libraries;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a Callable on a background thread and hands its result, or its error message, to the
 * callback on the main thread.
 */
public class TaskRunner {
    private static final Executor executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public <R> void executeAsync(Callable<R> callable, TaskCallback<R> callback) {
        executor.execute(() -> {
            try {
                final R result = callable.call();
                handler.post(() -> callback.onComplete(result));
            } catch (Exception e) {
                final String message = e.getMessage() != null ? e.getMessage() : e.toString();
                handler.post(() -> callback.onError(message));
            }
        });
    }

    public interface TaskCallback<R> {
        void onComplete(R result);

        void onError(String error);
    }
}
