package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * An order made through a form.
 */
public class FormOrder {

    public static FormOrder fromJson(String json) {
        return new Gson().fromJson(json, FormOrder.class);
    }

    public static List<FormOrder> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<FormOrder>>(){}.getType());
    }
}
