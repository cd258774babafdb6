/*
 * Asks for the one-time code sent to the stored user identity and, when the mode is "forget", for
 * a new password too, then sends them with that identity through the online DAO's d call. The mode
 * is set by newInstance before the fragment is shown and survives recreation through the saved
 * state bundle. The submit card stays hidden until the online DAO reports it is ready. A tap then
 * runs checkOtp, which swaps the card for the loading view and marks the activity as loading until
 * an answer comes back. On success the returned user id is stored and the activity moves to the
 * logged-in screen with an OK result.
 */
package ir.almelix.mpapp.fragments.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.databinding.FragmentAccountOtpBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;

/**
 * Takes the code sent to the identity stored by ForgetFragment (OfflineDAO.t) and, in "forget" mode, the new
 * password. The server checks the code (User/check_otp), opens a session and answers the user id.
 */
public class OtpVerifyFragment extends Fragment {

    /**
     * Empty unless set to "forget". Every check compares against that exact string, so any other
     * value behaves like plain code verification and hides the password field.
     */
    private String mode = "";
    private AccountActivity activity;
    private Context context;
    private OfflineDAO offlineDAO;
    private RootConfig rootConfig;
    private AppConfig appConfig;
    private AppText appTexts;
    private OnlineDAO onlineDAO;
    FragmentAccountOtpBinding bind;

    /**
     * Despite the name, this configures the current instance rather than creating one. Call it
     * before the fragment is attached: onCreate replaces the value only when a saved bundle
     * exists.
     */
    public void newInstance(String mode) {
        this.mode = mode;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mode", mode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a bundle here. The default "" keeps mode non-null, so the
        // equals calls below cannot throw.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getString("mode", "");
        }
        // The cast throws ClassCastException unless the host is an AccountActivity, whose
        // userDataIsLoading flag the request callbacks set.
        activity = (AccountActivity) getActivity();
        context = getActivity();
        offlineDAO = new OfflineDAO(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentAccountOtpBinding.inflate(inflater, container, false);
        bind.headerTv.setText(offlineDAO.getUserIdentity());
        bind.otp.setHint(getString(R.string.account_otp_code));
        bind.newPassword.setHint(getString(R.string.account_new_password));
        bind.newPassword.setVisibility(mode.equals("forget") ? View.VISIBLE : View.GONE);
        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setCardColor(appConfig, bind.submitCard);
        bind.submitText.setText(appTexts.getLogin());
        // Hidden until the online DAO signals onComplete, so a tap cannot reach onlineDAO.d before
        // the DAO is ready. If onError fires instead, the card stays hidden and only a snackbar is
        // shown.
        bind.submitCard.setVisibility(View.GONE);
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                bind.submitCard.setVisibility(View.VISIBLE);
                bind.submitCard.setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        checkOtp();
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, errorMessage);
            }
        });
        return bind.getRoot();
    }

    private void checkOtp() {
        AppUtil.hideKeyboard(activity);
        // The new password is required only in forget mode. For example, mode "" with a filled
        // code passes even though the password field is empty and hidden.
        if (!AppUtil.isNotEmpty(bind.otp) || (mode.equals("forget") && !AppUtil.isNotEmpty(bind.newPassword))) {
            AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getFieldsCantBeEmpty());
            return;
        }
        bind.submitCard.setVisibility(View.GONE);
        bind.loading.setVisibility(View.VISIBLE);
        activity.userDataIsLoading = true;
        // Outside forget mode an empty string is sent, so the call has the same shape either way.
        // The code is trimmed but the password is not, so spaces at its ends stay part of it.
        String newPass = mode.equals("forget") ? bind.newPassword.getText().toString() : "";
        onlineDAO.d(bind.otp.getText().toString().trim(), offlineDAO.getUserIdentity(), newPass, new OnlineDAO.OtpListener() {
            @Override
            public void onError6(SimpleError error) {
                // The answer can arrive after the activity is gone, and then the view and snackbar
                // updates are skipped.
                if (!activity.isDestroyed()) {
                    stopLoading();
                    AppUtil.showSnackbar(appConfig, activity, bind.root, error.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(String userId) {
                if (!activity.isDestroyed()) {
                    // Only the loading flag is cleared here; the card and spinner are not reset,
                    // because the fragment is replaced right after.
                    activity.userDataIsLoading = false;
                    // The trimmed id becomes the stored user id, which the cart requests later
                    // send as user_id.
                    offlineDAO.setUserId(userId.trim());
                    activity.setResult(Activity.RESULT_OK);
                    AccountActivity.replaceFragment(activity, new LogedInUserFragment(), "LogedInUserFragment");
                }
            }

            @Override
            public void onSpecialError(Bs5Response response) {
                if (!activity.isDestroyed()) {
                    stopLoading();
                    // Unlike onError6, this case shows a modal dialog built from the response's fa
                    // text instead of a snackbar.
                    new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showMessageDialog(appTexts.getError(), response.getFa(), true);
                }
            }
        });
    }

    /**
     * Shared by both error paths to undo the three changes checkOtp made before sending, so the
     * user can try again.
     */
    private void stopLoading() {
        activity.userDataIsLoading = false;
        bind.submitCard.setVisibility(View.VISIBLE);
        bind.loading.setVisibility(View.GONE);
    }
}
