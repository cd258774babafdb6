package ir.almelix.mpapp.activities;

import androidx.media3.common.util.UnstableApi;

/** The quick menu's "submit changes": the screen is built again with the stored font settings. */
@UnstableApi
public final class RestartRunnable implements Runnable {
    private final PostActivity activity;

    public RestartRunnable(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isDestroyed()) {
            activity.recreate();
        }
    }
}
