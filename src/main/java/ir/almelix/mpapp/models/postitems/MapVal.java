package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A map block: an OpenStreetMap map centred on lat,lng with a marker, height dp high (250
 * when not numeric).
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class MapVal implements Serializable {
    @SerializedName("lat")
    private String lat = "";
    @SerializedName("lng")
    private String lng = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("height")
    private String height = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    public static MapVal fromJson(String json) {
        return new Gson().fromJson(json, MapVal.class);
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getTitle() {
        return title;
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
}
