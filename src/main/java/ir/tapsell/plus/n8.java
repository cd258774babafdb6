/*
 * Lets the keyboard action key on the page-jump input trigger the same submission as OK, handing
 * the input, page count, dialog and callback to F8.submit.
 */
package ir.tapsell.plus;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import ir.almelix.mpapp.activities.PositiveResultCallback;

/**
 * Keyboard action of the page-jump dialog's input: submits the page number as the OK button does.
 */
public final class n8 implements TextView.OnEditorActionListener {
    public final EditText pageInput;
    public final int pageCount;
    public final Dialog dialog;
    public final PositiveResultCallback callback;

    public n8(EditText pageInput, int pageCount, Dialog dialog, PositiveResultCallback callback) {
        this.pageInput = pageInput;
        this.pageCount = pageCount;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        F8.submit(pageInput, pageCount, dialog, callback);
        // Returning true reports the action as handled for every actionId, and for a null event
        // too.
        return true;
    }
}
