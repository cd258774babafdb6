package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A form as the backend sends it (Form/get). Its fields come with the screen that renders it.
 */
public class FullFormVal implements Serializable {
    public static FullFormVal fromJson(String json) {
        return new Gson().fromJson(json, FullFormVal.class);
    }
}
