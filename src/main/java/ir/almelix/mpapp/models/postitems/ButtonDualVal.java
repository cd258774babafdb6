/*
 * Holds the settings of a two-button block as Gson reads them from one JSON object: fromJson maps
 * each snake_case key onto its field through @SerializedName, and the getters hand back what was
 * read. The fields start as "" and Gson keeps those defaults for keys the JSON lacks, so a partial
 * object still yields strings. Gson also accepts JSON numbers for String fields, so "radius": 8
 * arrives as "8".
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Two buttons side by side, each with its own text, colours, icon and action.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class ButtonDualVal implements Serializable {
    /**
     * Settings of the first button; each button1_ key has a button2_ twin below with the same
     * meaning for the second button.
     */
    @SerializedName("button1_data")
    private String button1Data = "";
    @SerializedName("button1_color")
    private String button1Color = "";
    @SerializedName("button1_background_color")
    private String button1BackgroundColor = "";
    @SerializedName("button1_icon_code")
    private String button1IconCode = "";
    @SerializedName("button1_intent_type")
    private String button1IntentType = "";
    @SerializedName("button1_intent_data")
    private String button1IntentData = "";
    @SerializedName("button2_data")
    private String button2Data = "";
    @SerializedName("button2_color")
    private String button2Color = "";
    @SerializedName("button2_background_color")
    private String button2BackgroundColor = "";
    @SerializedName("button2_icon_code")
    private String button2IconCode = "";
    @SerializedName("button2_intent_type")
    private String button2IntentType = "";
    @SerializedName("button2_intent_data")
    private String button2IntentData = "";
    /**
     * These keys carry no button prefix, so the JSON holds only one of each for the whole block.
     */
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("padding")
    private String padding = "";
    @SerializedName("space_between")
    private String spaceBetween = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    /**
     * A new Gson is built on every call; malformed JSON makes Gson throw, and a null or empty
     * string gives back null instead of an object.
     */
    public static ButtonDualVal fromJson(String json) {
        return new Gson().fromJson(json, ButtonDualVal.class);
    }

    /**
     * Each getter returns the stored value unchanged with no null check, so a key sent as JSON
     * null comes back as null, not "".
     */
    public String getButton1Data() {
        return button1Data;
    }

    public String getButton1Color() {
        return button1Color;
    }

    public String getButton1BackgroundColor() {
        return button1BackgroundColor;
    }

    public String getButton1IconCode() {
        return button1IconCode;
    }

    public String getButton1IntentType() {
        return button1IntentType;
    }

    public String getButton1IntentData() {
        return button1IntentData;
    }

    public String getButton2Data() {
        return button2Data;
    }

    public String getButton2Color() {
        return button2Color;
    }

    public String getButton2BackgroundColor() {
        return button2BackgroundColor;
    }

    public String getButton2IconCode() {
        return button2IconCode;
    }

    public String getButton2IntentType() {
        return button2IntentType;
    }

    public String getButton2IntentData() {
        return button2IntentData;
    }

    public String getRadius() {
        return radius;
    }

    public String getPadding() {
        return padding;
    }

    public String getSpaceBetween() {
        return spaceBetween;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
