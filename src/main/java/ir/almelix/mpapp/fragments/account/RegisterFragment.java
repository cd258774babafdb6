/*
 * Builds the sign-up form and posts its entries as a User/register request. It shows either the
 * phone or the email field, depending on whether the config's signupPhoneOrEmail is "phone". The
 * online DAO is created in onCreateView with a SignupCallback given this fragment. The static
 * accessors and submitRegistration let code outside the class read the fragment's context, config
 * and activity and start submit. submit validates the fields, swaps the submit card for the
 * loading view and sends the request through the DAO's api service. On success it stores the
 * identity and the returned user id, then switches to the logged-in screen.
 */
package ir.almelix.mpapp.fragments.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.databinding.FragmentAccountRegisterBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.CallbackAdapter;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;

/**
 * Sign-up screen: name, username, phone or email (as the config asks), password, referral code and
 * the rules checkbox. SignupCallback shows the submit card once the online DAO is ready, and
 * SignupClickListener refuses when the config disables sign-up.
 */
public class RegisterFragment extends Fragment {

    /** The answer to the register request (CallbackAdapter kind 4); data holds the new user id. */
    public interface RegisterListener {
        void onError(SimpleError error);

        void onSuccess(Bs5Response response);
    }

    /** The raw answer of a register request sent through Vb kind 3. */
    public interface RegisterCallback {
        void onError(SimpleError error);

        void onSuccess(String response);
    }

    private AccountActivity activity;
    private Context context;
    private OfflineDAO offlineDAO;
    private AppConfig appConfig;
    private AppText appTexts;
    private OnlineDAO onlineDAO;
    FragmentAccountRegisterBinding bind;

    /**
     * These static accessors expose private fields to code outside the class. They return whatever
     * onCreate set, so they give null before onCreate runs.
     */
    public static Context contextOf(RegisterFragment fragment) {
        return fragment.context;
    }

    public static AppConfig configOf(RegisterFragment fragment) {
        return fragment.appConfig;
    }

    public static AppCompatActivity activityOf(RegisterFragment fragment) {
        return fragment.activity;
    }

    /**
     * All validation happens inside submit, so callers need no checks of their own.
     */
    public static void submitRegistration(RegisterFragment fragment) {
        fragment.submit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires an AccountActivity host and throws otherwise; submit later writes that
        // activity's userDataIsLoading flag.
        activity = (AccountActivity) getActivity();
        context = getActivity();
        offlineDAO = new OfflineDAO(context);
        RootConfig rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentAccountRegisterBinding.inflate(inflater, container, false);
        bind.headerTv.setText(getString(R.string.account_register));
        bind.headerImage.setVisibility(View.GONE);
        bind.name.setHint(appTexts.getShowName());
        bind.username.setHint(getString(R.string.account_username));
        bind.phone.setHint(appTexts.getPhone());
        bind.email.setHint(appTexts.getEmail());
        bind.password.setHint(appTexts.getPassword());
        bind.referralCode.setHint(getString(R.string.account_referral_code));
        // Only one of the two identity fields stays visible, and it is the same one submit
        // validates and sends.
        if (isPhone()) {
            bind.email.setVisibility(View.GONE);
        } else {
            bind.phone.setVisibility(View.GONE);
        }
        bind.iAgreeText.setText(getString(R.string.account_i_agree));
        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setCardColor(appConfig, bind.submitCard);
        bind.submitText.setText(getString(R.string.account_register));
        bind.alreadyHaveAccountText.setText(appTexts.getLoginOrSignup());
        bind.loginNowText.setText(appTexts.getLogin());
        bind.loginNowText.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                AccountActivity.replaceFragment(activity, new LoginFragment(), "LoginFragment");
            }
        });
        // Hidden until the DAO is ready, because submit reads onlineDAO.appKey and
        // onlineDAO.apiService.
        bind.submitCard.setVisibility(View.GONE);
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new SignupCallback(this));
        return bind.getRoot();
    }

    /**
     * Any value other than exactly "phone" selects email.
     */
    private boolean isPhone() {
        return appConfig.getSignupPhoneOrEmail().equals("phone");
    }

    private void submit() {
        AppUtil.hideKeyboard(activity);
        // The identity field checked for emptiness follows the mode, so a hidden field is never
        // required. Username and referral code are optional.
        if (!AppUtil.isNotEmpty(bind.name) || !AppUtil.isNotEmpty(bind.password)
                || !AppUtil.isNotEmpty(isPhone() ? bind.phone : bind.email)) {
            AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getFieldsCantBeEmpty());
            return;
        }
        // Only phone numbers get a format check; an email is checked only for being non-empty.
        if (isPhone() && !AppUtil.isValidPhone(bind.phone)) {
            AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getPhoneIsWrong());
            return;
        }
        if (!bind.iAgreeCheckbox.isChecked()) {
            AppUtil.showSnackbar(appConfig, activity, bind.root, getString(R.string.account_accept_rules_first));
            return;
        }
        // Final so the success callback can store the same identity that was sent, which for
        // phones is the normalized number rather than the typed text.
        final String identity = isPhone() ? AppUtil.normalizePhone(bind.phone.getText().toString())
                : bind.email.getText().toString().trim();
        bind.submitCard.setVisibility(View.GONE);
        bind.loading.setVisibility(View.VISIBLE);
        activity.userDataIsLoading = true;

        // The unused identity key is sent as an empty string, so the request always carries both
        // phone and email. The password is not trimmed, unlike the other text fields.
        HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "name", bind.name.getText().toString().trim());
        map.put("username", bind.username.getText().toString().trim());
        map.put("phone", isPhone() ? identity : "");
        map.put("email", isPhone() ? "" : identity);
        map.put("password", bind.password.getText().toString());
        map.put("referral_code", bind.referralCode.getText().toString().trim());
        map.put("device_name", AppUtil.getDeviceName());
        map.put("device_id", AppUtil.getDeviceId(context));
        // The request goes straight through the DAO's api service, using the appKey of the DAO
        // that signalled ready.
        MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.appKey, "User", "register", map);
        // CallbackAdapter delivers the answer to this RegisterListener. Both callbacks check that
        // the activity still exists before touching any views.
        onlineDAO.apiService.sendMajorRequest(requestJson).enqueue(new CallbackAdapter(onlineDAO, new RegisterListener() {
            @Override
            public void onError(SimpleError error) {
                if (!activity.isDestroyed()) {
                    activity.userDataIsLoading = false;
                    bind.submitCard.setVisibility(View.VISIBLE);
                    bind.loading.setVisibility(View.GONE);
                    AppUtil.showSnackbar(appConfig, activity, bind.root, error.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(Bs5Response response) {
                if (!activity.isDestroyed()) {
                    activity.userDataIsLoading = false;
                    offlineDAO.setUserIdentity(identity);
                    // The response data is stored untrimmed as the user id, unlike the OTP path,
                    // which trims it.
                    offlineDAO.setUserId(response.getData());
                    activity.setResult(Activity.RESULT_OK);
                    AccountActivity.replaceFragment(activity, new LogedInUserFragment(), "LogedInUserFragment");
                }
            }
        }, 4));
    }
}
