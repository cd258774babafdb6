/*
 * Turns a Retrofit answer with a raw body into exactly one listener call: onSuccess with the
 * parsed Bs5Response, or onError2 with a SimpleError. Success and error bodies both go through
 * Bs5Response.fromJson. On an error status, the server's own code and fa text are passed on as the
 * error. onFailure builds its text from the app texts instead.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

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
 * Answer of a request whose success body is a Bs5Response, handed to a BasicResponseListener
 * with the same error handling as OnlineDAO's own requests: 5xx gives j(), another status the
 * server's code and fa text from the error body (i(code) when it does not parse), a failed call
 * the generic text (with the detail in debug mode).
 */
public class BasicResponseCallback implements Callback<ResponseBody> {
    /**
     * The DAO supplies the error texts, the app config and the app texts; every path below calls
     * the listener once and returns.
     */
    public final OnlineDAO onlineDAO;
    public final OnlineDAO.BasicResponseListener listener;

    public BasicResponseCallback(OnlineDAO onlineDAO, OnlineDAO.BasicResponseListener listener) {
        this.onlineDAO = onlineDAO;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String rawData;
            try {
                // A body that cannot be read gives errorMessages.h(); one that reads but does not
                // parse as a Bs5Response gives g().
                rawData = response.body().string();
            } catch (IOException e) {
                listener.onError2(onlineDAO.errorMessages.h());
                return;
            }
            Bs5Response bs5Response;
            try {
                bs5Response = Bs5Response.fromJson(rawData);
            } catch (JsonParseException e) {
                listener.onError2(onlineDAO.errorMessages.g());
                return;
            }
            listener.onSuccess(bs5Response);
            return;
        }
        int code = response.code();
        // Codes 500 through 598 skip the error body and report j() at once.
        if (code >= 500 && code < 599) {
            listener.onError2(onlineDAO.errorMessages.j());
            return;
        }
        String rawData;
        try {
            // Any failure reading the error body, including a missing one (null errorBody), falls
            // back to i(code).
            rawData = response.errorBody().string();
        } catch (Exception e) {
            listener.onError2(onlineDAO.errorMessages.i(code));
            return;
        }
        Bs5Response bs5Response;
        try {
            bs5Response = Bs5Response.fromJson(rawData);
        } catch (JsonParseException | NullPointerException e) {
            listener.onError2(onlineDAO.errorMessages.i(code));
            return;
        }
        // Example: a 403 whose body parses gives SimpleError(bs5Response.getCode(),
        // bs5Response.getFa()) rather than a text built from 403.
        listener.onError2(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        String out;
        // Debug mode means the config's app debug mode is the string "1". Then the clamped
        // throwable message follows the server-down text after a blank line. With no appConfig the
        // generic text is used.
        if (onlineDAO.appConfig != null && onlineDAO.appConfig.getAppDebugMode().equals("1")) {
            out = MessageFormatter.serverDownWithDetail(onlineDAO.appText, new StringBuilder(), "\n\n", error);
        } else {
            out = onlineDAO.appText.getErrorServerOrInternetDown();
        }
        listener.onError2(ErrorMessages.f(out));
    }
}
