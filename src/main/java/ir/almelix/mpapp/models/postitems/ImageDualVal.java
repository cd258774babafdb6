package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * An image_dual block. Its fields come with the screen that renders it.
 */
public class ImageDualVal implements Serializable {
    public static ImageDualVal fromJson(String json) {
        return new Gson().fromJson(json, ImageDualVal.class);
    }
}
