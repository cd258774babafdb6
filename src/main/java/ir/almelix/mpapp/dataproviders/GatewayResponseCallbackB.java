/*
 * Routes Retrofit results to a GatewayActivityListenerB. A successful status leads to reading the
 * body and parsing a Bs5Response for onSuccess. Read failures, parse failures, server errors and
 * other error codes each produce a different errorMessages value for onError. Network-level
 * failures go through onFailure, whose text depends on the OnlineDAO's appConfig debug flag.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.GatewayActivityListenerB;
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

public final class GatewayResponseCallbackB implements Callback<ResponseBody> {

    public final GatewayActivityListenerB listener;
    /**
     * Holds the errorMessages, appConfig and appText that this callback reads on every outcome.
     */
    public final OnlineDAO dao;

    public GatewayResponseCallbackB(OnlineDAO dao, GatewayActivityListenerB listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body = "";
            try {
                // The body is read fully into a string first, so a read error (reported as h()) is
                // told apart from a parse error (g()).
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
            // A 504 takes this branch and ignores the body; codes below 500, and 599, read the
            // error body instead.
            if (status >= 500 && status < 599) {
                listener.onError(dao.errorMessages.j());
            } else {
                String body;
                try {
                    body = response.errorBody().string();
                } catch (Exception e) {
                    // Falls back to the status-coded message when the error body can't be read.
                    listener.onError(dao.errorMessages.i(status));
                    return;
                }
                try {
                    Bs5Response parsed = Bs5Response.fromJson(body);
                    // A parseable error body wins over the generic status text, passing the
                    // server's code and getFa() string on.
                    listener.onError(new SimpleError(parsed.getCode(), parsed.getFa()));
                } catch (JsonParseException | NullPointerException e) {
                    listener.onError(dao.errorMessages.i(status));
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // The throwable's message goes through TaggedDispatcher.substringClamped with 150 and 0;
        // the result matters only in debug mode.
        String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        String errorBody;
        if(dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1")) {
            StringBuilder sb = new StringBuilder();
            errorBody = MessageFormatter.serverDownWithDetail(dao.appText, sb, "\n\n", error);
        }
        else {
            // Outside debug mode the exception is hidden, and appText's generic
            // server-or-internet-down string is shown.
            errorBody = dao.appText.getErrorServerOrInternetDown();
        }
        listener.onError(ErrorMessages.f(errorBody));
    }
}
