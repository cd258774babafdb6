package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The common answer of the major API. code is boxed, so a body without a code reads as null;
 * fa and en carry the message, data and data2 the payload as text.
 */
public class Bs5Response {
    @SerializedName("code")
    private Integer code;
    @SerializedName("fa")
    private String fa = "";
    @SerializedName("en")
    private String en = "";
    @SerializedName("data")
    private String data = "";
    @SerializedName("data2")
    private String data2 = "";

    public static Bs5Response fromJson(String json) {
        return new Gson().fromJson(json, Bs5Response.class);
    }

    public Integer getCode() {
        return code;
    }

    public String getFa() {
        return fa;
    }

    public String getEn() {
        return en;
    }

    public String getData() {
        return data;
    }

    public String getData2() {
        return data2;
    }
}
