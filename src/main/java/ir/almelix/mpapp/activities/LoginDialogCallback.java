package ir.almelix.mpapp.activities;

import androidx.media3.common.util.UnstableApi;

import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.PostActionHandler;

/** The "you need to log in" dialog of the quick menu: login opens the account screen. */
@UnstableApi
public final class LoginDialogCallback implements DialogBuilder.DialogListener {
    private final PostActivity activity;

    public LoginDialogCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PostActivity.dismissQuickSettingsDialog(activity);
        new PostActionHandler(activity.bind.root, activity, activity.rootConfig, activity.offlineDAO).handleAction("105", "");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onNeutral() {
    }
}
