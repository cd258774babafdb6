package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A line_cats_bycat block: the child categories of cat_id ("0" or empty: the top ones)
 * of the root config in a row of cards under title; a tap opens the category.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class LineCatsByCatVal implements Serializable {
    @SerializedName("title")
    private String title = "";
    @SerializedName("cat_id")
    private String catId = "";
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

    public static LineCatsByCatVal fromJson(String json) {
        return new Gson().fromJson(json, LineCatsByCatVal.class);
    }

    public String getTitle() {
        return title;
    }

    public String getCatId() {
        return catId;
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
