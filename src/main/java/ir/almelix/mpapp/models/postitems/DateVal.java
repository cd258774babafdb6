package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A date line. date_data is the server date, shown through AppUtil.formatDate.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class DateVal implements Serializable {
    @SerializedName("date_data")
    private String dateData = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("size")
    private String size = "";
    @SerializedName("gravity")
    private String gravity = "";
    @SerializedName("icon_code")
    private String iconCode = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    public static DateVal fromJson(String json) {
        return new Gson().fromJson(json, DateVal.class);
    }

    public String getDateData() {
        return dateData;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getGravity() {
        return gravity;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
