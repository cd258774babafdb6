package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * An image_zoom block. Its fields come with the screen that renders it.
 */
public class ImageZoomVal implements Serializable {
    public static ImageZoomVal fromJson(String json) {
        return new Gson().fromJson(json, ImageZoomVal.class);
    }
}
