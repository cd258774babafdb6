package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.media3.common.util.UnstableApi;

import ir.almelix.mpapp.libraries.PostActionHandler;

/**
 * Step 7 of opening a post, after every gate has let the user in. A post of type "intent" runs
 * its action (intent type and data) and closes, as a link to another screen; any other post is
 * rendered: its body from the JSON blocks, then likes/views/dates, comments, the next/previous
 * row of a list, the banner ad and the first autoplay video.
 */
@UnstableApi
public final class LoadPostRunnable implements Runnable {
    private final PostActivity activity;

    public LoadPostRunnable(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isDestroyed()) {
            return;
        }
        if (activity.post.getType().trim().equals("intent")) {
            new PostActionHandler(activity.bind.root, activity, activity.rootConfig, activity.offlineDAO)
                    .handleAction(activity.post.getIntentType(), activity.post.getIntentData());
            activity.finish();
            return;
        }
        activity.bind.loadingView.setVisibility(View.GONE);
        activity.bind.pleaseWatchFullAdView.setVisibility(View.GONE);
        activity.bind.subscribeView.setVisibility(View.GONE);
        activity.bind.actionbar.setVisibility(View.VISIBLE);
        activity.bind.actionbarIcon.setVisibility(activity.post.getHideOptionMenu() == 1 ? View.GONE : View.VISIBLE);
        if (activity.post.getShowFindInPageByDefault() == 1) {
            activity.bind.findInPageLayout.setVisibility(View.VISIBLE);
        }
        PostActivity.runGeneratePostDataByJsons(activity, activity.post.getData());
        PostActivity.handleLikesViewsDate(activity);
        PostActivity.runCommentsHandler(activity);
        PostActivity.jumpToNextLayouts(activity);
        PostActivity.runShowBannerAdDecide(activity);
        PostActivity.runAutoPlayFirstVideoWithAutoPlayTag(activity);
    }
}
