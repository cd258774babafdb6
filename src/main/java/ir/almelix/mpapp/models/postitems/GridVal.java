package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A grid block. Its fields come with the screen that renders it.
 */
public class GridVal implements Serializable {
    public static GridVal fromJson(String json) {
        return new Gson().fromJson(json, GridVal.class);
    }
}
