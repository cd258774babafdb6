package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A shop order.
 */
public class Order {

    public static Order fromJson(String json) {
        return new Gson().fromJson(json, Order.class);
    }

    public static List<Order> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Order>>(){}.getType());
    }
}
