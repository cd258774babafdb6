/*
 * Handles the answer to adding the post to the favourites. On success it marks the post as a
 * favourite (1) and turns the quick-menu row into a remove action with a filled heart. On error it
 * puts back the add row with an outline heart. Either way the server's text or the error text
 * appears in a snackbar.
 */
package ir.almelix.mpapp.activities;

import androidx.media3.common.util.UnstableApi;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/** Answer of adding the post to the favourites: the post and the quick menu show the new state. */
@UnstableApi
public final class AddToFavCallback implements OnlineDAO.BasicResponseListener {
    private final PostActivity activity;

    public AddToFavCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bs5Response bs5Response) {
        activity.post.setIsUserFav(1);
        RemoveFromFavCallback.showFavRow(activity, "pho-heart-fill", activity.appTexts.getRemoveFromFavorite());
        AppUtil.showSnackbar(activity.appConfig, activity, activity.bind.root, bs5Response.getFa());
    }

    @Override
    public void onError2(SimpleError error) {
        // Resetting the row to "add" lets the user try again.
        RemoveFromFavCallback.showFavRow(activity, "pho-heart", activity.appTexts.getAddToFavorite());
        AppUtil.showSnackbar(activity.appConfig, activity, activity.bind.root, error.getErrorMessage());
    }
}
