package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An HTML block, shown as styled text with working links.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class HtmlVal implements Serializable {
    @SerializedName("html_data")
    private String htmlData = "";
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

    public static HtmlVal fromJson(String json) {
        return new Gson().fromJson(json, HtmlVal.class);
    }

    public String getHtmlData() {
        return htmlData;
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
