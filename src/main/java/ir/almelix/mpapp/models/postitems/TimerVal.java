/*
 * Maps one countdown item's JSON to nine string fields through Gson and exposes them through
 * getters without conversion. end_date is kept as text, so whatever reads it must parse it against
 * the formats the class comment names; nothing here checks the date. Each fromJson call creates
 * its own Gson and shares no state.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A timer block: counts down to end_date ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"); after it,
 * finished_text shows.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class TimerVal implements Serializable {
    @SerializedName("title")
    private String title = "";
    /**
     * A missing end_date stays "", which neither of the named date formats can match.
     */
    @SerializedName("end_date")
    private String endDate = "";
    @SerializedName("finished_text")
    private String finishedText = "";
    @SerializedName("size")
    private String size = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("background_color")
    private String backgroundColor = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    /**
     * A number given for size or radius arrives as its text, so "size": 18 reads back as "18".
     */
    public static TimerVal fromJson(String json) {
        return new Gson().fromJson(json, TimerVal.class);
    }

    public String getTitle() {
        return title;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFinishedText() {
        return finishedText;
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

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
