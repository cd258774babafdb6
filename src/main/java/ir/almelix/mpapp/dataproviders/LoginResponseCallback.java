/*
 * Delivers the login request's outcome to a LoginFragment listener. A 2xx body is not parsed here:
 * its raw text goes straight to onSuccess for the listener to interpret. Error bodies are parsed
 * into Bs5Response so that one server code can be routed to onErrorResponse. Transport failures
 * and 5xx statuses produce messages from the shared OnlineDAO's config, texts and errorMessages,
 * and no state is kept between calls.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.fragments.account.LoginFragment;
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

/**
 * Retrofit callback for the login request. An error body with code {@code 26900} is passed to
 * the listener as the whole response; every other error becomes a {@link SimpleError}.
 */
public final class LoginResponseCallback implements Callback<ResponseBody> {

    /**
     * appConfig may be null; appText and errorMessages are dereferenced directly on the failure
     * and error paths.
     */
    public final OnlineDAO dao;
    public final LoginFragment.LoginResultListener listener;

    public LoginResponseCallback(OnlineDAO dao, LoginFragment.LoginResultListener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        String safeErrorMessage = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        AppConfig appConfig = dao.appConfig;
        String displayMessage;
        // The throwable's text is shown only when a config exists and its debug mode equals "1".
        // Otherwise the plain server-down text is used.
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
            String body;
            try {
                // string() consumes and closes the body, so this is the only read of the login
                // reply.
                body = response.body().string();
            } catch (IOException e) {
                listener.onError(dao.errorMessages.h());
                return;
            }
            try {
                // body is already a String, so a JsonParseException here can come only from inside
                // the listener's onSuccess. The catch then also calls onError.
                listener.onSuccess(body);
            } catch (JsonParseException e) {
                listener.onError(dao.errorMessages.g());
            }
        } else {
            int code = response.code();
            // A status from 500 through 598 reports errorMessages.j() without reading the body.
            // For example, 503 stops here, while 401 continues to the parse below.
            if (code >= 500 && code < 599) {
                listener.onError(dao.errorMessages.j());
            } else {
                String errorBody;
                try {
                    // Catching Exception covers a null errorBody as well as a failed read. Both
                    // report errorMessages.i with the status.
                    errorBody = response.errorBody().string();
                } catch (Exception e) {
                    listener.onError(dao.errorMessages.i(code));
                    return;
                }
                try {
                    Bs5Response res = Bs5Response.fromJson(errorBody);
                    // Any NullPointerException in this block, including one from a null fromJson
                    // result, falls to the i(code) fallback. For example, a 401 whose body fails
                    // to parse ends there.
                    if (res.getCode() == 26900) {
                        listener.onErrorResponse(res);
                    } else {
                        // The code is checked for null before the SimpleError is built. A missing
                        // code also lands in the i(code) fallback.
                        Integer errorCode = Objects.requireNonNull(res.getCode());
                        listener.onError(new SimpleError(errorCode, res.getFa()));
                    }
                } catch (JsonParseException | NullPointerException e) {
                    listener.onError(dao.errorMessages.i(code));
                }
            }
        }
    }
}
