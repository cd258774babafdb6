/*
 * Debounces find-in-page for the post screen: every edit resets the search state, and at most one
 * SearchRunnable is left waiting on the search field's handler.
 */
package ir.almelix.mpapp.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.media3.common.util.UnstableApi;

/**
 * The find-in-page box: each change clears the old highlights and disables the arrows; the
 * search itself runs 500 ms after the user stops typing (a newer change cancels the pending one).
 */
@UnstableApi
public final class FindInPageTextWatcher implements TextWatcher {
    static final long DELAY_MS = 500;
    private final PostActivity activity;
    private SearchRunnable pending;

    public FindInPageTextWatcher(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removing the previous runnable from the same view cancels it. Typing "abc" quickly
        // therefore runs one search, for "abc", 500 ms after the last key.
        if (pending != null) {
            activity.bind.findInPageEt.removeCallbacks(pending);
            pending = null;
        }
        PostActivity.clearAllSearchHighlights(activity);
        PostActivity.disableFindInPageArrows(activity);
        activity.currentFindInPageFoundedItems = 0;
        // Resets the search to zero matches, with the current position back at 1.
        activity.currentFindInPagePos = 1;
        String text = s.toString();
        // Blank or whitespace-only text starts no search, and the result text and spinner are
        // cleared.
        if (text.trim().isEmpty()) {
            activity.bind.findInPageResult.setText("");
            activity.bind.findInPageLoading.setVisibility(View.GONE);
            return;
        }
        pending = new SearchRunnable(activity, text);
        // The runnable is also handed to PostActivity, besides being posted on the field.
        PostActivity.setSearchRunnable(activity, pending);
        activity.bind.findInPageLoading.setVisibility(View.VISIBLE);
        activity.bind.findInPageEt.postDelayed(pending, DELAY_MS);
    }
}
