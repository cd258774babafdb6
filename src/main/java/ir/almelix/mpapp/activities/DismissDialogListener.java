package ir.almelix.mpapp.activities;

import android.app.Dialog;

import ir.tapsell.plus.ClickAction;

/**
 * ClickAction subclass whose onAction() dismisses the dialog given at construction.
 */
public final class DismissDialogListener extends ClickAction {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onAction() {
        this.dialog.dismiss();
    }
}
