/*
 * Handles a tap on the send button of the comment dialog. It hides the keyboard and, when the
 * name, comment or captcha field is empty, rejects the tap with a snackbar on the dialog.
 * Otherwise it shows the dialog loader in place of the button and checks the captcha against the
 * activity's rand1 * rand2. A wrong answer restores the button; a right one hands the trimmed
 * comment to the activity's stringParser for encryption, with the name carried in
 * EncryptedCommentCallback.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.databinding.DialogSendNewCommentBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;

public final class SubmitCommentListener extends ClickAction {

    public final CommentsActivity activity;
    public final DialogSendNewCommentBinding binding;
    /**
     * 0 for a top-level comment, otherwise the id of the comment being answered.
     */
    public final int replyCommentId;
    public final Dialog dialog;

    public SubmitCommentListener(CommentsActivity activity,
                                 DialogSendNewCommentBinding binding,
                                 int replyCommentId, Dialog dialog) {
        this.activity = activity;
        this.binding = binding;
        this.replyCommentId = replyCommentId;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        CommentsActivity ac = this.activity;
        DialogSendNewCommentBinding dialogBind = this.binding;
        Dialog dlg = this.dialog;
        AppUtil.hideKeyboard(ac.activity);
        if (!AppUtil.isNotEmpty(dialogBind.nameEt) ||
                !AppUtil.isNotEmpty(dialogBind.commentEt) ||
                !AppUtil.isNotEmpty(dialogBind.captchaEt)) {

            AppUtil.showSnackbar(ac.appConfig,
                    ac.activity,
                    (ViewGroup) dlg.getWindow().getDecorView(),
                    ac.appTexts.getFieldsCantBeEmpty());

            return;
        }

        String nameStr, commentStr, captchaStr;

        // The loader replaces the button before the captcha check, so any early exit after this
        // point must restore both, as the captcha branch does.
        dialogBind.loading.setVisibility(View.VISIBLE);
        dialogBind.submitCard.setVisibility(View.GONE);
        nameStr = StyleHelper.getTrimmedText(dialogBind.nameEt);
        commentStr = StyleHelper.getTrimmedText(dialogBind.commentEt);
        captchaStr = StyleHelper.getTrimmedText(dialogBind.captchaEt);
        // Compared as text: with rand1 = 3 and rand2 = 4, only "12" after trimming passes.
        if (!captchaStr.equals(String.valueOf(ac.rand1 * ac.rand2))) {
            AppUtil.showSnackbar(ac.appConfig,
                    ac.activity,
                    (ViewGroup) dlg.getWindow().getDecorView(),
                    ac.appTexts.getWrongCaptcha());

            dialogBind.loading.setVisibility(View.GONE);
            dialogBind.submitCard.setVisibility(View.VISIBLE);
            return;
        }


        ac.stringParser.encryptAsync(commentStr, new EncryptedCommentCallback(this, nameStr));


    }
}
