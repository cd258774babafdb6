package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid block: items (image_url or icon_code, title, action) in columns columns (3 when
 * not numeric).
 * Every field is a string that reads as "" when the JSON leaves it out, and a list reads as empty.
 */
public class GridVal implements Serializable {
    @SerializedName("columns")
    private String columns = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("background_color")
    private String backgroundColor = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("space_between")
    private String spaceBetween = "";
    @SerializedName("size")
    private String size = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";
    @SerializedName("items")
    private List<Slide> items = new ArrayList<>();

    public static GridVal fromJson(String json) {
        return new Gson().fromJson(json, GridVal.class);
    }

    public String getColumns() {
        return columns;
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

    public String getSpaceBetween() {
        return spaceBetween;
    }

    public String getSize() {
        return size;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public List<Slide> getItems() {
        return items == null ? new ArrayList<>() : items;
    }
}
