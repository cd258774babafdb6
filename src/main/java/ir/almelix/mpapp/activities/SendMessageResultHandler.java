package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Result of a contact message: on success the form is emptied and the server's text shown; on
 * error the text is shown and the form kept for another try. The submit button comes back both
 * ways.
 */
public final class SendMessageResultHandler implements OnlineDAO.BasicResponseListener {

    public final ContactUsActivity activity;

    public SendMessageResultHandler(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bs5Response bs5Response) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.bind.loading.setVisibility(View.GONE);
        activity.bind.submitCard.setVisibility(View.VISIBLE);
        activity.bind.subjectEt.setText("");
        activity.bind.textEt.setText("");
        activity.bind.captchaEt.setText("");
        AppUtil.showSnackbar(activity.appConfig, activity.activity, activity.bind.root, bs5Response.getFa());
    }

    @Override
    public void onError2(SimpleError error) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.bind.loading.setVisibility(View.GONE);
        activity.bind.submitCard.setVisibility(View.VISIBLE);
        AppUtil.showSnackbar(activity.appConfig, activity.activity, activity.bind.root, error.getErrorMessage());
    }
}
