/*
 * Holds one bottom-bar entry as Gson reads it: each field maps to a snake_case JSON key through
 * @SerializedName and is exposed only through a getter.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One tab of the bottom bar, with the action it runs (intent_type and intent_data).
 */
public class BottombarItemsItem {
    /**
     * Fields start as "", so a key missing from the JSON reads as empty; a JSON null still sets
     * null, as the getters do not guard it.
     */
    @SerializedName("text")
    private String text = "";
    @SerializedName("text_color")
    private String textColor = "";
    @SerializedName("icon_code")
    private String iconCode = "";
    @SerializedName("icon_color")
    private String iconColor = "";
    @SerializedName("intent_type")
    private String intentType = "";
    @SerializedName("intent_data")
    private String intentData = "";

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }
}
