package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One subscription the user bought: the plan's id and the order status ("active" or
 * "expired"). The list arrives encrypted in root config's subscribe_orders.
 */
public class SubscribeOrderItem {
    @SerializedName("subscribe_id")
    private int subscribeId;
    @SerializedName("status")
    private String status = "";

    public static List<SubscribeOrderItem> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<SubscribeOrderItem>>(){}.getType());
    }

    public int getSubscribeId() {
        return subscribeId;
    }

    public String getStatus() {
        return status;
    }
}
