/*
 * Turns the outcome of an asynchronous Retrofit call into a call on an EditProfileCallback:
 * onSuccess with a parsed Bs5Response, or onError2 with an error. Retrofit invokes onFailure when
 * no HTTP response arrived and onResponse for any status code. Error texts come from the
 * errorMessages and appText of the shared OnlineDAO. Its appConfig decides whether failure detail
 * is shown.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.EditProfileActivity.SaveListener.EditProfileCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.MessageFormatter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditProfileResponseHandler implements Callback<ResponseBody> {

    /**
     * appConfig on this object may be null, so it is checked before debug mode is read.
     */
    public final OnlineDAO dao;
    public final EditProfileCallback callback;

    public EditProfileResponseHandler(OnlineDAO dao, EditProfileCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The throwable's message, passed through substringClamped with 150 and 0, is used only
        // when debug mode is "1".
        String e = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
        String msg;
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
                // A ResponseBody can be read only once; an IOException while reading ends the call
                // with h().
                json = response.body().string();
            } catch (IOException e) {
                callback.onError2(dao.errorMessages.h());
                return;
            }
            try {
                // The try also wraps onSuccess, so a JsonParseException thrown inside the callback
                // is reported through g() as well.
                callback.onSuccess(Bs5Response.fromJson(json));
            } catch (JsonParseException e) {
                callback.onError2(dao.errorMessages.g());
            }

        } else {

            int code = response.code();

            // Codes 500 to 598 skip the body and go straight to j(). For example, 503 goes there,
            // while 404 or 599 go on to parse the error body.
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
                    callback.onError2(dao.errorMessages.i(code));
                }

            }

        }
    }
}
