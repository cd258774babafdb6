/*
 * Turns the reply to a card payment request made through the gateway into calls on a
 * GatewayActivity CardFlow listener. Retrofit calls onFailure when no HTTP reply exists and
 * onResponse otherwise. Successful bodies are parsed into Bs5Response for onSuccess. Failed
 * statuses become a SimpleError built from the server's JSON, or a fallback from dao.errorMessages
 * when that JSON cannot be used. The OnlineDAO is shared state read on every call, and nothing is
 * stored between calls.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.ErrorMessages;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.MessageFormatter;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GatewayCardCallback implements Callback<ResponseBody> {

    /**
     * appConfig is null-checked before use, while appText and errorMessages are dereferenced
     * directly and must be present when a reply arrives.
     */
    public final OnlineDAO dao;
    public final GatewayActivity.CardFlow.GatewayCardListener listener;

    public GatewayCardCallback(OnlineDAO dao, GatewayActivity.CardFlow.GatewayCardListener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        String safeErrorMessage = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        AppConfig appConfig = dao.appConfig;
        String displayMessage;
        // Detail is appended only for a non-null config whose debug mode equals "1". A missing
        // config or any other value gives the plain server-down text.
        if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
            displayMessage = MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", safeErrorMessage);
        } else {
            displayMessage = dao.appText.getErrorServerOrInternetDown();
        }
        listener.onError(ErrorMessages.f(displayMessage));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String pagedComponentsResponse;
            try {
                // The body is read in full once with string(). OkHttp closes the body after that
                // read, so a second read is not possible.
                pagedComponentsResponse = response.body().string();
            } catch (IOException e) {
                listener.onError(dao.errorMessages.h());
                return;
            }
            try {
                listener.onSuccess(Bs5Response.fromJson(pagedComponentsResponse));
            } catch (JsonParseException e) {
                listener.onError(dao.errorMessages.g());
            }
        } else {
            int code = response.code();
            // Statuses 500 to 598 skip the error body and report errorMessages.j(). For example,
            // 502 ends here, while 400 reads the body.
            if (code >= 500 && code < 599) {
                listener.onError(dao.errorMessages.j());
            } else {
                String errorBody;
                try {
                    // The broad catch takes read errors and a null errorBody alike, and reports
                    // errorMessages.i with the status code.
                    errorBody = response.errorBody().string();
                } catch (Exception e) {
                    listener.onError(dao.errorMessages.i(code));
                    return;
                }
                try {
                    Bs5Response res = Bs5Response.fromJson(errorBody);
                    // Bad JSON, a null result from fromJson, or a null code, which requireNonNull
                    // rejects, all end in the i(code) fallback. A usable reply becomes
                    // SimpleError(code, fa).
                    listener.onError(new SimpleError(Objects.requireNonNull(res.getCode()), res.getFa()));
                } catch (JsonParseException | NullPointerException e) {
                    listener.onError(dao.errorMessages.i(code));
                }
            }
        }
    }
}
