package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A post_slider block. Its fields come with the screen that renders it.
 */
public class PostSliderVal implements Serializable {
    public static PostSliderVal fromJson(String json) {
        return new Gson().fromJson(json, PostSliderVal.class);
    }
}
