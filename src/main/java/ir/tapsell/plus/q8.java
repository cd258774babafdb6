package ir.tapsell.plus;

import android.view.View;

import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.PostActionHandler;

/**
 * The forced-signup dialog's button (kind 1): opens the account screen in its forced mode again.
 * The depended-quiz dialog's cancel button (kind 0): the post stays locked, so its screen closes.
 */
public final class q8 implements View.OnClickListener {
    public final DialogBuilder dialogBuilder;
    public final int kind;

    public q8(DialogBuilder dialogBuilder, int kind) {
        this.dialogBuilder = dialogBuilder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            dialogBuilder.activity.finish();
            return;
        }
        new PostActionHandler(dialogBuilder.container, dialogBuilder.activity, dialogBuilder.rootConfig, dialogBuilder.spinnerCallback).handleAction("105", "force");
    }
}
