package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A line_cats_bycat block. Its fields come with the screen that renders it.
 */
public class LineCatsByCatVal implements Serializable {
    public static LineCatsByCatVal fromJson(String json) {
        return new Gson().fromJson(json, LineCatsByCatVal.class);
    }
}
