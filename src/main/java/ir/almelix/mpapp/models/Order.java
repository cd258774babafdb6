package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop order: its items at the prices of the order, the shipping cost and address, the note and
 * its status ("unpaid" until the payment of the order is confirmed, then "paid").
 */
public class Order {
    @SerializedName("id")
    private int id;
    @SerializedName("status")
    private String status = "";
    @SerializedName("items")
    private List<CartItem> items = new ArrayList<>();
    @SerializedName("items_price")
    private int itemsPrice;
    @SerializedName("shipping_cost")
    private int shippingCost;
    @SerializedName("total_price")
    private int totalPrice;
    @SerializedName("shipping")
    private ShippingDataObject shipping;
    @SerializedName("note")
    private String note = "";
    @SerializedName("date")
    private String date = "";

    public static Order fromJson(String json) {
        return new Gson().fromJson(json, Order.class);
    }

    public static List<Order> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Order>>(){}.getType());
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public List<CartItem> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public int getItemsPrice() {
        return itemsPrice;
    }

    public int getShippingCost() {
        return shippingCost;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    /** The address the order is sent to; null for an order without shipping. */
    public ShippingDataObject getShipping() {
        return shipping;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public String getDate() {
        return date == null ? "" : date;
    }
}
