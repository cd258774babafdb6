/*
 * Maps one entry of the user's session list from JSON; fromJsonArray parses the whole list at
 * once, and with only getters an instance does not change after parsing.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One signed-in session (device) of the user.
 */
public class Session {
    @SerializedName("id")
    private int id;
    @SerializedName("device_id")
    private String deviceId = "";
    @SerializedName("device_name")
    private String deviceName = "";
    @SerializedName("date")
    private String date = "";

    public int getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDate() {
        return date;
    }

    /**
     * The TypeToken keeps List<Session> at run time so that Gson builds Session objects; the input
     * must be a JSON array.
     */
    public static List<Session> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Session>>(){}.getType());
    }
}
