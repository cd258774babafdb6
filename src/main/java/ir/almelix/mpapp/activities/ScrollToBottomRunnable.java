package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.media3.common.util.UnstableApi;

/** The quick menu's "bottom": scrolls the post to its end. */
@UnstableApi
public final class ScrollToBottomRunnable implements Runnable {
    private final PostActivity activity;

    public ScrollToBottomRunnable(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bind.postContainerScrollview.fullScroll(View.FOCUS_DOWN);
    }
}
