/*
 * Holds a row-of-posts block that picks posts by type, read by Gson from one JSON object into
 * String fields via @SerializedName. Missing keys stay "", and numbers such as "limit": 10 come in
 * as "10".
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A line_posts_bytype block: the posts of type in a row of cards under title.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class LinePostByTypeVal implements Serializable {
    @SerializedName("title")
    private String title = "";
    @SerializedName("type")
    private String type = "";
    /**
     * limit and order_by stay raw text; nothing here checks that limit is numeric or that order_by
     * names a known order.
     */
    @SerializedName("limit")
    private String limit = "";
    @SerializedName("order_by")
    private String orderBy = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("item_width")
    private String itemWidth = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    /**
     * Builds a new Gson per call; malformed JSON throws, and null or empty input returns null.
     */
    public static LinePostByTypeVal fromJson(String json) {
        return new Gson().fromJson(json, LinePostByTypeVal.class);
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getLimit() {
        return limit;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getColor() {
        return color;
    }

    public String getRadius() {
        return radius;
    }

    public String getItemWidth() {
        return itemWidth;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
