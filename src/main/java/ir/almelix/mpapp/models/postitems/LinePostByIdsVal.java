package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A line_posts_byids block: the posts of ids ("1,2,3") in a row of cards under title.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class LinePostByIdsVal implements Serializable {
    @SerializedName("title")
    private String title = "";
    @SerializedName("ids")
    private String ids = "";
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

    public static LinePostByIdsVal fromJson(String json) {
        return new Gson().fromJson(json, LinePostByIdsVal.class);
    }

    public String getTitle() {
        return title;
    }

    public String getIds() {
        return ids;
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
