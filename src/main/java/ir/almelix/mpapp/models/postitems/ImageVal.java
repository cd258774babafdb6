package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image block (image and image_raw); a tap runs intent_type with intent_data when set.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class ImageVal implements Serializable {
    @SerializedName("image_url")
    private String imageUrl = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("intent_type")
    private String intentType = "";
    @SerializedName("intent_data")
    private String intentData = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    public static ImageVal fromJson(String json) {
        return new Gson().fromJson(json, ImageVal.class);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRadius() {
        return radius;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
