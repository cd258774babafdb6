package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One slide of a slider, or one item of an image_dual, image_quad or grid: its image, title,
 * icon and the action its tap runs.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class Slide implements Serializable {
    @SerializedName("image_url")
    private String imageUrl = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("icon_code")
    private String iconCode = "";
    @SerializedName("intent_type")
    private String intentType = "";
    @SerializedName("intent_data")
    private String intentData = "";


    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }
}
