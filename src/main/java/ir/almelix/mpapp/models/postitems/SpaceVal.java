package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Empty vertical space of height dp.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class SpaceVal implements Serializable {
    @SerializedName("height")
    private String height = "";

    public static SpaceVal fromJson(String json) {
        return new Gson().fromJson(json, SpaceVal.class);
    }

    public String getHeight() {
        return height;
    }
}
