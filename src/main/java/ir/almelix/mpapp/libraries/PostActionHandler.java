package ir.almelix.mpapp.libraries;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.Lh;

/**
 * Runs an action of the config, an intent type with its data, for a block, a menu item, a dialog
 * or a push message. Each screen's action joins here as the screen comes into the app; a type
 * without a screen does nothing.
 */
public class PostActionHandler {
    public final View root;
    public final AppCompatActivity activity;
    public final RootConfig rootConfig;
    public final Lh offlineDAO;

    public PostActionHandler(View root, AppCompatActivity activity, RootConfig rootConfig, Lh offlineDAO) {
        this.root = root;
        this.activity = activity;
        this.rootConfig = rootConfig;
        this.offlineDAO = offlineDAO;
    }

    public void handleAction(String intentType, String intentData) {
        switch (intentType == null ? "" : intentType.trim()) {
            case "101":
                // a post by its id
                openPost(intentData);
                break;
            case "138":
                // a form by its id, shown alone on the post screen
                activity.startActivity(new Intent(activity, PostActivity.class)
                        .putExtra("for_direct_form_present", "1").putExtra("form_id", intentData));
                break;
            case "120":
                // a file by its URL: the app that views or downloads it takes over
                openUrl(intentData);
                break;
            default:
                break;
        }
    }

    private void openPost(String postId) {
        activity.startActivity(new Intent(activity, PostActivity.class).putExtra("post_id", postId == null ? "" : postId.trim()));
    }

    private void openUrl(String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtil.prepareUrl(url))));
        } catch (ActivityNotFoundException e) {
            AppUtil.showSnackbar(rootConfig.getAppConfig(), activity, root, rootConfig.getAppText().getError());
        }
    }
}
