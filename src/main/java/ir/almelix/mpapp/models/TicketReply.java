package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One message of a ticket's conversation. reply is the AES text as stored; attachment is the URL
 * of an uploaded file or ""; is_admin is "1" for the support's answers.
 */
public class TicketReply {
    @SerializedName("id")
    private String id = "";
    @SerializedName("reply")
    private String reply = "";
    @SerializedName("attachment")
    private String attachment = "";
    @SerializedName("is_admin")
    private String isAdmin = "";
    @SerializedName("date")
    private String date = "";

    public static List<TicketReply> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<TicketReply>>(){}.getType());
    }

    public String getId() {
        return id;
    }

    public String getReply() {
        return reply;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getDate() {
        return date;
    }
}
