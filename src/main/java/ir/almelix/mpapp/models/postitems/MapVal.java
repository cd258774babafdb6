package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A map block. Its fields come with the screen that renders it.
 */
public class MapVal implements Serializable {
    public static MapVal fromJson(String json) {
        return new Gson().fromJson(json, MapVal.class);
    }
}
