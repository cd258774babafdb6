package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A video_aparat block: a card with image_url and title; a tap opens the video page of
 * video_hash on Aparat.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class VideoAparatVal implements Serializable {
    @SerializedName("video_hash")
    private String videoHash = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("image_url")
    private String imageUrl = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    public static VideoAparatVal fromJson(String json) {
        return new Gson().fromJson(json, VideoAparatVal.class);
    }

    public String getVideoHash() {
        return videoHash;
    }

    public String getTitle() {
        return title;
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
