/*
 * Focuses the find-in-page box and asks the input method to show the keyboard for it.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.common.util.UnstableApi;

/** Shows the keyboard for the find-in-page box once the quick menu has gone. */
@UnstableApi
public final class ShowFindInPageRunnable implements Runnable {
    private final PostActivity activity;

    public ShowFindInPageRunnable(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus must come first because the soft keyboard is shown for the focused view.
        // SHOW_IMPLICIT marks the request as not directly asked for by the user.
        activity.bind.findInPageEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard is only requested when the manager
        // exists.
        if (imm != null) {
            imm.showSoftInput(activity.bind.findInPageEt, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
