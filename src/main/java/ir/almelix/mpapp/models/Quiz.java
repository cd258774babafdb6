package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A quiz. quiz_key (the right answers) and quiz_user_answer (the user's last answers) are
 * encrypted JSON arrays of QuizKeyModel; min_percent_to_pass and negative_mark are whole numbers.
 */
public class Quiz {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title = "";
    @SerializedName("min_percent_to_pass")
    private int minPercentToPass;
    @SerializedName("negative_mark")
    private int negativeMark;
    @SerializedName("quiz_key")
    private String quizKey = "";
    @SerializedName("quiz_user_answer")
    private String quizUserAnswer = "";

    public static Quiz fromJson(String json) {
        return new Gson().fromJson(json, Quiz.class);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getMinPercentToPass() {
        return minPercentToPass;
    }

    public int getNegativeMark() {
        return negativeMark;
    }

    public String getQuizKey() {
        return quizKey;
    }

    public String getQuizUserAnswer() {
        return quizUserAnswer;
    }
}
