package ir.tapsell.plus;

import android.app.Dialog;
import android.view.View;

/**
 * The update dialog's "later" text: a forced update leaves the app, an optional one only closes.
 */
public final class r8 implements View.OnClickListener {
    public final Dialog dialog;
    public final UpdateActions updateActions;
    public final boolean isForceUpdate;

    public r8(Dialog dialog, UpdateActions updateActions, boolean isForceUpdate) {
        this.dialog = dialog;
        this.updateActions = updateActions;
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    public void onClick(View view) {
        if (isForceUpdate) {
            updateActions.exitApp();
        } else {
            dialog.dismiss();
        }
    }

    /** What the update dialog's buttons do, given by MainActivity. */
    public interface UpdateActions {
        void exitApp();

        void openStore();
    }
}
