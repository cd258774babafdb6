/*
 * Shows the user's cached profile in editable fields and sends the changes. onCreate fills the
 * fields from the stored UserObject and keeps the save card hidden until OnlineDAO reports it is
 * ready; only then is a SaveListener attached. A tap checks that the name is not empty, copies the
 * trimmed field values into that listener, locks the form, swaps the save label for a spinner and
 * runs ProfileSaveTask with the listener.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityEditProfileBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.UserObject;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;

/**
 * Edits the user's profile fields (User/user_info_update). The save runs as a ProfileSaveTask of
 * the values read when the save card is tapped; ProfileSaveCallback stores them on success.
 */
public class EditProfileActivity extends AppCompatActivity {

    AppCompatActivity activity;
    ActivityEditProfileBinding bind;
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    OnlineDAO onlineDAO;

    /** The save click: it holds the values being saved, for ProfileSaveTask and its callback. */
    public static final class SaveListener extends ClickAction {

        /** The answer to a save sent through EditProfileResponseHandler. */
        public interface EditProfileCallback {
            void onError2(SimpleError error);

            void onSuccess(Bs5Response response);
        }

        public final EditProfileActivity owner;
        /**
         * These are set only in onAction, on each valid tap, right before ProfileSaveTask starts.
         * Before the first valid tap they are null.
         */
        public String name, province, city, address, postalCode, melliCode, creditCardNumber;

        public SaveListener(EditProfileActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onAction() {
            AppUtil.hideKeyboard(owner.activity);
            // Only the name is required; the other fields may be left empty and are captured as
            // empty strings.
            if (!AppUtil.isNotEmpty(owner.bind.name)) {
                AppUtil.showSnackbar(owner.appConfig, owner.activity, owner.bind.root, owner.appTexts.getFieldsCantBeEmpty());
                return;
            }
            // All values are trimmed, so "  Tehran " is captured as "Tehran".
            name = owner.bind.name.getText().toString().trim();
            province = owner.bind.province.getText().toString().trim();
            city = owner.bind.city.getText().toString().trim();
            address = owner.bind.address.getText().toString().trim();
            postalCode = owner.bind.postalCode.getText().toString().trim();
            melliCode = owner.bind.melliCode.getText().toString().trim();
            creditCardNumber = owner.bind.creditCardNumber.getText().toString().trim();
            // The form and the save card are disabled so the values can't change and the save
            // can't fire twice while the request runs. Nothing in this class enables them again.
            AppUtil.setViewEnabled(owner.bind.dataEnterRoot, false);
            owner.bind.saveCard.setEnabled(false);
            owner.bind.saveText.setVisibility(View.GONE);
            owner.bind.saveLoading.setVisibility(View.VISIBLE);
            // The task runs directly on this thread and gets this listener, from which it reads
            // the values captured above.
            new ProfileSaveTask(this).run();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        offlineDAO = new OfflineDAO(this);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        bind = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // With no cached user the fields stay empty and show only their hints.
        UserObject user = rootConfig.getUserObject();
        bind.name.setHint(appTexts.getShowName());
        bind.province.setHint(getString(R.string.account_province));
        bind.city.setHint(getString(R.string.account_city));
        bind.address.setHint(getString(R.string.account_address));
        bind.postalCode.setHint(getString(R.string.account_postal_code));
        bind.melliCode.setHint(getString(R.string.account_melli_code));
        bind.creditCardNumber.setHint(getString(R.string.account_credit_card_number));
        if (user != null) {
            bind.name.setText(user.getName());
            bind.province.setText(user.getProvince());
            bind.city.setText(user.getCity());
            bind.address.setText(user.getAddress());
            bind.postalCode.setText(user.getPostalCode());
            bind.melliCode.setText(user.getMelliCode());
            bind.creditCardNumber.setText(user.getCreditCardNumber());
        }
        bind.saveLoading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setCardColor(appConfig, bind.saveCard);
        bind.saveText.setText(getString(R.string.account_save));
        // The card appears, and gets its click listener, only in onComplete. If OnlineDAO reports
        // an error instead, the card stays hidden and saving isn't possible on this visit.
        bind.saveCard.setVisibility(View.GONE);
        onlineDAO = new OnlineDAO(appTexts, appConfig, this, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                bind.saveCard.setVisibility(View.VISIBLE);
                bind.saveCard.setOnClickListener(new SaveListener(EditProfileActivity.this));
            }

            @Override
            public void onError(String errorMessage) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, errorMessage);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDAO != null) offlineDAO.close();
    }
}
