package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One signed-in session (device) of the user.
 */
public class Session {

    public static List<Session> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Session>>(){}.getType());
    }
}
