/*
 * Maps a ticket's id, subject and status from JSON, either one ticket with fromJson or a list with
 * fromJsonArray.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A support ticket. status is "waiting", "working", "answered", "useranswered" or
 * "closed".
 */
public class Ticket {
    /**
     * A string, not an int, so a JSON number id is read in as its text form.
     */
    @SerializedName("id")
    private String id = "";
    @SerializedName("subject")
    private String subject = "";
    @SerializedName("status")
    private String status = "";

    public static Ticket fromJson(String json) {
        return new Gson().fromJson(json, Ticket.class);
    }

    public static List<Ticket> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Ticket>>(){}.getType());
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getStatus() {
        return status;
    }
}
