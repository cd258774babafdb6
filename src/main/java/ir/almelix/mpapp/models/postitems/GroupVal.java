/*
 * Holds a two-column layout block read by Gson from one JSON object, every key landing in a String
 * field through @SerializedName. The two column fields hold nested JSON as text, which needs a
 * second parse elsewhere before any block inside can be built. Absent keys keep "", and JSON
 * numbers come in as their text.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Two columns of blocks. group_col1_data and group_col2_data are each a JSON array of blocks as a string.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class GroupVal implements Serializable {
    /**
     * Must arrive as a JSON string holding the array; a bare JSON array under this key makes
     * Gson's String reading throw, failing the whole fromJson.
     */
    @SerializedName("group_col1_data")
    private String groupCol1Data = "";
    @SerializedName("group_col2_data")
    private String groupCol2Data = "";
    /**
     * Kept as text, exactly as sent; this class does no splitting or parsing of the share.
     */
    @SerializedName("start_col_share")
    private String startColShare = "";
    @SerializedName("background_color")
    private String backgroundColor = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("inner_root_padding")
    private String innerRootPadding = "";
    @SerializedName("space_between")
    private String spaceBetween = "";
    /**
     * divider and divider_color are independent strings, so a colour may be present with no
     * divider set and the reverse.
     */
    @SerializedName("divider")
    private String divider = "";
    @SerializedName("divider_color")
    private String dividerColor = "";
    @SerializedName("direction")
    private String direction = "";
    @SerializedName("gravity")
    private String gravity = "";
    @SerializedName("ver_arrange_on_mobile")
    private String verArrangeOnMobile = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    /**
     * New Gson each call; malformed JSON throws, and null or empty input returns null.
     */
    public static GroupVal fromJson(String json) {
        return new Gson().fromJson(json, GroupVal.class);
    }

    /**
     * Returns the nested JSON text still unparsed; "" here means the key was absent.
     */
    public String getGroupCol1Data() {
        return groupCol1Data;
    }

    public String getGroupCol2Data() {
        return groupCol2Data;
    }

    public String getStartColShare() {
        return startColShare;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getRadius() {
        return radius;
    }

    public String getInnerRootPadding() {
        return innerRootPadding;
    }

    public String getSpaceBetween() {
        return spaceBetween;
    }

    public String getDivider() {
        return divider;
    }

    public String getDividerColor() {
        return dividerColor;
    }

    public String getDirection() {
        return direction;
    }

    public String getGravity() {
        return gravity;
    }

    public String getVerArrangeOnMobile() {
        return verArrangeOnMobile;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
