package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A form loader block: id of the form to present.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class FormLoaderVal implements Serializable {
    @SerializedName("id")
    private String id = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    public static FormLoaderVal fromJson(String json) {
        return new Gson().fromJson(json, FormLoaderVal.class);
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
