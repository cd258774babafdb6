/*
 * Holds a single button block as Gson reads it from one JSON object, each key mapped to a String
 * field by @SerializedName. Keys the JSON leaves out keep their "" start value, and numbers are
 * read as their text, so "radius": 12 gives "12".
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A button block. btn_full_width "1" stretches the button across the row.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class ButtonVal implements Serializable {
    @SerializedName("button_data")
    private String buttonData = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("background_color")
    private String backgroundColor = "";
    @SerializedName("icon_code")
    private String iconCode = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("gravity")
    private String gravity = "";
    /**
     * Stored as raw text; this class never tests it for "1", so any other value reads back exactly
     * as sent.
     */
    @SerializedName("btn_full_width")
    private String btnFullWidth = "";
    @SerializedName("padding")
    private String padding = "";
    /**
     * intent_type and intent_data are read independently, so either can be "" while the other is
     * set.
     */
    @SerializedName("intent_type")
    private String intentType = "";
    @SerializedName("intent_data")
    private String intentData = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    /**
     * Makes a fresh Gson per call; bad JSON throws, and null or empty input returns null.
     */
    public static ButtonVal fromJson(String json) {
        return new Gson().fromJson(json, ButtonVal.class);
    }

    /**
     * Getters return the field as stored, without the null checks FullFormVal's getters make.
     */
    public String getButtonData() {
        return buttonData;
    }

    public String getColor() {
        return color;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getRadius() {
        return radius;
    }

    public String getGravity() {
        return gravity;
    }

    public String getBtnFullWidth() {
        return btnFullWidth;
    }

    public String getPadding() {
        return padding;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
