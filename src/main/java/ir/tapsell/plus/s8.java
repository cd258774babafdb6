package ir.tapsell.plus;

import android.app.Dialog;
import android.view.View;

/**
 * The update dialog's button: opens the market's page; an optional update's dialog closes too.
 */
public final class s8 implements View.OnClickListener {
    public final Dialog dialog;
    public final r8.UpdateActions updateActions;
    public final boolean isForceUpdate;

    public s8(Dialog dialog, r8.UpdateActions updateActions, boolean isForceUpdate) {
        this.dialog = dialog;
        this.updateActions = updateActions;
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    public void onClick(View view) {
        updateActions.openStore();
        if (!isForceUpdate) {
            dialog.dismiss();
        }
    }
}
