/*
 * Maps one notice item's JSON object to string fields through Gson and returns each one unchanged
 * from a getter. Nothing here parses, checks or combines values. fromJson builds a fresh Gson on
 * each call, so there is no shared state and no call order to keep. Gson builds the object through
 * the no-argument constructor, so the field initialisers run and absent keys keep "". Numeric JSON
 * values arrive as text, so "radius": 12 reads back as "12".
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A notice box: icon, optional title and text on a coloured card; a tap runs intent_type when set.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class NotifVal implements Serializable {
    @SerializedName("title")
    private String title = "";
    @SerializedName("notif_data")
    private String notifData = "";
    @SerializedName("icon_code")
    private String iconCode = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("background_color")
    private String backgroundColor = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("intent_type")
    private String intentType = "";
    @SerializedName("intent_data")
    private String intentData = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    /**
     * A null or empty string returns null, and malformed JSON throws JsonSyntaxException. An
     * explicit JSON null overwrites that field's "" default with null.
     */
    public static NotifVal fromJson(String json) {
        return new Gson().fromJson(json, NotifVal.class);
    }

    public String getTitle() {
        return title;
    }

    public String getNotifData() {
        return notifData;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getColor() {
        return color;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getRadius() {
        return radius;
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
