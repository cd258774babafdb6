/*
 * Carries one drawer row from the config JSON to the code that builds the drawer; there are only
 * getters, so an instance does not change once Gson has filled it.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the navigation drawer. visible_for is "all" or "except_<store>_users"; bold_text
 * is 1 for a bold title.
 */
public class NavdrawerItemsItem {
    @SerializedName("text")
    private String text = "";
    @SerializedName("text_color")
    private String textColor = "";
    /**
     * An int, not a boolean, so the JSON's 1 or 0 maps straight in; a missing key leaves 0, which
     * means a normal-weight title.
     */
    @SerializedName("bold_text")
    private int boldText;
    @SerializedName("icon_code")
    private String iconCode = "";
    @SerializedName("icon_color")
    private String iconColor = "";
    @SerializedName("intent_type")
    private String intentType = "";
    @SerializedName("intent_data")
    private String intentData = "";
    /**
     * Read as text by its callers; a missing key leaves "", which is neither "all" nor an except_
     * value.
     */
    @SerializedName("visible_for")
    private String visibleFor = "";

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getBoldText() {
        return boldText;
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

    public String getVisibleFor() {
        return visibleFor;
    }
}
