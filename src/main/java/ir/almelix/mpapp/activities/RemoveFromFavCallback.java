/*
 * Handles the server's answer to removing the open post from the favourites. On success the post's
 * favourite flag is cleared, the quick menu's favourite row switches to the plain heart and the
 * add text, and the server's message is shown in a snackbar. On error the row goes back to the
 * filled heart and the remove text, because the post is still a favourite. showFavRow is
 * package-level so other code can reuse it, and it does nothing when no quick menu with a
 * favourite row is open.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.util.UnstableApi;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/** Answer of removing the post from the favourites: the post and the quick menu show the new state. */
@UnstableApi
public final class RemoveFromFavCallback implements OnlineDAO.BasicResponseListener {
    private final PostActivity activity;

    public RemoveFromFavCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bs5Response bs5Response) {
        // The model is changed before the row so the post's flag matches the server's answer; 0
        // marks the post as not a favourite.
        activity.post.setIsUserFav(0);
        showFavRow(activity, "pho-heart", activity.appTexts.getAddToFavorite());
        AppUtil.showSnackbar(activity.appConfig, activity, activity.bind.root, bs5Response.getFa());
    }

    @Override
    public void onError2(SimpleError error) {
        showFavRow(activity, "pho-heart-fill", activity.appTexts.getRemoveFromFavorite());
        AppUtil.showSnackbar(activity.appConfig, activity, activity.bind.root, error.getErrorMessage());
    }

    /** The favourite row of the open quick menu, enabled again with the icon and text given. */
    static void showFavRow(PostActivity activity, String iconCode, String text) {
        Dialog dialog = activity.dialog;
        // With no dialog, or a dialog without the favourite row, there is nothing to restore, so
        // the method returns before it looks up the icon or text views.
        if (dialog == null || dialog.findViewById(R.id.m_add_to_fav) == null) {
            return;
        }
        IconicsImageView icon = dialog.findViewById(R.id.m_fav_ic);
        dialog.findViewById(R.id.m_add_to_fav).setEnabled(true);
        dialog.findViewById(R.id.m_fav_loading).setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        icon.setIcon(AppUtil.getIconFromCode(iconCode));
        ((TextView) dialog.findViewById(R.id.m_fav_tv)).setText(text);
    }
}
