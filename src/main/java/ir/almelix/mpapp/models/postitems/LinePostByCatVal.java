package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A line_posts_bycat block: the posts of category cat_id in a row of cards under title;
 * the title row opens the category.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class LinePostByCatVal implements Serializable {
    @SerializedName("title")
    private String title = "";
    @SerializedName("cat_id")
    private String catId = "";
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

    public static LinePostByCatVal fromJson(String json) {
        return new Gson().fromJson(json, LinePostByCatVal.class);
    }

    public String getTitle() {
        return title;
    }

    public String getCatId() {
        return catId;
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
