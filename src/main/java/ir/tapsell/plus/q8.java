package ir.tapsell.plus;

import android.view.View;

import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.PostActionHandler;

/**
 * The forced-signup dialog's button: opens the account screen in its forced mode again.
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
        new PostActionHandler(dialogBuilder.container, dialogBuilder.activity, dialogBuilder.rootConfig, dialogBuilder.spinnerCallback).handleAction("105", "force");
    }
}
