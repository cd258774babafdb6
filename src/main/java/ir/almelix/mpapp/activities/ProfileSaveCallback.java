/*
 * Handles the response of a profile save sent through OnlineDAO. It reads the form values through
 * outer.parent and the screen through outer.parent.owner. Both outcomes do nothing once the
 * activity is destroyed; otherwise they re-enable the form and save button and swap the loader
 * back to the save text. Errors show a type-0 snackbar and leave the result unset. Success shows a
 * type-1 snackbar, sets RESULT_OK and copies the seven saved fields into the stored user object.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class ProfileSaveCallback implements OnlineDAO.BasicResponseListener {
    public final ProfileSaveTask outer;

    public ProfileSaveCallback(ProfileSaveTask task) {
        this.outer = task;
    }

    @Override
    public final void onError2(SimpleError error) {
        // The response may arrive after the screen is gone; this check keeps views and the
        // snackbar from being touched then.
        if (!outer.parent.owner.activity.isDestroyed()) {
            AppUtil.setViewEnabled(outer.parent.owner.bind.dataEnterRoot, true);
            outer.parent.owner.bind.saveCard.setEnabled(true);
            outer.parent.owner.bind.saveLoading.setVisibility(View.GONE);
            outer.parent.owner.bind.saveText.setVisibility(View.VISIBLE);

            AppUtil.showSnackbar(0, outer.parent.owner.appConfig, outer.parent.owner.activity, outer.parent.owner.bind.root, error.getErrorMessage());
        }
    }

    @Override
    public final void onSuccess(Bs5Response response) {
        if (!outer.parent.owner.activity.isDestroyed()) {
            AppUtil.setViewEnabled(outer.parent.owner.bind.dataEnterRoot, true);
            outer.parent.owner.bind.saveCard.setEnabled(true);
            outer.parent.owner.bind.saveLoading.setVisibility(View.GONE);
            outer.parent.owner.bind.saveText.setVisibility(View.VISIBLE);

            AppUtil.showSnackbar(1, outer.parent.owner.appConfig, outer.parent.owner.activity, outer.parent.owner.bind.root, response.getFa());
            outer.parent.owner.setResult(Activity.RESULT_OK);

            // The config is read again from offlineDAO, so only the user fields sent in the
            // request change. Its JSON is then handed back through offlineDAO.
            RootConfig rootConfig = outer.parent.owner.offlineDAO.getRootConfig();
            rootConfig.getUserObject().setName(outer.parent.name);
            rootConfig.getUserObject().setProvince(outer.parent.province);
            rootConfig.getUserObject().setCity(outer.parent.city);
            rootConfig.getUserObject().setAddress(outer.parent.address);
            rootConfig.getUserObject().setPostalCode(outer.parent.postalCode);
            rootConfig.getUserObject().setMelliCode(outer.parent.melliCode);
            rootConfig.getUserObject().setCreditCardNumber(outer.parent.creditCardNumber);
            outer.parent.owner.offlineDAO.a.h(rootConfig.toJson());

        }
    }
}
