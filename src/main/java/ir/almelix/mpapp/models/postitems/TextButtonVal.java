/*
 * Carries one text-and-button item from JSON into fifteen string settings, and each getter returns
 * its value as stored. fromJson makes a new Gson per call and keeps no state. A key the JSON omits
 * leaves its field at the "" default, so an empty string, not null, marks a missing setting. The
 * text and the button each have their own colour and background colour fields.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text_button block: text_data and, below it, a button with button_data that runs the action.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class TextButtonVal implements Serializable {
    @SerializedName("text_data")
    private String textData = "";
    @SerializedName("button_data")
    private String buttonData = "";
    /**
     * intent_type and intent_data belong together, but both are plain strings here and nothing
     * checks that a type comes with its data.
     */
    @SerializedName("intent_type")
    private String intentType = "";
    @SerializedName("intent_data")
    private String intentData = "";
    @SerializedName("size")
    private String size = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("background_color")
    private String backgroundColor = "";
    @SerializedName("button_color")
    private String buttonColor = "";
    @SerializedName("button_background_color")
    private String buttonBackgroundColor = "";
    @SerializedName("icon_code")
    private String iconCode = "";
    @SerializedName("gravity")
    private String gravity = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("padding")
    private String padding = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    /**
     * Gson turns JSON numbers and booleans into text for these fields, so "padding": 8 reads back
     * as "8". A JSON object or array under any key makes this throw JsonSyntaxException, and a
     * null or empty input returns null.
     */
    public static TextButtonVal fromJson(String json) {
        return new Gson().fromJson(json, TextButtonVal.class);
    }

    public String getTextData() {
        return textData;
    }

    public String getButtonData() {
        return buttonData;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getGravity() {
        return gravity;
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
