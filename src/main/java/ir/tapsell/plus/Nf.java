package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

import ir.almelix.mpapp.api.MajorAPIClient;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.TaskRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Ends the API setup: the engine task's result is the base URL, from which the Retrofit instance
 * and the service are built into the MajorAPIClient before the listener hears onReady. Answers are
 * delivered on the main thread, as Retrofit does on a device.
 */
public final class Nf implements TaskRunner.TaskCallback {
    public final MajorAPIClient apiClient;
    public final String path1;
    public final String path2;
    public final String path3;
    public final String path4;
    public final SetupListener listener;

    public Nf(MajorAPIClient apiClient, String path1, String path2, String path3, String path4, SetupListener listener) {
        this.apiClient = apiClient;
        this.path1 = path1;
        this.path2 = path2;
        this.path3 = path3;
        this.path4 = path4;
        this.listener = listener;
    }

    @Override
    public void onComplete(Object result) {
        try {
            apiClient.retrofit = new Retrofit.Builder()
                    .baseUrl((String) result)
                    .client(AppUtil.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        } catch (RuntimeException e) {
            listener.onFailed(String.valueOf(e.getMessage()));
            return;
        }
        apiClient.adProvider = apiClient.retrofit.create(Mf.class);
        listener.onReady();
    }

    @Override
    public void onError(String error) {
        listener.onFailed(error);
    }

    public interface SetupListener {
        void onReady();

        void onFailed(String error);
    }
}
