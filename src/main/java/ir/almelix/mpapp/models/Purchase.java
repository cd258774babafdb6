package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One purchase of the user: purchase_type ("singlepost", ...) with the bought thing's id in
 * type_id, and its status ("paid" once paid).
 */
public class Purchase {
    @SerializedName("purchase_type")
    private String purchaseType = "";
    @SerializedName("type_id")
    private int typeId;
    @SerializedName("status")
    private String status = "";

    public static List<Purchase> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Purchase>>(){}.getType());
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getStatus() {
        return status;
    }
}
