/*
 * Delivers the result of the first post-list request made for PostListByTypeActivity to its
 * PostListByTypeFirstCallback. onResponse reads a 2xx body fully and parses it with
 * Post.fromJsonArray for onSuccess. Error statuses and read or parse failures become errors passed
 * to onError5. onFailure covers calls where no response arrived. All errors are built from the
 * OnlineDAO's errorMessages, and appConfig's debug flag decides whether the throwable's message is
 * shown.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.PostListByTypeActivity.PostListByTypeFirstCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.MessageFormatter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostListByTypeFirstHandler implements Callback<ResponseBody> {

    /**
     * appConfig on this object may be null; the debug check below tests for that first.
     */
    public final OnlineDAO dao;
    public final PostListByTypeFirstCallback callback;

    public PostListByTypeFirstHandler(OnlineDAO dao, PostListByTypeFirstCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        String e = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        String msg;
        // Debug mode is on only when getAppDebugMode returns exactly "1"; then
        // serverDownWithDetail combines appText with the clamped failure message.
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
                // Catching Exception sends both an IOException and a null body's
                // NullPointerException to h(), and return stops the parse below from running.
                json = response.body().string();
            } catch (Exception e) {
                callback.onError5(dao.errorMessages.h());
                return;
            }

            try {
                // onSuccess sits inside the try, so a JsonParseException it throws is also
                // reported as g().
                callback.onSuccess(Post.fromJsonArray(json));
            } catch (JsonParseException e) {
                callback.onError5(dao.errorMessages.g());
            }

        } else {

            int code = response.code();

            // A 502, for example, reports j() without reading the error body, whereas 400 through
            // 499 and 599 go to the parsing branch.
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
                    // A SimpleError carries the server's code and fa text when the error body
                    // parses.
                    callback.onError5(new SimpleError(responseDetail.getCode(), responseDetail.getFa()));
                } catch (JsonParseException | NullPointerException e) {
                    // A NullPointerException, such as from a null parse result, is handled like
                    // malformed JSON with i(code).
                    callback.onError5(dao.errorMessages.i(code));
                }

            }

        }
    }

}
