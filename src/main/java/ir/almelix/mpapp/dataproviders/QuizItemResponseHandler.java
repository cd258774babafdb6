/*
 * Feeds the result of a Retrofit quiz-item request to a QuizItemCallback. On a 2xx status the body
 * is read once, parsed into a Bs5Response and given to onSuccess. Other outcomes produce an error
 * for onError2: no response, an unreadable or malformed body, or an error status. These errors
 * come from the OnlineDAO's errorMessages, and appConfig decides whether the failure message is
 * shown.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.QuizActivity.QuizItemLoader.QuizItemCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.MessageFormatter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class QuizItemResponseHandler implements Callback<ResponseBody> {

    /**
     * Supplies appConfig, appText and errorMessages; appConfig is null-checked before use.
     */
    public final OnlineDAO dao;
    public final QuizItemCallback callback;

    public QuizItemResponseHandler(OnlineDAO dao, QuizItemCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        String e = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        String msg;
        // Only a debug-mode value of exactly "1" makes serverDownWithDetail include the
        // throwable's message after substringClamped with 150 and 0.
        if (dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1")) {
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
                // Any exception during the read, including a NullPointerException from a null
                // body, reports h() and returns before parsing.
                json = response.body().string();
            } catch (Exception e) {
                callback.onError2(dao.errorMessages.h());
                return;
            }
            try {
                // Parsing and onSuccess share one try, so a JsonParseException from either becomes
                // g().
                callback.onSuccess(Bs5Response.fromJson(json));
            } catch (JsonParseException e) {
                callback.onError2(dao.errorMessages.g());
            }
        } else {

            int code = response.code();

            // A status from 500 to 598 reports j() and leaves the error body unread.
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
                    // The server's code and fa text are forwarded when the error body parses.
                    callback.onError2(new SimpleError(responseDetail.getCode(), responseDetail.getFa()));
                } catch (JsonParseException | NullPointerException e) {
                    // A NullPointerException, such as from a null parse result, gets the same
                    // i(code) fallback as bad JSON.
                    callback.onError2(dao.errorMessages.i(code));
                }

            }

        }
    }
}
