package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An image_dual block: two images side by side, slides holding each one's image_url and action.
 * Every field is a string that reads as "" when the JSON leaves it out, and a list reads as empty.
 */
public class ImageDualVal implements Serializable {
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("space_between")
    private String spaceBetween = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";
    @SerializedName("slides")
    private List<Slide> slides = new ArrayList<>();

    public static ImageDualVal fromJson(String json) {
        return new Gson().fromJson(json, ImageDualVal.class);
    }

    public String getRadius() {
        return radius;
    }

    public String getSpaceBetween() {
        return spaceBetween;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public List<Slide> getSlides() {
        return slides == null ? new ArrayList<>() : slides;
    }
}
