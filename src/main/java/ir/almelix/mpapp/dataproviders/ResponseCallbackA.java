/*
 * Bridges a Retrofit call to an ActivityHelper.ActivityListener. Success bodies are read as
 * strings and parsed into a Bs5Response for onSuccess. Each kind of failure picks its own
 * errorMessages value from the OnlineDAO, and transport failures build their text from appText and
 * appConfig.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.ActivityHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.ErrorMessages;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.MessageFormatter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns Retrofit results into ActivityHelper.ActivityListener calls; parse and read failures become errors.
 */
public final class ResponseCallbackA implements Callback<ResponseBody> {

    public final ActivityHelper.ActivityListener listener;
    /**
     * Owner of the errorMessages, appConfig and appText used to word errors.
     */
    public final OnlineDAO dao;

    public ResponseCallbackA(OnlineDAO dao, ActivityHelper.ActivityListener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body = "";
            try {
                // A read failure reports h() and returns, so no parse is attempted.
                body = response.body().string();
            } catch (IOException e) {
                listener.onError(dao.errorMessages.h());
                return;
            }
            try {
                listener.onSuccess(Bs5Response.fromJson(body));
            } catch (JsonParseException e) {
                listener.onError(dao.errorMessages.g());
            }
        } else {
            int status = response.code();
            // Example: 500 gives j(), while 409 or 599 falls through to the error-body parse
            // below.
            if (status >= 500 && status < 599) {
                listener.onError(dao.errorMessages.j());
            } else {
                String body;
                try {
                    body = response.errorBody().string();
                } catch (Exception e) {
                    // Any read exception, not only IOException, maps to i(status).
                    listener.onError(dao.errorMessages.i(status));
                    return;
                }
                try {
                    Bs5Response parsed = Bs5Response.fromJson(body);
                    // A SimpleError with the server's code and getFa() text is preferred over the
                    // generic status message.
                    listener.onError(new SimpleError(parsed.getCode(), parsed.getFa()));
                } catch (JsonParseException | NullPointerException e) {
                    listener.onError(dao.errorMessages.i(status));
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        String errorBody;
        // Debug detail requires a non-null appConfig whose flag is exactly "1".
        if(dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1")) {
            StringBuilder sb = new StringBuilder();
            errorBody = MessageFormatter.serverDownWithDetail(dao.appText, sb, "\n\n", error);
        }
        else {
            // Without debug mode, the exception message computed above is not used.
            errorBody = dao.appText.getErrorServerOrInternetDown();
        }
        listener.onError(ErrorMessages.f(errorBody));
    }
}
