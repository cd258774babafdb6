/*
 * Holds one intro slide as Gson fills it from the config JSON; every field starts as "", so a key
 * the JSON leaves out reads back as an empty string rather than null.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;


/**
 * One slide of the intro pager; the slides come in root config's intro_items.
 */
public class IntroItemsItem {
    @SerializedName("image")
    private String image = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("desc")
    private String desc = "";

    @SerializedName("background_color")
    private String backgroundColor = "";

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
