package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The account box: the user name and an account button, or a guest welcome and a login button.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class AccountVal implements Serializable {
    @SerializedName("icon_code")
    private String iconCode = "";
    @SerializedName("background_color")
    private String backgroundColor = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    public static AccountVal fromJson(String json) {
        return new Gson().fromJson(json, AccountVal.class);
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getRadius() {
        return radius;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
