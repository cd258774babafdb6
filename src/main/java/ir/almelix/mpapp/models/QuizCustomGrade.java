package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One step of a quiz's custom grading: a percentage from..to (both inclusive) and the title
 * shown for a grade in that range.
 */
public class QuizCustomGrade {
    @SerializedName("from")
    private int from;
    @SerializedName("to")
    private int to;
    @SerializedName("title")
    private String title = "";

    public static List<QuizCustomGrade> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<QuizCustomGrade>>(){}.getType());
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public String getTitle() {
        return title;
    }
}
