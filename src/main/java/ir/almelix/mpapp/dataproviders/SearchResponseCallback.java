/*
 * Delivers search results from a Retrofit call to a SearchActivityListener. A successful body is
 * parsed by Post.fromJsonArray for onSuccess. An error-status body is parsed as a Bs5Response to
 * extract the server's error code and text. Read failures, JSON failures, 5xx codes and transport
 * failures each produce an onError value from the shared OnlineDAO.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.SearchActivityListener;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.ErrorMessages;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.MessageFormatter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SearchResponseCallback implements Callback<ResponseBody> {

    public final SearchActivityListener listener;
    /**
     * Provides errorMessages, appConfig and appText for every error path.
     */
    public final OnlineDAO dao;

    public SearchResponseCallback(OnlineDAO dao, SearchActivityListener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {

            String body = "";
            try {
                // Any exception while reading the body, not just IOException, reports h() and
                // returns.
                body = response.body().string();
            } catch (Exception e) {
                listener.onError(dao.errorMessages.h());
                return;
            }

            try{

                // Success bodies go to Post.fromJsonArray rather than Bs5Response, while error
                // bodies below still use Bs5Response.
                listener.onSuccess(Post.fromJsonArray(body));

            }

            catch (JsonParseException e) {
                listener.onError(dao.errorMessages.g());
            }

        }
        else {

            int status_code = response.code();

            // 503 reports j() directly, while 400 or 599 reads the error body.
            if(status_code >= 500 && status_code<599){
                listener.onError(dao.errorMessages.j());
            }
            else {

                String body;
                try {
                    body = response.errorBody().string();
                } catch (Exception e) {
                    listener.onError(dao.errorMessages.i(status_code));
                    // The return is required, because body stays unassigned when the read fails.
                    return;
                }

                try {
                    Bs5Response parsed = Bs5Response.fromJson(body);
                    // The server's code and getFa() text form the error; JSON or null failures
                    // give i(status_code).
                    listener.onError(new SimpleError(parsed.getCode(), parsed.getFa()));
                }

                catch (JsonParseException | NullPointerException e) {
                    listener.onError(dao.errorMessages.i(status_code));
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        String errorBody;
        // Debug detail shows only when appConfig is non-null and its flag equals "1".
        if(dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1")) {
            StringBuilder sb = new StringBuilder();
            errorBody = MessageFormatter.serverDownWithDetail(dao.appText, sb, "\n\n", error);
        }
        else {
            errorBody = dao.appText.getErrorServerOrInternetDown();
        }
        // Whichever text was chosen goes to the listener wrapped by ErrorMessages.f.
        listener.onError(ErrorMessages.f(errorBody));
    }
}
