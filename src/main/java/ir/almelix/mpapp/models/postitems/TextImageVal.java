/*
 * Binds a text-with-image item's JSON keys to thirteen string fields via Gson and returns them
 * unchanged from getters. No value is checked or converted here, so image_width, size and radius
 * stay text that the caller must parse, and image_position is compared by whatever code reads it.
 * Each fromJson call uses its own Gson instance, and no state is shared between items.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text_image block: image_url beside text_data; image_position "end" puts the image
 * after the text, image_width dp wide (100 when not numeric).
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class TextImageVal implements Serializable {
    @SerializedName("text_data")
    private String textData = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("image_url")
    private String imageUrl = "";
    @SerializedName("image_position")
    private String imagePosition = "";
    /**
     * A JSON number such as 120 is stored as "120", and a fractional one keeps its literal text,
     * so 120.5 reads back as "120.5".
     */
    @SerializedName("image_width")
    private String imageWidth = "";
    @SerializedName("size")
    private String size = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("background_color")
    private String backgroundColor = "";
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

    /**
     * An explicit null for a key overwrites the "" default with null, so the getters can return
     * null despite the field initialisers.
     */
    public static TextImageVal fromJson(String json) {
        return new Gson().fromJson(json, TextImageVal.class);
    }

    public String getTextData() {
        return textData;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImagePosition() {
        return imagePosition;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public String getSize() {
        return size;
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
