package ir.tapsell.plus;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import ir.almelix.mpapp.activities.PositiveResultCallback;

/**
 * OK button of the page-jump dialog: a page number from 1 to the page count closes the dialog and
 * goes to the callback; anything else is refused with the allowed range shown on the input.
 */
public final class F8 implements View.OnClickListener {
    public final EditText pageInput;
    public final int pageCount;
    public final Dialog dialog;
    public final PositiveResultCallback callback;

    public F8(EditText pageInput, int pageCount, Dialog dialog, PositiveResultCallback callback) {
        this.pageInput = pageInput;
        this.pageCount = pageCount;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        submit(pageInput, pageCount, dialog, callback);
    }

    /** Checks the page number; true when it was taken. */
    static boolean submit(EditText pageInput, int pageCount, Dialog dialog, PositiveResultCallback callback) {
        String text = pageInput.getText().toString().trim();
        int page = -1;
        if (text.matches("[0-9]{1,9}")) {
            page = Integer.parseInt(text);
        }
        if (page < 1 || page > pageCount) {
            pageInput.setError("1 - " + pageCount);
            return false;
        }
        dialog.dismiss();
        callback.resultCallBack(text, page);
        return true;
    }
}
