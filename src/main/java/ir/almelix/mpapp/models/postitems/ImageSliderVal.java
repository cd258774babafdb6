package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An image_slider block: slides paged sideways, height dp high, moving on by themselves
 * when the app config turns auto-slide on.
 * Every field is a string that reads as "" when the JSON leaves it out, and a list reads as empty.
 */
public class ImageSliderVal implements Serializable {
    @SerializedName("height")
    private String height = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";
    @SerializedName("slides")
    private List<Slide> slides = new ArrayList<>();

    public static ImageSliderVal fromJson(String json) {
        return new Gson().fromJson(json, ImageSliderVal.class);
    }

    public String getHeight() {
        return height;
    }

    public String getRadius() {
        return radius;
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
