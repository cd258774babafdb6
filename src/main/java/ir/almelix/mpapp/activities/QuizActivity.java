package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.SimpleError;

/**
 * The screen itself is written by its own issue; only the listener that CallbackAdapter kind 3
 * casts to is here.
 */
public class QuizActivity {

    public interface QuizListener {
        void onError(SimpleError error);

        void onSuccess(Quiz response);
    }
}
