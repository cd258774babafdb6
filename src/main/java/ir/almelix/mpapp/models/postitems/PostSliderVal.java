package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A post_slider block: the posts of type (or of category cat_id when set) as slides;
 * a tap opens the post.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class PostSliderVal implements Serializable {
    @SerializedName("type")
    private String type = "";
    @SerializedName("cat_id")
    private String catId = "";
    @SerializedName("limit")
    private String limit = "";
    @SerializedName("order_by")
    private String orderBy = "";
    @SerializedName("height")
    private String height = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    public static PostSliderVal fromJson(String json) {
        return new Gson().fromJson(json, PostSliderVal.class);
    }

    public String getType() {
        return type;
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

    public String getHeight() {
        return height;
    }

    public String getRadius() {
        return radius;
    }

    public String getColor() {
        return color;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
