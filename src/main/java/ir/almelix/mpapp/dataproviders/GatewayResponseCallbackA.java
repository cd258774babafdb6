/*
 * Maps each Retrofit outcome onto a GatewayActivityListenerA. onResponse reads the raw body and
 * parses it with Bs5Response.fromJson, calling onSuccess if that works. It calls onError with an
 * errorMessages value when reading or parsing fails or the status is an error. onFailure covers
 * calls that never got a response, building a message from the shared OnlineDAO's text and debug
 * setting.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.GatewayActivityListenerA;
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

public final class GatewayResponseCallbackA implements Callback<ResponseBody> {

    public final GatewayActivityListenerA listener;
    public final OnlineDAO dao;

    public GatewayResponseCallbackA(OnlineDAO dao, GatewayActivityListenerA listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body = "";
            try {
                // Reading consumes the body; on IOException the listener gets h() and the parse
                // step is skipped.
                body = response.body().string();
            } catch (IOException e) {
                listener.onError(dao.errorMessages.h());
                return;
            }
            try {
                listener.onSuccess(Bs5Response.fromJson(body));
            } catch (JsonParseException e) {
                // Unparseable success JSON yields g().
                listener.onError(dao.errorMessages.g());
            }
        } else {
            int status = response.code();
            // Example: status 500 reports j() at once; 403 or 599 instead tries to turn the error
            // body into a server-supplied message.
            if (status >= 500 && status < 599) {
                listener.onError(dao.errorMessages.j());
            } else {
                String body;
                try {
                    body = response.errorBody().string();
                } catch (Exception e) {
                    // A failed read of the error body falls back to i(status) and returns, since
                    // body would otherwise be unassigned.
                    listener.onError(dao.errorMessages.i(status));
                    return;
                }
                try {
                    Bs5Response parsed = Bs5Response.fromJson(body);
                    // If the body parses, the error uses its code and getFa() text; JSON or null
                    // failures fall back to i(status).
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
        // Only a non-null appConfig whose debug flag equals "1" brings the shortened exception
        // message into the text.
        if(dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1")) {
            StringBuilder sb = new StringBuilder();
            errorBody = MessageFormatter.serverDownWithDetail(dao.appText, sb, "\n\n", error);
        }
        else {
            errorBody = dao.appText.getErrorServerOrInternetDown();
        }
        // Both branches are wrapped by ErrorMessages.f before reaching the listener.
        listener.onError(ErrorMessages.f(errorBody));
    }
}
