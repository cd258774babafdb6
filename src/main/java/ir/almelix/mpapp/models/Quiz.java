package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A quiz. quiz_key (the right answers) and quiz_user_answer (the user's last answers) are
 * encrypted JSON arrays of QuizKeyModel; min_percent_to_pass and negative_mark are whole numbers.
 * quiz_type "descriptive" asks for written answers, any other value for options; quiz_time is
 * the time allowed in seconds, 0 for none.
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
    @SerializedName("quiz_type")
    private String quizType = "";
    @SerializedName("grade_type")
    private String gradeType = "";
    @SerializedName("custom_grade")
    private String customGrade = "";
    @SerializedName("save_result_on_server")
    private int saveResultOnServer;
    @SerializedName("user_can_see_own_result")
    private int userCanSeeOwnResult = 1;
    @SerializedName("quiz_time")
    private int quizTime;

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

    public String getQuizType() {
        return quizType;
    }

    public String getGradeType() {
        return gradeType;
    }

    public String getCustomGrade() {
        return customGrade;
    }

    public int getSaveResultOnServer() {
        return saveResultOnServer;
    }

    public int getUserCanSeeOwnResult() {
        return userCanSeeOwnResult;
    }

    public int getQuizTime() {
        return quizTime;
    }
}
