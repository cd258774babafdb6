package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image_zoom block: image_url in a rounded card; a tap opens it full screen, where it zooms.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class ImageZoomVal implements Serializable {
    @SerializedName("image_url")
    private String imageUrl = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    public static ImageZoomVal fromJson(String json) {
        return new Gson().fromJson(json, ImageZoomVal.class);
    }

    public String getImageUrl() {
        return imageUrl;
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
}
