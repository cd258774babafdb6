/*
 * Adapts a Retrofit callback that receives a raw response body into the poll listener. A
 * successful body is parsed into a FullPollVal. Read failures, parse failures, server-range
 * statuses, structured error bodies and transport failures are each turned into an onError12 call.
 * Error texts come from the owning OnlineDAO's errorMessages and appText, and the debug flag in
 * its appConfig decides whether transport failure details are shown. Each branch that finishes
 * normally reports to the listener once.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.tapsell.plus.ErrorMessages;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.MessageFormatter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OnlineResponseHandler implements Callback<ResponseBody> {

    public final OnlineDAO.PollListener callback;
    public final OnlineDAO onlineDAO;

    public OnlineResponseHandler(OnlineDAO onlineDAO, OnlineDAO.PollListener callback) {
        this.onlineDAO = onlineDAO;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseString;
            try {
                // The body is read into a string before parsing so that a stream I/O failure gets
                // a different error from a malformed body; the return keeps the parse step from
                // running without a string.
                responseString = response.body().string();
            } catch (IOException e) {
                callback.onError12(onlineDAO.errorMessages.h());
                return;
            }
            try {
                FullPollVal pollVal = FullPollVal.fromJson(responseString);
                callback.onSuccess(pollVal);
            } catch (JsonParseException e) {
                callback.onError12(onlineDAO.errorMessages.g());
            }
        } else {
            int code = response.code();
            // Codes 500 through 598 skip the error body and report j() at once; for example 503
            // lands here, while 404 goes on to parse the body.
            if (code >= 500 && code < 599) {
                callback.onError12(onlineDAO.errorMessages.j());
            } else {
                String errorString;
                try {
                    errorString = response.errorBody().string();
                } catch (Exception ig) {
                    callback.onError12(onlineDAO.errorMessages.i(code));
                    return;
                }
                try {
                    // The server's own code and getFa text are forwarded; NullPointerException is
                    // caught so that a null parse result also falls back to i(code).
                    Bs5Response error = Bs5Response.fromJson(errorString);
                    callback.onError12(new SimpleError(error.getCode(), error.getFa()));
                } catch (JsonParseException | NullPointerException e) {
                    callback.onError12(onlineDAO.errorMessages.i(code));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // er is the failure message after substringClamped with 150 and 0, and it is only shown
        // when debug mode is on.
        String er = TaggedDispatcher.substringClamped(150, 0, t.getMessage());

        // In debug mode the raw failure message is appended to the generic error text
        String ww = onlineDAO.appConfig != null && onlineDAO.appConfig.getAppDebugMode().equals("1")
                ? MessageFormatter.serverDownWithDetail(onlineDAO.appText, new StringBuilder(), "\n\n", er)
                : onlineDAO.appText.getErrorServerOrInternetDown();

        // The chosen text goes through ErrorMessages.f before it reaches the listener.
        callback.onError12(ErrorMessages.f(ww));
    }
}
