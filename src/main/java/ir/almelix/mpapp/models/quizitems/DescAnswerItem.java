/*
 * Read-only holder for a written answer parsed from JSON, an image reference and a text, each null
 * when its key is absent.
 */
package ir.almelix.mpapp.models.quizitems;

import com.google.gson.annotations.SerializedName;

public class DescAnswerItem {
    @SerializedName("answer_image")
    private String answerImage;
    @SerializedName("answer_text")
    private String answerText;

    public String getAnswerImage() {
        return answerImage;
    }

    public String getAnswerText() {
        return answerText;
    }
}
