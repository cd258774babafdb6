package ir.tapsell.plus;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.session.MediaController;

import com.google.common.util.concurrent.ListenableFuture;

import ir.almelix.mpapp.activities.PostActivity;

/**
 * Runs when the post screen's MediaController has connected (or failed to): hands the future back
 * to the screen.
 */
@UnstableApi
public final class xp implements Runnable {
    public final PostActivity activity;
    public final ListenableFuture<MediaController> future;
    public final int kind;

    public xp(PostActivity activity, ListenableFuture<MediaController> future, int kind) {
        this.activity = activity;
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.onMediaControllerConnected(future);
    }
}
