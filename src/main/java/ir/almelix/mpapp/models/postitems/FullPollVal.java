package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A poll as the backend sends it (Poll/get, and Poll/vote after a vote): its title and options
 * with their vote counts. title reads as "" and options as empty when the JSON leaves them out.
 */
public class FullPollVal implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title = "";
    @SerializedName("options")
    private List<Option> options = new ArrayList<>();

    public static FullPollVal fromJson(String json) {
        return new Gson().fromJson(json, FullPollVal.class);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Option> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    /** One answer of the poll and the votes it has. */
    public static class Option implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("text")
        private String text = "";
        @SerializedName("votes")
        private int votes;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public int getVotes() {
            return votes;
        }
    }
}
