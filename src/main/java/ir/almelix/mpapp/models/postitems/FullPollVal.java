package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A poll as the backend sends it (Poll/get). Its fields come with the screen that renders it.
 */
public class FullPollVal implements Serializable {
    public static FullPollVal fromJson(String json) {
        return new Gson().fromJson(json, FullPollVal.class);
    }
}
