package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A video_aparat block. Its fields come with the screen that renders it.
 */
public class VideoAparatVal implements Serializable {
    public static VideoAparatVal fromJson(String json) {
        return new Gson().fromJson(json, VideoAparatVal.class);
    }
}
