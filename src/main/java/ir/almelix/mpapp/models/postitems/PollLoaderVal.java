package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pollloader block: the poll id, loaded with Poll/get and shown with its options.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class PollLoaderVal implements Serializable {
    @SerializedName("id")
    private String id = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    public static PollLoaderVal fromJson(String json) {
        return new Gson().fromJson(json, PollLoaderVal.class);
    }

    public String getId() {
        return id;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
