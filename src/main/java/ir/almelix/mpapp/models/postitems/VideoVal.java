package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A video block played in a media3 PlayerView.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class VideoVal implements Serializable {
    @SerializedName("video_url")
    private String videoUrl = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";
    @SerializedName("autoplay")
    private String autoplay = "";

    public static VideoVal fromJson(String json) {
        return new Gson().fromJson(json, VideoVal.class);
    }

    public String getVideoUrl() {
        return videoUrl;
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

    public String getAutoplay() {
        return autoplay;
    }
}
