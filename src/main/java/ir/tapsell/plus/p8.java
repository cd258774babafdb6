package ir.tapsell.plus;

import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.libraries.DialogBuilder;

/**
 * The depended-quiz dialog's button: opens the quiz whose id it holds and closes the post, which
 * stays locked until the quiz is passed.
 */
public final class p8 implements View.OnClickListener {
    public final DialogBuilder dialogBuilder;
    public final String quizId;
    public final int kind;

    public p8(DialogBuilder dialogBuilder, String quizId, int kind) {
        this.dialogBuilder = dialogBuilder;
        this.quizId = quizId;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(dialogBuilder.activity, QuizActivity.class);
        intent.putExtra("quiz_id", quizId);
        dialogBuilder.activity.startActivity(intent);
        dialogBuilder.activity.finish();
    }
}
