package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A timer block. Its fields come with the screen that renders it.
 */
public class TimerVal implements Serializable {
    public static TimerVal fromJson(String json) {
        return new Gson().fromJson(json, TimerVal.class);
    }
}
