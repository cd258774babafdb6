/*
 * Delivers the result of the second post-list request made for PostListByTypeActivity to its
 * PostListByTypeSecondCallback. A successful body becomes a list of Post through
 * Post.fromJsonArray and goes to onSuccess. onError5 receives an error for a network failure, a
 * body that cannot be read or parsed, or a non-2xx status. The OnlineDAO supplies the error
 * builders, and its appConfig controls debug detail.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.PostListByTypeActivity.PostListByTypeSecondCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.MessageFormatter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostListByTypeSecondHandler implements Callback<ResponseBody> {

    /**
     * Provides appConfig, which may be null, along with appText and errorMessages.
     */
    public final OnlineDAO dao;
    public final PostListByTypeSecondCallback callback;

    public PostListByTypeSecondHandler(OnlineDAO dao, PostListByTypeSecondCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        String e = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        String msg;
        // In debug mode the failure message, after substringClamped with 150 and 0, is joined to
        // appText's wording by serverDownWithDetail; otherwise only the generic down text is used.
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
                // Any exception during the single allowed read of the body, including a null body,
                // reports h() and returns.
                json = response.body().string();
            } catch (Exception e) {
                callback.onError5(dao.errorMessages.h());
                return;
            }

            try {
                // The same try covers parsing and delivery, so a JsonParseException from either
                // reports g().
                callback.onSuccess(Post.fromJsonArray(json));
            } catch (JsonParseException e) {
                callback.onError5(dao.errorMessages.g());
            }

        } else {

            int code = response.code();

            // Status codes 500 to 598 report j() without touching errorBody.
            if (code >= 500 && code < 599) {

                callback.onError5(dao.errorMessages.j());

            } else {

                String errorJsonString;
                try {
                    // If the error body cannot be read, i(code) still reports the status, for
                    // example 401.
                    errorJsonString = response.errorBody().string();
                }catch (Exception ex){
                    callback.onError5(dao.errorMessages.i(code));
                    return;
                }

                try {
                    Bs5Response responseDetail = Bs5Response.fromJson(errorJsonString);
                    // A parsed error body passes on the server's code and fa text.
                    callback.onError5(new SimpleError(responseDetail.getCode(), responseDetail.getFa()));
                } catch (JsonParseException | NullPointerException e) {
                    // A NullPointerException, such as from a null parse result, gets the same
                    // i(code) fallback as bad JSON.
                    callback.onError5(dao.errorMessages.i(code));
                }

            }

        }
    }

}
