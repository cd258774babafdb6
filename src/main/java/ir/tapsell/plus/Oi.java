/*
 * A deferred task that, when run, measures the width available inside the root layout and hands it
 * to PostActivity.updatePlayerSize, along with the video's URL, row index, player views and pixel
 * size.
 */
package ir.tapsell.plus;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerView;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.models.postitems.VideoVal;

/**
 * Sizes a post video's player to the video once its size is known, at the width its row got
 * from the layout.
 */
@UnstableApi
public final class Oi implements Runnable {
    public final PostActivity activity;
    public final LinearLayout root;
    public final VideoVal video;
    public final int index;
    public final PlayerView playerView;
    public final CardView playerCard;
    public final int videoWidth;
    public final int videoHeight;

    public Oi(PostActivity activity, LinearLayout root, VideoVal video, int index, PlayerView playerView,
              CardView playerCard, int videoWidth, int videoHeight) {
        this.activity = activity;
        this.root = root;
        this.video = video;
        this.index = index;
        this.playerView = playerView;
        this.playerCard = playerCard;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    @Override
    public void run() {
        // The width is read at run time, not at construction, because a view's width is 0 until it
        // is laid out; for example, a width of 1080 with 24 padding on each side gives 1032.
        int containerWidth = root.getWidth() - root.getPaddingLeft() - root.getPaddingRight();
        activity.updatePlayerSize(video.getVideoUrl(), index, playerView, playerCard, videoWidth, videoHeight, containerWidth);
    }
}
