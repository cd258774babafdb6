package ir.tapsell.plus;

import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The backend's API: every request is one JSON body posted to "api"; a file goes up as a
 * multipart post to the same path.
 */
public interface Mf {

    @Multipart
    @POST("api")
    Call<ResponseBody> a(@Part("key") RequestBody key,
                         @Part("class") RequestBody apiClass,
                         @Part("method") RequestBody apiMethod,
                         @Part("packagename") RequestBody packageName,
                         @Part("user_id") RequestBody userId,
                         @Part MultipartBody.Part file);

    @POST("api")
    Call<ResponseBody> sendMajorRequest(@Body MajorRequestJson request);
}
