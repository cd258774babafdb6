package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.BasicResponseCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.StyleHelper;

import java.util.HashMap;

/**
 * Sends a comment once its text is encrypted: "Comment"/"add" with the post, the user (empty for a
 * guest), the shown name, the encrypted text and the comment it answers (0 for a top-level one).
 * On success the dialog closes, the server's text is shown and the comments load again.
 */
public final class EncryptedCommentCallback implements NativeStringParser.ParseCallback {

    public final SubmitCommentListener submitter;
    public final String name;

    public EncryptedCommentCallback(SubmitCommentListener submitter, String name) {
        this.submitter = submitter;
        this.name = name;
    }

    @Override
    public void onSuccess(String comment) {
        final CommentsActivity ac = submitter.activity;
        OnlineDAO dao = ac.onlineDAO;
        String userId = ac.offlineDAO.isLoggedIn() ? ac.offlineDAO.getUserId() : "";

        HashMap<String, Object> map = StyleHelper.mapOfPairs("packagename", "com.example.app", "post_id", ac.post_id);
        map.put("user_id", userId);
        map.put("show_name", name);
        map.put("comment", comment);
        map.put("reply_of_comment_id", String.valueOf(submitter.replyCommentId));
        map.put("device_name", AppUtil.getDeviceName());
        map.put("device_id", AppUtil.getDeviceId(dao.context));
        MajorRequestJson json = new MajorRequestJson(dao.appKey, "Comment", "add", map);
        dao.apiService.sendMajorRequest(json).enqueue(new BasicResponseCallback(dao, new OnlineDAO.BasicResponseListener() {
            @Override
            public void onSuccess(Bs5Response response) {
                if (ac.isDestroyed()) {
                    return;
                }
                submitter.dialog.dismiss();
                AppUtil.showSnackbar(ac.appConfig, ac.activity, ac.bind.root, response.getFa());
                CommentsActivity.reloadComments(ac);
            }

            @Override
            public void onError2(SimpleError error) {
                if (ac.isDestroyed()) {
                    return;
                }
                restore();
                AppUtil.showSnackbar(ac.appConfig, ac.activity,
                        (ViewGroup) submitter.dialog.getWindow().getDecorView(), error.getErrorMessage());
            }
        }));
    }

    @Override
    public void onError(String error) {
        // The text could not be encrypted: nothing was sent, the form stays for another try.
        restore();
        AppUtil.showSnackbar(submitter.activity.appConfig, submitter.activity.activity,
                (ViewGroup) submitter.dialog.getWindow().getDecorView(), error);
    }

    private void restore() {
        submitter.binding.loading.setVisibility(View.GONE);
        submitter.binding.submitCard.setVisibility(View.VISIBLE);
    }
}
