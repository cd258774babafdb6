/*
 * Passes the result of a Retrofit call to an ActivityHelper.ActivityListener. A readable success
 * body parsed by Bs5Response.fromJson goes to onSuccess. Read errors, JSON errors, 5xx codes and
 * other error statuses go to onError with texts from OnlineDAO.errorMessages. Network failures in
 * onFailure get appText's message, plus exception detail when debug mode is on.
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
 * Retrofit callback feeding ActivityHelper.ActivityListener with a parsed Bs5Response or an error.
 */
public final class ResponseCallbackC implements Callback<ResponseBody> {

    public final ActivityHelper.ActivityListener listener;
    /**
     * Supplies error texts and the debug flag; the callback keeps no other state.
     */
    public final OnlineDAO dao;

    public ResponseCallbackC(OnlineDAO dao, ActivityHelper.ActivityListener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body = "";
            try {
                // Reading the body may throw IOException, which is reported as h().
                body = response.body().string();
            } catch (IOException e) {
                listener.onError(dao.errorMessages.h());
                return;
            }
            try {
                listener.onSuccess(Bs5Response.fromJson(body));
            } catch (JsonParseException e) {
                // g() marks a success status whose body is not valid JSON.
                listener.onError(dao.errorMessages.g());
            }
        } else {
            int status = response.code();
            // 599 is outside this range, so 503, for example, reports j() while 599 or 404 parses
            // the error body.
            if (status >= 500 && status < 599) {
                listener.onError(dao.errorMessages.j());
            } else {
                String body;
                try {
                    // This read is the only source of the server's error message; if it fails,
                    // i(status) is used.
                    body = response.errorBody().string();
                } catch (Exception e) {
                    listener.onError(dao.errorMessages.i(status));
                    return;
                }
                try {
                    Bs5Response parsed = Bs5Response.fromJson(body);
                    // JSON or null failures while building the SimpleError fall back to i(status).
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
        if(dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1")) {
            StringBuilder sb = new StringBuilder();
            // Debug mode hands appText, a fresh StringBuilder, a blank-line separator and the
            // shortened exception message to MessageFormatter.
            errorBody = MessageFormatter.serverDownWithDetail(dao.appText, sb, "\n\n", error);
        }
        else {
            errorBody = dao.appText.getErrorServerOrInternetDown();
        }
        // Both texts pass through ErrorMessages.f on their way to the listener.
        listener.onError(ErrorMessages.f(errorBody));
    }
}
