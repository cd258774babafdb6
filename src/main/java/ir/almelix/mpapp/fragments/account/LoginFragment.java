/*
 * Builds the login form from the stored config and texts, checks the input, and sends User/login
 * with identity, password, device name and device id through OnlineDAO. The submit click is
 * attached only in OnlineDAO's onComplete, where appKey and apiService are then used.
 * LoginResponseCallback answers through the three listener methods. Success stores the identity
 * and user id and switches to LogedInUserFragment; a plain error shows a snackbar; an error
 * response shows a dialog with the server's fa text. The forget and register links replace this
 * fragment in AccountActivity.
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

import java.util.HashMap;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.databinding.FragmentAccountLoginBinding;
import ir.almelix.mpapp.dataproviders.LoginResponseCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.ClickAction;

/**
 * Login screen: the identity the config asks for (phone or email) and the password. On success the
 * user id is stored and the logged-in screen takes over.
 */
public class LoginFragment extends Fragment {

    /** The answer to the login request (see LoginResponseCallback). */
    public interface LoginResultListener {
        /**
         * userId is the id from the answer; it is trimmed before it is stored.
         */
        void onSuccess(String userId);

        void onError(SimpleError error);

        /** Code 26900: the user has too many active devices. */
        void onErrorResponse(Bs5Response response);
    }

    private AccountActivity activity;
    private Context context;
    private OfflineDAO offlineDAO;
    private RootConfig rootConfig;
    private AppConfig appConfig;
    private AppText appTexts;
    private OnlineDAO onlineDAO;
    FragmentAccountLoginBinding bind;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Config and texts come from storage in onCreate, so onCreateView can set hints and texts
        // from them.
        activity = (AccountActivity) getActivity();
        context = getActivity();
        offlineDAO = new OfflineDAO(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentAccountLoginBinding.inflate(inflater, container, false);
        bind.headerTv.setText(appTexts.getLogin());
        bind.headerImage.setVisibility(View.GONE);
        bind.phone.setHint(appTexts.getPhone());
        bind.email.setHint(appTexts.getEmail());
        bind.password.setHint(appTexts.getPassword());
        // Only the field for the config's mode is shown, and submitLogin reads only that field.
        if (isPhone()) {
            bind.email.setVisibility(View.GONE);
        } else {
            bind.phone.setVisibility(View.GONE);
        }
        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setCardColor(appConfig, bind.submitCard);
        bind.submitText.setText(appTexts.getLogin());
        bind.forgetText.setText(appTexts.getForgetPassword());
        bind.registerText.setText(getString(R.string.account_register));
        bind.forgetText.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                AccountActivity.replaceFragment(activity, new ForgetFragment(), "ForgetFragment");
            }
        });
        bind.registerText.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                AccountActivity.replaceFragment(activity, new RegisterFragment(), "RegisterFragment");
            }
        });

        // The submit card appears once the online DAO is ready, as on the other account screens.
        bind.submitCard.setVisibility(View.GONE);
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                bind.submitCard.setVisibility(View.VISIBLE);
                bind.submitCard.setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        submitLogin();
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                SwitchDelegate.showToastMessage("Error: ", errorMessage, context);
            }
        });
        return bind.getRoot();
    }

    private boolean isPhone() {
        // Only the exact string "phone" selects phone login; any other value means email.
        return appConfig.getSignupPhoneOrEmail().equals("phone");
    }

    private void submitLogin() {
        AppUtil.hideKeyboard(activity);
        String identity;
        if (isPhone()) {
            // Phone checks run in order, not empty and then valid; each failure shows its own text
            // and sends nothing.
            if (!AppUtil.isNotEmpty(bind.phone)) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getPhoneCantBeEmpty());
                return;
            }
            if (!AppUtil.isValidPhone(bind.phone)) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getPhoneIsWrong());
                return;
            }
            // The phone is sent, and later stored, in its normalizePhone form rather than as
            // typed.
            identity = AppUtil.normalizePhone(bind.phone.getText().toString());
        } else {
            if (!AppUtil.isNotEmpty(bind.email)) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getEmailCantBeEmpty());
                return;
            }
            // For email only emptiness is checked, and the trimmed text is used.
            identity = bind.email.getText().toString().trim();
        }
        // The password is checked last and sent as typed, untrimmed.
        if (!AppUtil.isNotEmpty(bind.password)) {
            AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getFieldsCantBeEmpty());
            return;
        }
        // Until an answer comes, the submit card is hidden so it cannot be pressed again, and
        // userDataIsLoading is set on the activity.
        bind.submitCard.setVisibility(View.GONE);
        bind.loading.setVisibility(View.VISIBLE);
        activity.userDataIsLoading = true;
        final String loginIdentity = identity;

        HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "identity", identity);
        map.put("password", bind.password.getText().toString());
        map.put("device_name", AppUtil.getDeviceName());
        map.put("device_id", AppUtil.getDeviceId(context));
        MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.appKey, "User", "login", map);
        onlineDAO.apiService.sendMajorRequest(requestJson).enqueue(new LoginResponseCallback(onlineDAO, new LoginResultListener() {
            @Override
            public void onSuccess(String userId) {
                // Each outcome checks isDestroyed, since the answer can arrive after the account
                // activity has closed.
                if (!activity.isDestroyed()) {
                    activity.userDataIsLoading = false;
                    // The stored identity is the one sent, so the logged-in screen shows the
                    // normalized phone or trimmed email.
                    offlineDAO.setUserIdentity(loginIdentity);
                    offlineDAO.setUserId(userId.trim());
                    activity.setResult(Activity.RESULT_OK);
                    AccountActivity.replaceFragment(activity, new LogedInUserFragment(), "LogedInUserFragment");
                }
            }

            @Override
            public void onError(SimpleError error) {
                if (!activity.isDestroyed()) {
                    // stopLoading brings back the submit card and clears userDataIsLoading, so the
                    // user can try again.
                    stopLoading();
                    AppUtil.showSnackbar(appConfig, activity, bind.root, error.getErrorMessage());
                }
            }

            @Override
            public void onErrorResponse(Bs5Response response) {
                if (!activity.isDestroyed()) {
                    stopLoading();
                    // This outcome uses a dialog rather than a snackbar, with the response's fa
                    // text under the error title.
                    new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showMessageDialog(appTexts.getError(), response.getFa(), true);
                }
            }
        }));
    }

    private void stopLoading() {
        // Undoes the loading state set in submitLogin; the success path does not call it because
        // this fragment is replaced.
        activity.userDataIsLoading = false;
        bind.submitCard.setVisibility(View.VISIBLE);
        bind.loading.setVisibility(View.GONE);
    }
}
