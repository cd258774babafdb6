package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A title block: one line of header text.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class TitleVal implements Serializable {
    @SerializedName("title_data")
    private String titleData = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("size")
    private String size = "";
    @SerializedName("gravity")
    private String gravity = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    public static TitleVal fromJson(String json) {
        return new Gson().fromJson(json, TitleVal.class);
    }

    public String getTitleData() {
        return titleData;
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

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
