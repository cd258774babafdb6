/*
 * Hides the post screen's find-in-page bar in one step and resets it, so the next time it opens it
 * starts empty with no leftover highlights.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.common.util.UnstableApi;

/** Closes the find-in-page bar: keyboard away, highlights and text cleared, bar hidden. */
@UnstableApi
public final class CloseFindInPageRunnable implements Runnable {
    private final PostActivity activity;

    public CloseFindInPageRunnable(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The keyboard is dismissed using the search field's window token. If there is no input
        // manager, only this step is skipped.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.bind.findInPageEt.getWindowToken(), 0);
        }
        activity.bind.findInPageEt.setText("");
        activity.bind.findInPageEt.clearFocus();
        // Highlights are removed before the bar is hidden.
        PostActivity.clearAllSearchHighlights(activity);
        activity.bind.findInPageLayout.setVisibility(View.GONE);
    }
}
