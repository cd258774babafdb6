package ir.almelix.mpapp.models.quizitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a quiz: its number (the q_num of the answer key), text, optional image and
 * voice, its options, and for a descriptive quiz the answers the user already sent.
 */
public class QuestionsItem {
    @SerializedName("q_num")
    private int qNum;
    @SerializedName("title")
    private String title = "";
    @SerializedName("img")
    private String img = "";
    @SerializedName("voice")
    private String voice = "";
    @SerializedName("options")
    private List<OptionsItem> options = new ArrayList<>();
    @SerializedName("desc_answers")
    private List<DescAnswerItem> descAnswers = new ArrayList<>();

    public static List<QuestionsItem> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<QuestionsItem>>(){}.getType());
    }

    public int getQNum() {
        return qNum;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getVoice() {
        return voice;
    }

    public List<OptionsItem> getOptions() {
        return options;
    }

    public List<DescAnswerItem> getDescAnswers() {
        return descAnswers;
    }
}
