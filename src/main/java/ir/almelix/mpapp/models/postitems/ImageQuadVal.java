package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * An image_quad block. Its fields come with the screen that renders it.
 */
public class ImageQuadVal implements Serializable {
    public static ImageQuadVal fromJson(String json) {
        return new Gson().fromJson(json, ImageQuadVal.class);
    }
}
