/*
 * Parsed with one Gson call from the backend's reply; getTitle turns a JSON null title into "", so
 * callers can show it without a null check.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The shipping cost the backend works out for the cart.
 */
public class ShippingCostObject {
    @SerializedName("cost")
    private int cost;
    @SerializedName("title")
    private String title = "";

    public static ShippingCostObject fromJson(String json) {
        return new Gson().fromJson(json, ShippingCostObject.class);
    }

    public int getCost() {
        return cost;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
