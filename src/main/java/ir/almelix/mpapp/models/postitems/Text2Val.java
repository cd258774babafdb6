/*
 * Holds the settings of one rich-text item as Gson reads them from JSON, and hands each string
 * back through a plain getter. Nothing is parsed here: text2_data stays a JSON string that callers
 * decode in a second step. Numeric settings such as size or padding keep their text form, so
 * "size": 14 in the JSON returns "14".
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A rich text block. text2_data holds a Quill delta (see text2subitems) as a JSON string.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class Text2Val implements Serializable {
    /**
     * Nested JSON cannot land here. Gson fills a String field only from a JSON string, number or
     * boolean and throws on an object or array, so the delta must arrive already encoded as a
     * string.
     */
    @SerializedName("text2_data")
    private String text2Data = "";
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

    public static Text2Val fromJson(String json) {
        return new Gson().fromJson(json, Text2Val.class);
    }

    public String getText2Data() {
        return text2Data;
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
