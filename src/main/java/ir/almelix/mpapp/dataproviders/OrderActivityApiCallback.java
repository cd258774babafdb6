/*
 * Turns the outcome of a Retrofit call that returns a raw ResponseBody into calls on a listener,
 * drawing configuration, display text and error values from the OnlineDAO. Network failures arrive
 * in onFailure, while HTTP responses arrive in onResponse. onResponse parses a successful body
 * into a Bs5Response for onSuccess and maps failed statuses to onError2.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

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

public final class OrderActivityApiCallback implements Callback<ResponseBody> {

    public final OnlineDAO dao;
    public final OnlineDAO.BasicResponseListener listener;

    public OrderActivityApiCallback(final OnlineDAO dao, final OnlineDAO.BasicResponseListener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call,
                          Throwable t) {
        String errorMassage;
        String throwableMessage = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        AppConfig appConfig = dao.appConfig;
        // Detail appears only when a config exists and its debug mode is the string "1". A null
        // config, or a value such as "0", gets the generic text.
        if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
            errorMassage = MessageFormatter.serverDownWithDetail(
                    dao.appText,
                    new StringBuilder(),
                    "\n\n",
                    throwableMessage);
        } else {
            errorMassage = dao.appText.getErrorServerOrInternetDown();
        }
        listener.onError2(ErrorMessages.f(errorMassage));
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            String bodyJson = "";
            try {
                bodyJson = Objects.requireNonNull(response.body()).string();
            } catch (IOException ignored) {
                listener.onError2(dao.errorMessages.h());
                return;
            }
            try {
                Bs5Response bs5Response = Bs5Response.fromJson(bodyJson);
                listener.onSuccess(bs5Response);
            } catch (JsonParseException e) {
                listener.onError2(dao.errorMessages.g());
            }
        } else {
            int responseCode = response.code();
            // Server errors are reported without reading the body. A 503 lands here, while 599
            // itself fails the upper bound and, like 404, takes the error-body path below.
            if (responseCode >= 500 && responseCode < 599) {
                listener.onError2(dao.errorMessages.j());
            } else {
                String errorBody;
                try {
                    // A null error body makes requireNonNull throw here, and the broad catch
                    // treats that like a failed read.
                    errorBody = Objects.requireNonNull(response.errorBody()).string();
                } catch (Exception ignored) {
                    // The return is required because errorBody stays unassigned on this path.
                    listener.onError2(dao.errorMessages.i(responseCode));
                    return;
                }
                try {
                    Bs5Response bs5Response = Bs5Response.fromJson(errorBody);
                    // A payload with no code makes requireNonNull throw, and the catch then
                    // reports by status code, just as it does for unparseable JSON.
                    listener.onError2(new SimpleError(
                            Objects.requireNonNull(bs5Response.getCode()),
                            bs5Response.getFa()));
                } catch (JsonParseException | NullPointerException e) {
                    listener.onError2(dao.errorMessages.i(responseCode));
                }
            }
        }
    }
}
