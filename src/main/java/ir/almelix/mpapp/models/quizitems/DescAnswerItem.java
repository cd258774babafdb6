package ir.almelix.mpapp.models.quizitems;

import ir.tapsell.plus.JsonName;

/**
 * Read-only answer: with no setters, fields change only through deserialization.
 */
public class DescAnswerItem {
    @JsonName("answer_image")
    private String answerImage;
    @JsonName("answer_text")
    private String answerText;

    public String getAnswerImage() {
        return answerImage;
    }

    public String getAnswerText() {
        return answerText;
    }
}
