/*
 * Delivers a Retrofit call's result to an ActivityHelper.ActivityListener. A readable, parseable
 * success body becomes a Bs5Response for onSuccess, and every other outcome becomes an onError
 * value. Server errors, client errors and transport failures take separate paths, all drawing
 * their messages from the OnlineDAO passed in.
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
 * Callback routing Retrofit outcomes to ActivityHelper.ActivityListener through onSuccess and onError.
 */
public final class ActivityResponseCallbackC implements Callback<ResponseBody> {

    public final ActivityHelper.ActivityListener listener;
    /**
     * Supplies errorMessages for response problems and appText plus appConfig for transport
     * failures.
     */
    public final OnlineDAO dao;

    public ActivityResponseCallbackC(OnlineDAO dao, ActivityHelper.ActivityListener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {

            String body = "";
            try {
                // Reading the body can fail with IOException; that is reported as h(), and the
                // method returns before parsing.
                body = response.body().string();
            } catch (IOException e) {
                listener.onError(dao.errorMessages.h());
                return;
            }

            try {
                // Logic to bind your POJO class if the response is successful
                listener.onSuccess(Bs5Response.fromJson(body));
            } catch (JsonParseException e) {
                // Malformed success JSON is reported as g(), kept apart from the read failure
                // above.
                listener.onError(dao.errorMessages.g());
            }
        } else {

            int status_code = response.code();

            // The range is 500 to 598: a 502 reports j() without reading the error body, while 599
            // or 400 goes on to parse it.
            if(status_code>=500 && status_code<599){
                listener.onError(dao.errorMessages.j());
            }
            else {
                // Logic to manually parse error body because response.body is always null if response is failed
                String body;
                try {
                    body = response.errorBody().string();
                } catch (Exception e) {
                    listener.onError(dao.errorMessages.i(status_code));
                    return;
                }
                try {
                    Bs5Response parsed = Bs5Response.fromJson(body);
                    // The server-supplied code and getFa() text become the error; a parse failure
                    // or NullPointerException here drops to the status-based i() message.
                    listener.onError(new SimpleError(parsed.getCode(), parsed.getFa()));
                } catch (JsonParseException | NullPointerException e) {
                    listener.onError(dao.errorMessages.i(status_code));
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        String errorBody;
        // appConfig is checked for null before its flag is read; only the exact string "1" turns
        // on detailed messages.
        if(dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1")) {
            StringBuilder sb = new StringBuilder();
            errorBody = MessageFormatter.serverDownWithDetail(dao.appText, sb, "\n\n", error);
        }
        else {
            // Outside debug mode the exception text is discarded, and only the generic
            // server-or-internet-down string is shown.
            errorBody = dao.appText.getErrorServerOrInternetDown();
        }
        listener.onError(ErrorMessages.f(errorBody));
    }
}
