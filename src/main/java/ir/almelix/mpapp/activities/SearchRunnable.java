/*
 * Starts a find-in-page search for one text, unless the activity is already destroyed when the
 * posted runnable finally runs.
 */
package ir.almelix.mpapp.activities;

import androidx.media3.common.util.UnstableApi;

/** A find-in-page search of one text, from its first match on. */
@UnstableApi
public final class SearchRunnable implements Runnable {
    private final PostActivity activity;
    private final String text;

    public SearchRunnable(PostActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        if (activity.isDestroyed()) {
            return;
        }
        // The shared search state is reset to match 1 and this text, so the activity's position
        // refers to the new search.
        activity.currentFindInPagePos = 1;
        activity.currentFindInPageTextToSearch = text;
        PostActivity.runStartSearchInAllStringsInPage(activity, text);
    }
}
