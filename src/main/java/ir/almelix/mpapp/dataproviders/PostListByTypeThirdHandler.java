/*
 * Delivers the result of the third post-list request made for PostListByTypeActivity to its
 * PostListByTypeThirdCallback. onResponse reads a 2xx body once, parses it with Post.fromJsonArray
 * and passes the list to onSuccess. Read failures, parse failures and error statuses become errors
 * for onError5. onFailure handles calls that never got an HTTP response. The OnlineDAO's
 * errorMessages build each error, and appConfig's debug flag selects between a detailed and a
 * generic connection message.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.PostListByTypeActivity.PostListByTypeThirdCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.MessageFormatter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostListByTypeThirdHandler implements Callback<ResponseBody> {

    /**
     * appConfig here may be null; the check in onFailure treats null as debug mode off.
     */
    public final OnlineDAO dao;
    public final PostListByTypeThirdCallback callback;

    public PostListByTypeThirdHandler(OnlineDAO dao, PostListByTypeThirdCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The throwable's message is passed through substringClamped with 150 and 0, and the
        // result is used only in the debug text.
        String e = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        String msg;
        if (dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1")) {
            msg = MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", e);
        } else {
            msg = dao.appText.getErrorServerOrInternetDown();
        }
        callback.onError5(dao.errorMessages.f(msg));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String json = "";
            try {
                // Catching Exception also covers a NullPointerException from a null body; both
                // report h(). The return keeps parsing from running on an empty string.
                json = response.body().string();
            } catch (Exception e) {
                callback.onError5(dao.errorMessages.h());
                return;
            }

            try {
                // A JsonParseException thrown by the parse or by onSuccess itself is reported as
                // g().
                callback.onSuccess(Post.fromJsonArray(json));
            } catch (JsonParseException e) {
                callback.onError5(dao.errorMessages.g());
            }

        } else {

            int code = response.code();

            // Codes 500 to 598 go to j(). A 599 fails the upper bound and is parsed like a 4xx.
            if (code >= 500 && code < 599) {

                callback.onError5(dao.errorMessages.j());

            } else {

                String errorJsonString;
                try {
                    errorJsonString = response.errorBody().string();
                }catch (Exception ex){
                    callback.onError5(dao.errorMessages.i(code));
                    return;
                }

                try {
                    Bs5Response responseDetail = Bs5Response.fromJson(errorJsonString);
                    // When the error body is a valid Bs5Response, its code and fa text are passed
                    // on in a SimpleError.
                    callback.onError5(new SimpleError(responseDetail.getCode(), responseDetail.getFa()));
                } catch (JsonParseException | NullPointerException e) {
                    // A NullPointerException, such as from a null parse result, ends like
                    // malformed JSON in i(code).
                    callback.onError5(dao.errorMessages.i(code));
                }

            }

        }
    }

}
