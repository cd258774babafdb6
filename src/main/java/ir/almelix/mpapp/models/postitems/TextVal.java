/*
 * Reads one plain-text item from JSON into nine string fields through Gson and hands each back
 * unchanged. fromJson builds a new Gson for every call and nothing is shared, so items can be
 * parsed in any order. Keys the JSON omits stay at their "" defaults, so an empty string, not
 * null, marks a missing key.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A plain text block, optionally in a coloured rounded box.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class TextVal implements Serializable {
    @SerializedName("text_data")
    private String textData = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("size")
    private String size = "";
    @SerializedName("gravity")
    private String gravity = "";
    @SerializedName("background_color")
    private String backgroundColor = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("padding")
    private String padding = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    /**
     * Malformed input throws JsonSyntaxException, and a null or empty string yields null rather
     * than an object with defaults.
     */
    public static TextVal fromJson(String json) {
        return new Gson().fromJson(json, TextVal.class);
    }

    public String getTextData() {
        return textData;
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

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getRadius() {
        return radius;
    }

    public String getPadding() {
        return padding;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
