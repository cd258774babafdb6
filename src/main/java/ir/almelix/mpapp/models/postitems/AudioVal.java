package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An audio block played by VoicePlayer.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class AudioVal implements Serializable {
    @SerializedName("audio_url")
    private String audioUrl = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    public static AudioVal fromJson(String json) {
        return new Gson().fromJson(json, AudioVal.class);
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
