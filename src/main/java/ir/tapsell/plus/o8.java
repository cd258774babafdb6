/*
 * Click listener that dismisses its held dialog on each click, whichever view fires it.
 */
package ir.tapsell.plus;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was given.
 */
public final class o8 implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public o8(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
