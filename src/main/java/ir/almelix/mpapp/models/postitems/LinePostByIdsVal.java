package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A line_posts_byids block. Its fields come with the screen that renders it.
 */
public class LinePostByIdsVal implements Serializable {
    public static LinePostByIdsVal fromJson(String json) {
        return new Gson().fromJson(json, LinePostByIdsVal.class);
    }
}
