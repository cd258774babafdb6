package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A subscription plan. Posts name the plans that open them in subscribe_ids, as quoted ids
 * ("[\"12\",\"3\"]"); active is 0 for a plan no longer sold.
 */
public class SubscribesItem {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("active")
    private int active;
    @SerializedName("icon_code")
    private String iconCode = "";
    @SerializedName("icon_color")
    private String iconColor = "";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getActive() {
        return active;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getIconColor() {
        return iconColor;
    }
}
