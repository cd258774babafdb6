package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * An image_slider block. Its fields come with the screen that renders it.
 */
public class ImageSliderVal implements Serializable {
    public static ImageSliderVal fromJson(String json) {
        return new Gson().fromJson(json, ImageSliderVal.class);
    }
}
