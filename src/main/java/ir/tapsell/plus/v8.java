package ir.tapsell.plus;

import android.content.DialogInterface;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;

/**
 * Dismiss listener of the spinner picker: hides the keyboard that its search box may have opened.
 */
public final class v8 implements DialogInterface.OnDismissListener {
    public final DialogBuilder dialogBuilder;

    public v8(DialogBuilder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppUtil.hideKeyboard(dialogBuilder.activity);
    }
}
