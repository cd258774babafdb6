package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A pollloader block. Its fields come with the screen that renders it.
 */
public class PollLoaderVal implements Serializable {
    public static PollLoaderVal fromJson(String json) {
        return new Gson().fromJson(json, PollLoaderVal.class);
    }
}
