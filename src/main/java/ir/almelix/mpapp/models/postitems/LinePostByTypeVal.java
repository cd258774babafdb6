package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A line_posts_bytype block. Its fields come with the screen that renders it.
 */
public class LinePostByTypeVal implements Serializable {
    public static LinePostByTypeVal fromJson(String json) {
        return new Gson().fromJson(json, LinePostByTypeVal.class);
    }
}
