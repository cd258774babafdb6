/*
 * Routes the outcome of a Retrofit quiz request to a QuizCallback. onResponse parses a 2xx body
 * into a Bs5Response for onSuccess, and turns read or parse failures and error statuses into
 * errors for onError2. onFailure covers requests that produced no response. Each error is built by
 * the OnlineDAO's errorMessages, and appText and appConfig shape the connection-failure message.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.QuizActivity.QuizCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.MessageFormatter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class QuizResponseHandler implements Callback<ResponseBody> {

    /**
     * Its appConfig may be null, which the debug check treats as debug off.
     */
    public final OnlineDAO dao;
    public final QuizCallback callback;

    public QuizResponseHandler(OnlineDAO dao, QuizCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        String e = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        String msg;
        if (dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1")) {
            // In debug mode, appText's wording is combined with the failure message after
            // substringClamped with 150 and 0; otherwise the plain down message is used.
            msg = MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", e);
        } else {
            msg = dao.appText.getErrorServerOrInternetDown();
        }
        callback.onError2(dao.errorMessages.f(msg));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String json = "";
            try {
                // Reading fails into h() for any exception, including a null body, and return
                // skips parsing.
                json = response.body().string();
            } catch (Exception e) {
                callback.onError2(dao.errorMessages.h());
                return;
            }
            try {
                // A JsonParseException from the parse or from inside onSuccess is reported as g().
                callback.onSuccess(Bs5Response.fromJson(json));
            } catch (JsonParseException e) {
                callback.onError2(dao.errorMessages.g());
            }
        } else {

            int code = response.code();

            // A 500 to 598 status reports j(); a 404, for example, instead reads and parses the
            // error body.
            if (code >= 500 && code < 599) {

                callback.onError2(dao.errorMessages.j());

            } else {

                String errorJsonString;
                try {
                    errorJsonString = response.errorBody().string();
                }catch (Exception ex){
                    callback.onError2(dao.errorMessages.i(code));
                    return;
                }

                try {
                    Bs5Response responseDetail = Bs5Response.fromJson(errorJsonString);
                    callback.onError2(new SimpleError(responseDetail.getCode(), responseDetail.getFa()));
                } catch (JsonParseException | NullPointerException e) {
                    // Unreadable JSON, or a NullPointerException such as from a null parse result,
                    // leaves only the status to report through i(code).
                    callback.onError2(dao.errorMessages.i(code));
                }

            }

        }
    }
}
