package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One line of the shopping cart.
 */
public class CartItem {

    public static List<CartItem> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<CartItem>>(){}.getType());
    }
}
