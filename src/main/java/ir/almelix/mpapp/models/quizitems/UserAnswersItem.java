/*
 * Carries one user's answer record for a quiz and converts it to and from JSON. The record holds
 * the ids, the start and end times as strings, and the answer key. A single object is read through
 * StyleHelper and a list through Gson with a TypeToken. The object and the list are each written
 * with a new Gson per call. The int fields read as 0 when their keys are absent.
 */
package ir.almelix.mpapp.models.quizitems;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.StyleHelper;

import java.util.List;

public class UserAnswersItem {
    @SerializedName("id")
    private int id;
    @SerializedName("quiz_end_time")
    private String quizEndTime;
    @SerializedName("quiz_id")
    private int quizId;
    @SerializedName("quiz_start_time")
    private String quizStartTime;
    @SerializedName("user_answer_key")
    private String userAnswerKey;
    @SerializedName("user_id")
    private int userId;

    public static UserAnswersItem fromJson(String json) {
        return (UserAnswersItem) StyleHelper.fromJsonGson(json, UserAnswersItem.class);
    }

    public static List<UserAnswersItem> fromJsonArray(String json) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // UserAnswersItem objects rather than maps for each array entry.
        return new Gson().fromJson(json, new TypeToken<List<UserAnswersItem>>(){}.getType());
    }

    // Convert list to JSON array string
    public static String toJsonArray(List<UserAnswersItem> itemList) {
        return new Gson().toJson(itemList);
    }

    public int getId() {
        return id;
    }

    public String getQuizEndTime() {
        return quizEndTime;
    }

    public int getQuizId() {
        return quizId;
    }

    public String getQuizStartTime() {
        return quizStartTime;
    }

    public String getUserAnswerKey() {
        return userAnswerKey;
    }

    public int getUserId() {
        return userId;
    }

    // Convert object to JSON string
    public String toJson() {
        return new Gson().toJson(this);
    }
}
