package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One message of a ticket's conversation.
 */
public class TicketReply {

    public static List<TicketReply> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<TicketReply>>(){}.getType());
    }
}
