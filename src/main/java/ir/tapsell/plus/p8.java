package ir.tapsell.plus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;

/**
 * The "go to the quiz" button of the depended-quiz dialog: opens the quiz the post depends on and
 * closes the post, which stays locked until the quiz is passed.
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
        // named by class name: the quiz screen joins the build with its own issue
        Intent intent = new Intent().setClassName(dialogBuilder.activity, "ir.almelix.mpapp.activities.QuizActivity");
        intent.putExtra("quiz_id", quizId);
        try {
            dialogBuilder.activity.startActivity(intent);
            dialogBuilder.activity.finish();
        } catch (ActivityNotFoundException e) {
            AppUtil.showSnackbar(dialogBuilder.rootConfig.getAppConfig(), dialogBuilder.activity, dialogBuilder.container, dialogBuilder.rootConfig.getAppText().getError());
        }
    }
}
