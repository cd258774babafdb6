package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One donation option: an id to pay for, its name and its price.
 */
public class DonatesItem {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("price")
    private int price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
