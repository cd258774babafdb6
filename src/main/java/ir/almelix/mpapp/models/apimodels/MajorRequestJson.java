package ir.almelix.mpapp.models.apimodels;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Body of every major API request: the app key, the backend class and method to run and their
 * parameters. Gson writes it as {"key", "class", "method", "params"}.
 */
public class MajorRequestJson {
    @SerializedName("key")
    private String key;
    @SerializedName("class")
    private String className;
    @SerializedName("method")
    private String method;
    @SerializedName("params")
    private HashMap<String, Object> params;

    public MajorRequestJson(String key, String className, String method, HashMap<String, Object> params) {
        this.key = key;
        this.className = className;
        this.method = method;
        this.params = params;
    }
}
