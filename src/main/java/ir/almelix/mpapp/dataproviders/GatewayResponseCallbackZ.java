/*
 * Turns Retrofit responses and failures into calls on a GatewayActivityListenerZ. A 2xx body is
 * read and parsed into a Bs5Response for onSuccess. Read and parse problems, 5xx codes and other
 * error codes are mapped to onError values from OnlineDAO.errorMessages. Transport failures use
 * appText, with the exception message added only in debug mode.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.GatewayActivityListenerZ;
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

public final class GatewayResponseCallbackZ implements Callback<ResponseBody> {

    public final GatewayActivityListenerZ listener;
    /**
     * Shared provider of message factories and configuration, read on every callback.
     */
    public final OnlineDAO dao;

    public GatewayResponseCallbackZ(OnlineDAO dao, GatewayActivityListenerZ listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body = "";
            try {
                // The body can be read as a string only once, and the read may throw; a read error
                // reports h() and returns.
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
            if (status >= 500 && status < 599) {
                // For example, 502 reports j() without touching the body, while 422 reads and
                // parses the error body.
                listener.onError(dao.errorMessages.j());
            } else {
                String body;
                try {
                    body = response.errorBody().string();
                } catch (Exception e) {
                    // Any exception while reading falls back to i(status) and returns, since body
                    // would be unassigned.
                    listener.onError(dao.errorMessages.i(status));
                    return;
                }
                try {
                    Bs5Response parsed = Bs5Response.fromJson(body);
                    // A parsed error passes on its own code and getFa() text; a JSON or null
                    // failure gives i(status).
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
        // The null check on appConfig comes first, so a missing config means the plain message
        // rather than a crash.
        if(dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1")) {
            StringBuilder sb = new StringBuilder();
            errorBody = MessageFormatter.serverDownWithDetail(dao.appText, sb, "\n\n", error);
        }
        else {
            errorBody = dao.appText.getErrorServerOrInternetDown();
        }
        // The chosen text reaches the listener through ErrorMessages.f.
        listener.onError(ErrorMessages.f(errorBody));
    }
}
