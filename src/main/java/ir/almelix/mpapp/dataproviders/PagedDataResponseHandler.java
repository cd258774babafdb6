/*
 * Handles the reply to a paged post request for a PostsCallback. A 2xx body is read whole and
 * parsed by Post.fromJsonArray, and the result goes to onSuccess. Network failures, unreadable or
 * unparsable bodies and error statuses are turned into errors for onError5. These errors use the
 * OnlineDAO's errorMessages, and appText is used when the server cannot be reached.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.libraries.ContentLoader.PostsCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.MessageFormatter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PagedDataResponseHandler implements Callback<ResponseBody> {

    /**
     * Source of appConfig, appText and errorMessages; appConfig is checked for null before use.
     */
    public final OnlineDAO dao;
    public final PostsCallback callback;

    public PagedDataResponseHandler(OnlineDAO dao, PostsCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The detail string from substringClamped with 150 and 0 only reaches the user when
        // appDebugMode equals "1".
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
                // The body can be consumed only once. Any exception here, including a
                // NullPointerException from a null body, ends with h() and skips parsing.
                json = response.body().string();
            } catch (Exception e) {
                callback.onError5(dao.errorMessages.h());
                return;
            }

            try {
                // A JsonParseException from the array parse, or from inside onSuccess, becomes
                // g().
                callback.onSuccess(Post.fromJsonArray(json));
            } catch (JsonParseException e) {
                callback.onError5(dao.errorMessages.g());
            }

        } else {

            int code = response.code();

            // 5xx codes below 599 are reported as j(). A 599 or any 4xx instead falls through to
            // parse the error body.
            if (code >= 500 && code < 599) {

                callback.onError5(dao.errorMessages.j());

            } else {

                String errorJsonString;
                try{
                    errorJsonString = response.errorBody().string();
                }catch (Exception ex){
                    callback.onError5(dao.errorMessages.i(code));
                    return;
                }

                try {
                    Bs5Response responseDetail = Bs5Response.fromJson(errorJsonString);
                    // The server's own code and fa text are forwarded when the error body parses
                    // as a Bs5Response.
                    callback.onError5(new SimpleError(responseDetail.getCode(), responseDetail.getFa()));
                } catch (JsonParseException | NullPointerException e) {
                    // Bad JSON, or a NullPointerException such as from a null parse result, leaves
                    // only the status available, so i(code) is sent.
                    callback.onError5(dao.errorMessages.i(code));
                }

            }

        }
    }

}
