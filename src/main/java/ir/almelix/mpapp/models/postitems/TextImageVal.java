package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A text_image block. Its fields come with the screen that renders it.
 */
public class TextImageVal implements Serializable {
    public static TextImageVal fromJson(String json) {
        return new Gson().fromJson(json, TextImageVal.class);
    }
}
