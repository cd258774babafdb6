package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One answer of a quiz: the question number and the option number. A quiz's key and a user's
 * answers are both JSON arrays of these.
 */
public class QuizKeyModel {
    @SerializedName("q_num")
    private int qNum;
    @SerializedName("a_num")
    private int aNum;

    public QuizKeyModel() {
    }

    public QuizKeyModel(int qNum, int aNum) {
        this.qNum = qNum;
        this.aNum = aNum;
    }

    public static List<QuizKeyModel> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<QuizKeyModel>>(){}.getType());
    }

    public static String toJsonArray(List<QuizKeyModel> answers) {
        return new Gson().toJson(answers);
    }

    public int getQNum() {
        return qNum;
    }

    public int getANum() {
        return aNum;
    }
}
