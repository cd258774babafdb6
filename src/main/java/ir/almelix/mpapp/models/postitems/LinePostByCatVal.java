package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A line_posts_bycat block. Its fields come with the screen that renders it.
 */
public class LinePostByCatVal implements Serializable {
    public static LinePostByCatVal fromJson(String json) {
        return new Gson().fromJson(json, LinePostByCatVal.class);
    }
}
