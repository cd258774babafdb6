package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.PostActionHandler;

/**
 * The login dialog of the comments screen for a guest when guests may not comment: confirm opens
 * the login (action "105"), cancel closes the screen.
 */
public final class NeedLoginListener implements DialogBuilder.DialogListener {

    public final CommentsActivity activity;

    public NeedLoginListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        new PostActionHandler(activity.bind.root, activity.activity, activity.rootConfig, activity.offlineDAO).handleAction("105", "");
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onNeutral() {

    }
}
