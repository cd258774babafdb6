package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A text_button block. Its fields come with the screen that renders it.
 */
public class TextButtonVal implements Serializable {
    public static TextButtonVal fromJson(String json) {
        return new Gson().fromJson(json, TextButtonVal.class);
    }
}
