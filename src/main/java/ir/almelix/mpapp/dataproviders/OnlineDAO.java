/*
 * Sends the app's requests to its server and turns each answer into a call on a listener supplied
 * by the caller. The constructor starts an asynchronous setup on a TaskRunner. Only when that
 * setup's onReady runs are apiService, errorMessages and appKey filled in, and then
 * TaskListener.onComplete fires, so request methods must wait for it. Each request except the
 * upload builds a HashMap that starts with a packagename pair, wraps it with appKey and a class
 * and method name in a MajorRequestJson, and enqueues it through apiService. Most response
 * handlers sort the outcome the same way: a readable 2xx body parsed into a model, a 500 to 598
 * status, any other status whose error body may carry a server message, or a transport failure.
 */
package ir.almelix.mpapp.dataproviders;

import android.content.Context;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.api.MajorAPIClient;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.libraries.TaskRunner;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.ReferralData;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.FullFormVal;
import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.tapsell.plus.ErrorMessages;
import ir.tapsell.plus.Mf;
import ir.tapsell.plus.Nf;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.T6;
import ir.tapsell.plus.MessageFormatter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineDAO {

    /**
     * Implemented in native code from the JNIEncrypt library loaded below. Its string result
     * becomes appKey in onReady, and EngineAkTask returns it too.
     */
    private native String EngineAK();

    static {
        // Runs once when the class is initialized, before any constructor, so the native EngineAK
        // can be bound when onReady or EngineAkTask calls it. If the library cannot be found,
        // loadLibrary throws UnsatisfiedLinkError and the class cannot be initialized.
        System.loadLibrary("JNIEncrypt");
    }

    /**
     * Final, and assigned as the constructor's last statement. The setup callback reads the local
     * apiClient it captured, not this field, so that order does not affect onReady.
     */
    public final MajorAPIClient apiClient;
    /**
     * Set when the setup ends, before the TaskListener hears onComplete. Every response handler
     * dereferences it.
     */
    public ErrorMessages errorMessages;
    /**
     * Set when the setup ends, like errorMessages. Every request method calls it before anything
     * is sent.
     */
    public Mf apiService;

    /**
     * Each instance gets its own runner. The setup in the constructor runs on a separate local
     * TaskRunner, not on this one.
     */
    public final TaskRunner taskRunner = new TaskRunner();

    /**
     * Read by the onFailure handlers to build the message for a failed call, and passed to
     * ErrorMessages in onReady.
     */
    public final AppText appText;
    /**
     * May be null. Each debug check tests it for null before reading getAppDebugMode, and only the
     * exact value "1" turns on the detailed messages.
     */
    public final AppConfig appConfig;
    /**
     * Needed by AppUtil.getDeviceId in the requests that send a device_id taken from the device:
     * c, d and loadRootConfig.
     */
    public final Context context;

    /**
     * Starts empty and is replaced by the EngineAK result in onReady. Each request reads it when
     * it builds its MajorRequestJson or its upload parts, so whatever value is current at send
     * time goes out.
     */
    public String appKey = "";
    /**
     * Stores the text, config and context that the request methods read later. It then hands a
     * setup task for a new MajorAPIClient to a TaskRunner; when it ends, apiService, errorMessages
     * and appKey are set and the TaskListener hears onComplete.
     */
    public OnlineDAO(AppText _appText, AppConfig _appConfig, Context _context,
                     TaskListener taskListener) {
        // string decodes whose results are discarded
        T6.B(-188909192902485L);
        T6.B(-188818998589269L);
        T6.B(-188707329439573L);
        T6.B(-188754574079829L);
        T6.B(-188651494864725L);
        T6.B(-188668674733909L);
        T6.B(-188612840159061L);
        T6.B(-188376616957781L);
        T6.B(-188415271663445L);
        T6.B(-188247767938901L);
        T6.B(-188256357873493L);
        T6.B(-188264947808085L);
        T6.B(-188273537742677L);
        T6.B(-188204818265941L);
        T6.B(-188071674279765L);
        T6.B(-187852630947669L);
        T6.B(-187633587615573L);
        T6.B(-187655062452053L);
        T6.B(-187539098335061L);
        T6.B(-187560573171541L);
        T6.B(-187582048008021L);
        T6.B(-187603522844501L);
        T6.B(-187487558727509L);
        T6.B(-187388774479701L);
        T6.B(-187397364414293L);
        new StringParser();
        // These three fields are set before the setup starts, so onReady can read appText when it
        // builds ErrorMessages.
        this.context = _context;
        this.appText = _appText;
        this.appConfig = _appConfig;

        // Created here and captured by both the callable and the listener below. Its adProvider
        // becomes apiService once the setup reports ready.
        MajorAPIClient apiClient = new MajorAPIClient();
        // A new runner just for this one setup task, separate from the taskRunner field.
        TaskRunner runner = new TaskRunner();
        T6.B(-188909192902485L);
        T6.B(-188818998589269L);
        T6.B(-188707329439573L);
        T6.B(-188754574079829L);
        T6.B(-188651494864725L);
        T6.B(-188668674733909L);
        T6.B(-188612840159061L);
        T6.B(-188376616957781L);
        T6.B(-188415271663445L);
        T6.B(-188247767938901L);
        T6.B(-188256357873493L);
        T6.B(-188264947808085L);
        T6.B(-188273537742677L);
        T6.B(-188204818265941L);
        T6.B(-188071674279765L);
        // Of this repeated sequence of calls, only four results are kept, as path2, path1, path3
        // and path4 in the order they occur. Each then gets a fixed suffix when the setup is
        // built.
        String path2 = T6.B(-187852630947669L);
        T6.B(-187633587615573L);
        String path1 = T6.B(-187655062452053L);
        T6.B(-187539098335061L);
        String path3 = T6.B(-187560573171541L);
        String path4 = T6.B(-187582048008021L);
        T6.B(-187603522844501L);
        T6.B(-187487558727509L);
        T6.B(-187388774479701L);
        T6.B(-187397364414293L);

        // executeAsync receives the client's EngineCallable and an Nf built from the client, the
        // four suffixed paths and a SetupListener. The two listener methods below are the only
        // place where the setup result reaches this object.
        runner.executeAsync(
                apiClient.new EngineCallable(),
                new Nf(apiClient, path1.concat("test1"), path2.concat("test2"), path3.concat("test3"), path4.concat("test5"), new Nf.SetupListener() {
                    @Override
                    public void onReady() {
                        // The order matters here. apiService, errorMessages and appKey are all set
                        // before taskListener.onComplete, so code that reacts to onComplete can
                        // send requests straight away.
                        apiService = apiClient.adProvider;
                        errorMessages = new ErrorMessages(appText);
                        appKey = EngineAK();
                        taskListener.onComplete();
                    }

                    @Override
                    public void onFailed(String error) {
                        // On failure none of the three fields is set, so apiService stays null and
                        // any request method would throw NullPointerException when it calls
                        // sendMajorRequest or a. The listener receives only the error text.
                        taskListener.onError(error);
                    }
                }));

        // Assigned after executeAsync has been called, so the setup may already be running at this
        // point.
        this.apiClient = apiClient;
    }


    /**
     * Callback pair for c. onError8 receives every kind of failure, including transport failures,
     * and onSuccess receives the parsed Bs5Response.
     */
    public interface PendingPurchaseListener {
        void onError8(SimpleError error);

        void onSuccess(Bs5Response response);
    }

    public final void c(String user_id, String purchase_type, String type_id,
                  String market, PendingPurchaseListener listener) {
        // mapOfPairs is given alternating keys and values, so the map begins with packagename
        // mapped to the fixed package string and user_id mapped to the argument. The later puts
        // add to it, and putting a key that is already present replaces its value.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "user_id",
                user_id);
        map.put("type_id", type_id);
        map.put("market", market);
        map.put("purchase_type", purchase_type);
        // The device name and id come from AppUtil. getDeviceId needs the context stored by the
        // constructor.
        map.put("device_name", AppUtil.getDeviceName());
        map.put("device_id", AppUtil.getDeviceId(context));

        // appKey is read at this moment, so the value set by onReady is the one sent. The class
        // and method strings, Purchase and create_pending_purchase_bazaar_myket, select the server
        // routine.
        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "Purchase", "create_pending_purchase_bazaar_myket", map);

        // enqueue returns at once. Retrofit later runs exactly one of onResponse or onFailure, so
        // the result never reaches the caller's stack.
        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful is true only for statuses 200 to 299. Every other status goes to
                // the else branch, even when the server sent a body.
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        // string() reads the whole body, and a body can be read only once. An
                        // IOException here becomes the h() error and ends the handler before any
                        // parsing.
                        rawData = response.body().string();
                    } catch (IOException e) {
                        if (listener != null) listener.onError8(errorMessages.h());
                        return;
                    }

                    try {
                        // A body that is not valid JSON for Bs5Response raises JsonParseException,
                        // which becomes the g() error. onSuccess is called only after parsing has
                        // finished.
                        Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                        if (listener != null) listener.onSuccess(bs5Response);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError8(errorMessages.g());
                    }
                } else {

                    {
                        // Statuses 500 to 598 get the j() error without the body being read. 599
                        // fails the code < 599 test and goes to the error-body branch, as 404
                        // does. For example, 503 gives j(), while 404 reads the body and, if it
                        // parses, forwards the code and getFa text it contains.
                        int code = response.code();
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError8(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                // The error body may be absent, so any Exception here, not only
                                // IOException, ends the handler with the i(code) error built from
                                // the HTTP status.
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError8(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                // The server's own error code and its getFa message replace the
                                // HTTP status. A NullPointerException raised while parsing or
                                // reading them falls back to i(code).
                                if (listener != null) listener.onError8(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError8(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The throwable's message is passed through substringClamped with 150 and 0 before
                // use, and it is shown only in debug mode.
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out;
                // Only when appConfig exists and its debug mode is exactly "1" is the detail
                // included. In that case serverDownWithDetail receives the text, a new
                // StringBuilder, a blank-line separator and the clamped message. Otherwise the
                // plain server-or-internet-down text is used.
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                // ErrorMessages.f turns the text into the SimpleError the listener takes. This
                // path calls the listener without a null check, so it needs a non-null listener.
                listener.onError8(ErrorMessages.f(out));
            }
        });
    }

    /**
     * Callback pair for b, split the same way as PendingPurchaseListener but reporting failures
     * through onError7.
     */
    public interface PurchaseListener {
        void onError7(SimpleError error);

        void onSuccess(Bs5Response response);
    }

    /* Purchase check */
    public final void b(String user_id, String purchase_id, String packageName,
                  String token, PurchaseListener listener) {
        // Checks a purchase with the server (Purchase/check_purchase_bazaar_myket). The
        // packageName argument is sent under the key market and purchase_id under purchaseid.
        // Unlike c, this request adds no device fields.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "user_id",
                user_id);
        map.put("purchaseid", purchase_id);
        map.put("market", packageName);
        map.put("token", token);

        // The purchase id and token reach the server only through this map. The map is not kept
        // after the call is queued.
        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "Purchase", "check_purchase_bazaar_myket", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (IOException e) {
                        if (listener != null) listener.onError7(errorMessages.h());
                        return;
                    }

                    try {
                        // Success bodies and error bodies both parse as Bs5Response here, and only
                        // the listener method that receives them differs.
                        Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                        if (listener != null) listener.onSuccess(bs5Response);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError7(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        // For example, a 502 answer to a purchase check gives onError7 with j(). A
                        // 403 whose body parses as Bs5Response gives onError7 with that body's
                        // code and Persian text.
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError7(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError7(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                if (listener != null) listener.onError7(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError7(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out;
                // Same debug rule as in c: detailed text only when the debug mode is "1", and the
                // plain message otherwise.
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError7(ErrorMessages.f(out));
            }
        });
    }

    /**
     * onSuccess receives the raw body text, not a parsed model. onSpecialError receives the whole
     * Bs5Response when the server answers with code 26900, so the caller can read more than the
     * message.
     */
    public interface OtpListener {
        void onError6(SimpleError error);
        void onSuccess(String user_id);
        void onSpecialError(Bs5Response bs5Response);
    }

    /* check otp */
    public final void d(String otp, String identity, String newpass, OtpListener listener) {
        // Checks an OTP for an identity (User/check_otp). It sends newpass with the OTP, plus the
        // device name and id.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "identity",
                identity);
        map.put("otp", otp);
        map.put("newpass", newpass);
        map.put("device_name", AppUtil.getDeviceName());
        map.put("device_id",AppUtil.getDeviceId(context));

        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "User", "check_otp", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (IOException e) {
                        if (listener != null) listener.onError6(errorMessages.h());
                        return;
                    }

                    try {
                        // The body is passed on as a string without parsing, so the
                        // JsonParseException catch fires only if the listener itself throws one.
                        if (listener != null) listener.onSuccess(rawData);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError6(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError6(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError6(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                // Code 26900 is the only server code sent to onSpecialError, and
                                // every other parsed code becomes a SimpleError with getFa. For
                                // example, an error body with code 26900 reaches onSpecialError,
                                // and one with code 400 reaches onError6.
                                if (bs5Response.getCode() == 26900) {
                                    if (listener != null) listener.onSpecialError(bs5Response);
                                } else {
                                    if (listener != null) listener.onError6(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                                }
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError6(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError6(ErrorMessages.f(out));
            }
        });
    }

    /**
     * Shared by g and votePoll. Both deliver a FullPollVal on success and report every failure
     * through onError12.
     */
    public interface PollListener {
        void onError12(SimpleError error);

        void onSuccess(FullPollVal root);
    }

    /* Get Poll */
    public final void g(String id, PollListener listener) {
        // Fetches one poll by id (Poll/get). Only the packagename and id pairs are sent.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "id",
                id);


        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "Poll", "get", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (IOException e) {
                        if (listener != null) listener.onError12(errorMessages.h());
                        return;
                    }

                    try {
                        // The success body parses as FullPollVal, while error bodies below still
                        // parse as Bs5Response.
                        FullPollVal bs5Response = FullPollVal.fromJson(rawData);
                        if (listener != null) listener.onSuccess(bs5Response);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError12(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        if (code >= 500 && code < 599) {
                            // Same status split as the other methods: 500 to 598 gives j(), and
                            // anything else is read as a server message.
                            if (listener != null) listener.onError12(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError12(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                if (listener != null) listener.onError12(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError12(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError12(ErrorMessages.f(out));
            }
        });
    }


    /* Vote in a poll */
    public final void votePoll(String poll_id, String option_id, String user_id, String device_id, PollListener listener) {
        // The answer is the poll with its counts after the vote, parsed like Poll/get.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "id",
                poll_id);
        // Along with the poll id, the option, the user and the caller's device_id are sent. Unlike
        // c and d, this method does not read the device id from context.
        map.put("option_id", option_id);
        map.put("user_id", user_id);
        map.put("device_id", device_id);

        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "Poll", "vote", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // One try block covers every branch, so an IOException, JsonParseException or
                // NullPointerException anywhere, even on a 2xx answer, ends in i(response.code()).
                // For example, status 200 with a non-JSON body gives i(200), where Poll/get would
                // give g().
                try {
                    if (response.isSuccessful()) {
                        listener.onSuccess(FullPollVal.fromJson(response.body().string()));
                    } else if (response.code() >= 500 && response.code() < 599) {
                        listener.onError12(errorMessages.j());
                    } else {
                        // A 4xx answer forwards the server's code and getFa text just as the other
                        // methods do. If the error body is missing, the NullPointerException is
                        // caught by the shared catch below.
                        Bs5Response bs5Response = Bs5Response.fromJson(response.errorBody().string());
                        listener.onError12(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                    }
                } catch (IOException | JsonParseException | NullPointerException e) {
                    listener.onError12(errorMessages.i(response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No debug detail here: the failure text is always the plain
                // server-or-internet-down message, whatever appConfig says.
                listener.onError12(ErrorMessages.f(appText.getErrorServerOrInternetDown()));
            }
        });
    }


    /**
     * Callback pair for f, which delivers the form parsed as FullFormVal.
     */
    public interface FormListener {
        void onError10(SimpleError error);

        void onSuccess(FullFormVal root);
    }

    /* Get Form */
    public final void f(String id, FormListener listener) {
        // Fetches a form (Form/get). mapOfPairs supplies form_version "2" as its second pair, and
        // the id is put into the map afterwards.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "form_version",
                "2");
        map.put("id", id);


        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "Form", "get", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (IOException e) {
                        if (listener != null) listener.onError10(errorMessages.h());
                        return;
                    }

                    try {
                        // A body that does not match FullFormVal raises JsonParseException and
                        // gives g(). Error statuses still go through Bs5Response below.
                        FullFormVal bs5Response = FullFormVal.fromJson(rawData);
                        if (listener != null) listener.onSuccess(bs5Response);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError10(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError10(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError10(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                if (listener != null) listener.onError10(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError10(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError10(ErrorMessages.f(out));
            }
        });
    }


    /* Add fav */
    public final void addPostToFav(String user_id, String post_type,
                  String post_id, BasicResponseListener listener) {
        // Adds a post to the user's favourites (Post/add_post_to_fav), identified by post_type and
        // post_id. The answer is a Bs5Response passed to BasicResponseListener.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "user_id",
                user_id);
        map.put("post_type", post_type);
        map.put("post_id", post_id);

        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "Post", "add_post_to_fav", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (IOException e) {
                        if (listener != null) listener.onError2(errorMessages.h());
                        return;
                    }

                    try {
                        // The server's confirmation is passed on as parsed, and this method does
                        // not look at its contents.
                        Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                        if (listener != null) listener.onSuccess(bs5Response);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError2(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError2(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError2(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                if (listener != null) listener.onError2(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError2(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError2(ErrorMessages.f(out));
            }
        });
    }

    /**
     * Used by addPostToFav, removePostFromFav, l and p. All of them parse a success body into
     * Bs5Response and report failures through onError2.
     */
    public interface BasicResponseListener {
        void onError2(SimpleError error);

        void onSuccess(Bs5Response bs5Response);
    }

    /* Remover fav */
    public final void removePostFromFav(String user_id, String post_type,
                     String post_id,BasicResponseListener listener) {
        // Sends the same fields as addPostToFav. Only the server method name,
        // remove_post_from_fav, differs.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "user_id",
                user_id);
        map.put("post_type", post_type);
        map.put("post_id", post_id);

        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "Post", "remove_post_from_fav", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (IOException e) {
                        if (listener != null) listener.onError2(errorMessages.h());
                        return;
                    }

                    try {
                        Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                        if (listener != null) listener.onSuccess(bs5Response);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError2(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        if (code >= 500 && code < 599) {
                            // A 5xx answer to a removal reports j() without reading the body, so
                            // any server message in it is not shown.
                            if (listener != null) listener.onError2(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError2(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                if (listener != null) listener.onError2(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError2(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError2(ErrorMessages.f(out));
            }
        });
    }

    /**
     * Shared by sendOtpByEmail and sendOtpBySms. onSuccess receives the parsed Bs5Response of the
     * send request.
     */
    public interface OtpSendListener {
        void onError11(SimpleError error);
        void onSuccess(Bs5Response bs5Response);
    }

    /* Send otp on email */
    public final void sendOtpByEmail(String email, OtpSendListener listener) {
        // Asks the server to send an OTP to the given email (User/otp_send_via_email). No device
        // fields are added.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "email",
                email);

        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "User", "otp_send_via_email", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (IOException e) {
                        if (listener != null) listener.onError11(errorMessages.h());
                        return;
                    }

                    try {
                        Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                        if (listener != null) listener.onSuccess(bs5Response);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError11(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError11(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError11(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);

                                if (listener != null) {
                                    // In debug mode the English text is added after getFa on a new
                                    // line. For example, getFa "A" and getEn "B" give "A\nB",
                                    // while outside debug mode only "A" is sent.
                                    String err_message = bs5Response.getFa();
                                    if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                                        err_message = err_message + "\n" + bs5Response.getEn();
                                    }
                                    listener.onError11(new SimpleError(bs5Response.getCode(),err_message));
                                }
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError11(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError11(ErrorMessages.f(out));
            }
        });
    }

    /* Send otp on tel */
    public final void sendOtpBySms(String tel, OtpSendListener listener) {
        // Sends tel under the key phone to User/otp_send_via_sms. The handling below matches
        // sendOtpByEmail, including the English suffix in debug mode.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "phone",
                tel);


        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "User", "otp_send_via_sms", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (IOException e) {
                        if (listener != null) listener.onError11(errorMessages.h());
                        return;
                    }

                    try {
                        Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                        if (listener != null) listener.onSuccess(bs5Response);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError11(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError11(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError11(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                if (listener != null) {
                                    String err_message = bs5Response.getFa();
                                    // The debug check tests appConfig for null first, so a missing
                                    // config only drops the English line.
                                    if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                                        err_message = err_message + "\n" + bs5Response.getEn();
                                    }
                                    listener.onError11(new SimpleError(bs5Response.getCode(),err_message));
                                }
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError11(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError11(ErrorMessages.f(out));
            }
        });
    }

    /* get post list */
    public interface PostListListener {
         /**
          * Shared by j and i. onSuccess receives the list parsed from a JSON array body.
          */
         void onError5(SimpleError error);
         void onSuccess(List<Post> list);
    }

    /* By type */
    public final void j(String type, String order_by, String limit,
                  PostListListener listener) {
        // Lists posts of one type (Post/get_list_by_type). limit and order_by are passed through
        // unchanged as strings.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "type",
                type);
        map.put("limit", limit);
        map.put("order_by", order_by);

        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "Post", "get_list_by_type", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        // Here any Exception while reading the body, not just IOException, leads
                        // to h().
                        rawData = response.body().string();
                    } catch (Exception e) {
                        if (listener != null) listener.onError5(errorMessages.h());
                        return;
                    }

                    try {
                        // Post.fromJsonArray needs the body to be a JSON array of posts. Anything
                        // else raises JsonParseException and leads to g().
                        List<Post> list = Post.fromJsonArray(rawData);
                        if (listener != null) listener.onSuccess(list);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError5(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError5(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError5(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                if (listener != null) listener.onError5(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError5(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                // Declared final and assigned exactly once on each branch, which the compiler
                // enforces.
                final String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder appUsage = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(appText,
                            appUsage,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError5(ErrorMessages.f(out));
            }
        });
    }



    /* By cat */
    public final void i(String cat_id, String order_by, String limit,
                  PostListListener listener) {
        // Lists posts of one category (Post/get_list_by_cat). It takes the same parameters and
        // handles answers like j, except that the category goes under cat_id.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "cat_id",
                cat_id);
        map.put("limit", limit);
        map.put("order_by", order_by);

        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "Post", "get_list_by_cat", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (Exception e) {
                        listener.onError5(errorMessages.h());
                        return;
                    }

                    try {
                        List<Post> list = Post.fromJsonArray(rawData);
                        // This branch calls the listener without a null check, so a 2xx answer
                        // needs a non-null listener.
                        listener.onSuccess(list);
                    } catch (JsonParseException e) {
                        listener.onError5(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError5(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError5(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                if (listener != null) listener.onError5(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError5(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out = "";
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder appUsage = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            appUsage,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError5(ErrorMessages.f(out));
            }
        });
    }

    /* Get post */
    public interface PostListener {
        /**
         * Callback pair for fetchPost, which delivers one parsed Post.
         */
        void onError4(SimpleError error);
        void onSuccess(Post post);
    }


    public final void fetchPost(String post_id, String user_id, PostListener listener) {
        // Fetches one post for a user (Post/get). The user id is sent as well, and post_id goes
        // under the key id.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "user_id",
                user_id);
        map.put("id", post_id);

        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "Post", "get", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (Exception e) {
                        if (listener != null) listener.onError4(errorMessages.h());
                        return;
                    }

                    try {
                        Post post = Post.fromJson(rawData);
                        if (listener != null) listener.onSuccess(post);
                    } catch (JsonParseException e) {
                        // Unlike the other parsers, a bad post body does not lead to g(). It
                        // builds a SimpleError with code 12 from getErrorWrongJsonType, read
                        // through errorMessages.b cast to AppText, followed by a newline and the
                        // parser's message.
                        if (listener != null) listener.onError4(new SimpleError(12, ((AppText) errorMessages.b).getErrorWrongJsonType() + "\n" + e.getMessage()));
                    }
                } else {

                    {
                        int code = response.code();
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError4(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError4(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                if (listener != null) listener.onError4(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError4(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                final String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder appUsage = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            appUsage,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError4(ErrorMessages.f(out));
            }
        });
    }

    /* get wallet balance */
    public final void l(String user_id, BasicResponseListener listener) {
        // Requests the wallet balance (User/get_wallet_balance). The user id goes under id, and
        // the Bs5Response the server sends back is passed on as it is.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "id",
                user_id);

        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "User", "get_wallet_balance", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (IOException e) {
                        if (listener != null) listener.onError2(errorMessages.h());
                        return;
                    }

                    try {
                        Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                        if (listener != null) listener.onSuccess(bs5Response);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError2(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        // For example, a 500 answer gives j(), while a 401 with a parseable body
                        // passes on the server's code and text.
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError2(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError2(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                if (listener != null) listener.onError2(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError2(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError2(ErrorMessages.f(out));
            }
        });
    }

    /* get appconfig update */
    public interface AppConfigListener {
         /**
          * Callback pair for loadRootConfig, which delivers the parsed RootConfig.
          */
         void onError3(SimpleError error);
         void onSuccess(RootConfig rts);
    }

    public final void loadRootConfig(String user_id,AppConfigListener listener) {
        // Loads the root configuration (AppConfig/get) for a user and sends the device name and
        // id, as c and d do.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "user_id",
                user_id);
        map.put("device_name", AppUtil.getDeviceName());
        map.put("device_id", AppUtil.getDeviceId(context));

        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "AppConfig", "get", map);


        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (IOException e) {
                        if (listener != null) listener.onError3(errorMessages.h());
                        return;
                    }

                    try {
                        // RootConfig.fromJson parses the whole success body. A body that does not
                        // match gives g().
                        RootConfig rts = RootConfig.fromJson(rawData);
                        if (listener != null) listener.onSuccess(rts);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError3(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError3(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError3(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                if (listener != null) listener.onError3(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError3(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError3(ErrorMessages.f(out));
            }
        });
    }

    /* File upload */
    public interface UploadListener {
        /**
         * onSuccess receives only the url field read from the answer, not the whole body.
         */
        void onError9(SimpleError error);
        void onSuccess(String url);
    }
    public final void uploadFile(String user_id,File imgFile,
                  UploadListener listener) {
        // The file's name is read here. The same name is passed again to createFormData below.
        String imgFileName = imgFile.getName();

        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imgFile.getName(), requestFile);
        // This local appKey part wraps this.appKey, the field. Inside this method the bare name
        // appKey means the RequestBody.
        RequestBody appKey = RequestBody.create(MediaType.parse("text/plain"), this.appKey);
        // In a multipart request the class and method names travel as plain-text parts rather than
        // inside a MajorRequestJson.
        RequestBody apiClass = RequestBody.create(MediaType.parse("text/plain"), "Upload");
        RequestBody apiMethod = RequestBody.create(MediaType.parse("text/plain"), "file_upload");

        // The package name and user id parts carry the same values that the JSON requests send in
        // their maps.
        RequestBody packageNameRB = RequestBody.create(MediaType.parse("text/plain"), "com.example.app");
        RequestBody userIdRB = RequestBody.create(MediaType.parse("text/plain"), user_id);

        // The parts are handed to apiService.a in this order: key, class, method, package name,
        // user id, then the file part.
        Call<ResponseBody> call = apiService.a(appKey, apiClass, apiMethod, packageNameRB, userIdRB, body);

        // finally, execute the request
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";String url = "";
                    try {
                        // Reading the body and extracting url share one catch. An IOException, a
                        // body that is not a JSON object, or a missing url all give h(), not g().
                        // For example, {"url":"x"} yields x, while {} throws JSONException and
                        // gives h().
                        rawData = response.body().string();
                        JSONObject jsonObject = new JSONObject(rawData);
                        url = jsonObject.getString("url");
                    } catch (Exception e) {
                        listener.onError9(errorMessages.h());
                        return;
                    }

                    try {
                        // Parsing has already finished above, so the JsonParseException catch
                        // fires only if onSuccess throws one.
                        listener.onSuccess(url);
                    } catch (JsonParseException e) {
                        listener.onError9(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        // Every branch of this handler calls the listener without a null check, so
                        // uploadFile needs a non-null listener.
                        if (code >= 500 && code < 599) {
                            listener.onError9(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                listener.onError9(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                listener.onError9(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                listener.onError9(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError9(ErrorMessages.f(out));
            }
        });
    }


    /* Update profile data */
    public final void p(String user_id, String name, String province,
                  String city, String melli_code, String address,
                  String postal_code, String credit_card_num, BasicResponseListener listener) {
        // Updates the user's profile (User/user_info_update). The user id goes under id and
        // credit_card_num under credit_card_number, while the other arguments use their own names
        // as keys.
        HashMap map = StyleHelper.mapOfPairs(
                "packagename",
                "com.example.app",
                "id",
                user_id);
        map.put("name", name);
        map.put("province", province);
        map.put("city",city);
        map.put("melli_code", melli_code);
        map.put("address", address);
        map.put("postal_code", postal_code);
        map.put("credit_card_number", credit_card_num);

        MajorRequestJson majorRequestJson = new MajorRequestJson(appKey, "User", "user_info_update", map);

        apiService.sendMajorRequest(majorRequestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawData = "";
                    try {
                        rawData = response.body().string();
                    } catch (IOException e) {
                        if (listener != null) listener.onError2(errorMessages.h());
                        return;
                    }

                    try {
                        Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                        if (listener != null) listener.onSuccess(bs5Response);
                    } catch (JsonParseException e) {
                        if (listener != null) listener.onError2(errorMessages.g());
                    }
                } else {

                    {
                        int code = response.code();
                        // A 5xx answer to a profile update gives j(), and any other failing status
                        // shows the server's message when its body parses.
                        if (code >= 500 && code < 599) {
                            if (listener != null) listener.onError2(errorMessages.j());
                        } else {
                            String rawData = "";
                            try {
                                rawData = response.errorBody().string();
                            } catch (Exception e) {
                                if (listener != null) listener.onError2(errorMessages.i(code));
                                return;
                            }
                            try {
                                Bs5Response bs5Response = Bs5Response.fromJson(rawData);
                                if (listener != null) listener.onError2(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                            } catch (JsonParseException | NullPointerException e) {
                                if (listener != null) listener.onError2(errorMessages.i(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String error = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
                final String out;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    final StringBuilder builder = new StringBuilder();
                    out = MessageFormatter.serverDownWithDetail(
                            appText,
                            builder,
                            "\n\n",
                            error
                    );
                } else {
                    out = appText.getErrorServerOrInternetDown();
                }
                listener.onError2(ErrorMessages.f(out));
            }
        });
    }


    /**
     * Posts and categories of a title search (Post/get_list_by_search_title), answered through Vb
     * kind 8.
     */
    public interface PostAndCatListListener {
        void onSuccess(List<Post> posts, List<CategoriesItem> cats);

        void onError(SimpleError error);
    }

    /** The user's purchases (Purchase/get_all_purchases), answered through Vb kind 5. */
    public interface GetPurchasesListener {
        void onPurchasesLoaded(List<Purchase> purchaseList);

        void onFailure(SimpleError simpleError);
    }

    /** The user's referral summary (User/get_referral_data), answered through Vb's default kind. */
    public interface ReferralDataCallback {
        void getReferralData(ReferralData result);

        void onError(SimpleError error);
    }

    /**
     * Receives the outcome of the constructor's setup. onComplete comes after apiService,
     * errorMessages and appKey are set. onError carries the text from onFailed, and in that case
     * none of the three is set.
     */
    public interface TaskListener {
        void onComplete();

        void onError(String er);
    }

    /**
     * An inner class, so it needs an enclosing OnlineDAO. call returns the same native EngineAK
     * string that onReady stores in appKey, typed as a raw Object.
     */
    public final class EngineAkTask implements Callable {
        @Override
        public final Object call() {
            return EngineAK();
        }
    }
}
