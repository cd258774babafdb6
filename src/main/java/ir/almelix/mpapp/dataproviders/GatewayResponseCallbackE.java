/*
 * Feeds a GatewayActivityListenerE from a Retrofit call. onResponse chooses between onSuccess with
 * a parsed Bs5Response and onError with a message picked by what went wrong. The possible faults
 * are an unreadable body, bad JSON, a 5xx code, or another error code with or without a parseable
 * error body. onFailure reports transport errors, adding exception detail only when the
 * OnlineDAO's config turns on debug mode.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.GatewayActivityListenerE;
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

public final class GatewayResponseCallbackE implements Callback<ResponseBody> {

    public final GatewayActivityListenerE listener;
    /**
     * Source of all error texts and of the debug-mode setting.
     */
    public final OnlineDAO dao;

    public GatewayResponseCallbackE(OnlineDAO dao, GatewayActivityListenerE listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body = "";
            try {
                // An IOException while reading stops here with h(); no parse is attempted.
                body = response.body().string();
            } catch (IOException e) {
                listener.onError(dao.errorMessages.h());
                return;
            }
            try {
                listener.onSuccess(Bs5Response.fromJson(body));
            } catch (JsonParseException e) {
                // Bad JSON in a successful response maps to g().
                listener.onError(dao.errorMessages.g());
            }
        } else {
            int status = response.code();
            // With status 500 the listener gets j(); with 401 or 599 the error body is read for a
            // server message.
            if (status >= 500 && status < 599) {
                listener.onError(dao.errorMessages.j());
            } else {
                String body;
                try {
                    body = response.errorBody().string();
                } catch (Exception e) {
                    listener.onError(dao.errorMessages.i(status));
                    // The return is required, because body is left unassigned when the read fails.
                    return;
                }
                try {
                    Bs5Response parsed = Bs5Response.fromJson(body);
                    // The server's code and getFa() text become a SimpleError; otherwise i(status)
                    // is used.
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
        // A null appConfig counts as non-debug, and the flag must equal "1" exactly.
        if(dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1")) {
            StringBuilder sb = new StringBuilder();
            errorBody = MessageFormatter.serverDownWithDetail(dao.appText, sb, "\n\n", error);
        }
        else {
            errorBody = dao.appText.getErrorServerOrInternetDown();
        }
        // ErrorMessages.f wraps whichever text was chosen.
        listener.onError(ErrorMessages.f(errorBody));
    }
}
