package ir.tapsell.plus;

import android.app.Dialog;
import android.view.View;

import ir.almelix.mpapp.libraries.DialogBuilder;

/**
 * Click listener of the app's dialogs. Type 0 (made with a Dialog) closes that dialog, as the
 * close icon of the spinner picker does; type 4 (made with a DialogBuilder) leaves the app, as the
 * exit button of the forced-signup dialog does.
 */
public final class t8 implements View.OnClickListener {
    public final int type;
    public final Dialog dialog;
    public final DialogBuilder dialogBuilder;

    public t8(Dialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
        this.dialogBuilder = null;
    }

    public t8(DialogBuilder dialogBuilder, int i) {
        this.type = i;
        this.dialog = null;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 4: {
                dialogBuilder.activity.finishAffinity();
                break;
            }
            default: {
                throw new IllegalStateException("t8: unknown type " + type);
            }
        }
    }
}
