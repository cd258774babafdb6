package ir.almelix.mpapp.activities;

import androidx.media3.common.util.UnstableApi;

/** The quick menu's "top": scrolls the post to its start. */
@UnstableApi
public final class ScrollToTopRunnable implements Runnable {
    private final PostActivity activity;

    public ScrollToTopRunnable(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bind.postContainerScrollview.smoothScrollTo(0, 0);
    }
}
