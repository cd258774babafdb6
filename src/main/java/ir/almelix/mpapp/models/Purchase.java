package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One purchase of the user: purchase_type ("singlepost", ...) with the bought thing's id in
 * type_id, and its status ("paid" once paid); title, price and date are shown in the purchase
 * history.
 */
public class Purchase {
    @SerializedName("purchase_type")
    private String purchaseType = "";
    @SerializedName("type_id")
    private int typeId;
    @SerializedName("status")
    private String status = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("price")
    private String price = "";
    @SerializedName("date")
    private String date = "";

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

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }
}
