/*
 * Shows the forgot-password screen inside AccountActivity. It reads the stored root config for
 * texts and styling, shows either a phone field or an email field depending on the signup setting,
 * and asks the server to send a one-time code. The submit card stays hidden until the OnlineDAO
 * created in onCreateView reports onComplete, and only then is its click handler attached. On a
 * successful send the entered identity is saved offline and OtpVerifyFragment is opened with
 * "forget"; on a failure the button comes back and the message is shown. While a request is in
 * flight, activity.userDataIsLoading is true.
 */
package ir.almelix.mpapp.fragments.account;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.databinding.FragmentAccountForgetpassBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

public class ForgetFragment extends Fragment {

    private LayoutInflater inflater;
    private Context context;
    private AppText appTexts;
    private AppConfig appConfig;
    private RootConfig rootConfig;
    private OfflineDAO offlineDAO;
    private SharedPrefDAO sharedPrefDAO;
    /**
     * Created in onCreateView; the styling method and every listener read views through it, so
     * none of them may run before inflation.
     */
    FragmentAccountForgetpassBinding bind;
    /**
     * Read once in onCreate and passed to every themed colour lookup; changing the stored
     * preference later does not restyle views that already exist.
     */
    private boolean isDark;
    private OnlineDAO onlineDAO;
    private FontHolder fontHolder;

    /**
     * Cast from getActivity() in onCreate, so this fragment must be hosted by AccountActivity or a
     * ClassCastException is thrown.
     */
    private AccountActivity activity;

    public void newInstance() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AccountActivity) getActivity();
        context = getActivity();
        // The DAOs are built from context before rootConfig is read, because rootConfig comes from
        // offlineDAO and appConfig and appTexts are taken from it; onCreateView relies on all of
        // them.
        offlineDAO = new OfflineDAO(context);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        inflater = activity.getLayoutInflater();
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        isDark = sharedPrefDAO.g();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        bind = FragmentAccountForgetpassBinding.inflate(inflater, container, false);
        ColorsAndBackgroundsHandler();

        // Hidden so nothing can be submitted until onlineDAO signals onComplete.
        bind.submitCard.setVisibility(View.GONE);

        // onComplete shows the card and wires its click; onError only shows a toast, so the card
        // stays GONE and no code can be requested from this screen.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                bind.submitCard.setVisibility(View.VISIBLE);
                SubmitButtonFunctionality();
            }

            @Override
            public void onError(String errorMessage) {
                SwitchDelegate.showToastMessage("Error: ", errorMessage, context);
            }
        });

        return bind.getRoot();
    }

    private void ColorsAndBackgroundsHandler() {
        bind.headerTv.setText(appTexts.getForgetPassword());
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.headerTv);
        bind.headerTv.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));
        // A value of length 0 or 1 counts as no header image and hides the view; anything longer
        // is loaded as the image source.
        if (appConfig.getAccountHeaderImage().length() < 2) {
            bind.headerImage.setVisibility(View.GONE);
        } else {
            bind.headerImage.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context, appConfig.getAccountHeaderImage(), bind.headerImage, appConfig, isDark);
        }

        // One drawable instance is set as the background of both input fields, and only one of
        // them is visible at a time.
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        border.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        border.setStroke(AppUtil.dpToPx(2), AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, "#292b2c1c", 1));

        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, bind.loading);

        bind.email.setHint(appTexts.getEmail());
        bind.email.setHintTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, bind.email);
        StyleHelper.setEditTextColor(appConfig, context, isDark, 4, bind.email);
        bind.email.setBackground(border);

        bind.phone.setHint(appTexts.getPhone());
        bind.phone.setHintTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, bind.phone);
        StyleHelper.setEditTextColor(appConfig, context, isDark, 4, bind.phone);
        bind.phone.setBackground(border);

        // Only the exact value "phone" shows the phone field; any other value shows the email
        // field, and SendOtpFunctionality branches on the same test.
        if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
            bind.phone.setVisibility(View.VISIBLE);
            bind.email.setVisibility(View.GONE);
        } else {
            bind.phone.setVisibility(View.GONE);
            bind.email.setVisibility(View.VISIBLE);
        }

        StyleHelper.setCardColor(appConfig, bind.submitCard);
        bind.submitCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));
        bind.submitText.setText(appTexts.getSendOtp());
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.submitText);
        SwitchDelegate.setButtonTextColor(appConfig, bind.submitText);

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.loginNowText);
        bind.loginNowText.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));
        bind.loginNowText.setText(appTexts.getLogin());

        // Unlike the input border, this background uses fixed colours and does not follow isDark.
        GradientDrawable border2 = new GradientDrawable();
        border2.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        border2.setColor(AppUtil.parseColor("#b4babd0f"));
        border2.setStroke(AppUtil.dpToPx(1), AppUtil.parseColor("#5988a059"));

        bind.loginNowText.setBackground(border2);

        bind.loginNowText.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                AccountActivity.replaceFragment(activity, new LoginFragment(), "LoginFragment");
            }
        });
    }

    /**
     * Called only from onComplete, so taps before OnlineDAO finishes setting up have no handler.
     */
    private void SubmitButtonFunctionality() {
        bind.submitCard.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                SendOtpFunctionality();
            }
        });
    }

    private void SendOtpFunctionality() {
        AppUtil.hideKeyboard(activity);
        // Phone input must pass an emptiness check and then a format check; each failure shows its
        // own snackbar and sends nothing.
        if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
            if (AppUtil.isNotEmpty(bind.phone)) {
                if (AppUtil.isValidPhone(bind.phone)) {
                    // Hiding the card while the loader shows blocks a second tap from sending a
                    // duplicate request until a callback restores it.
                    bind.submitCard.setVisibility(View.GONE);
                    bind.loading.setVisibility(View.VISIBLE);
                    activity.userDataIsLoading = true;
                    // The number is normalized before sending; onSuccess normalizes the field
                    // again, so the stored identity is whatever the field holds when the reply
                    // arrives.
                    onlineDAO.sendOtpBySms(AppUtil.normalizePhone(bind.phone.getText().toString()), new OnlineDAO.OtpSendListener() {
                        @Override
                        public void onSuccess(Bs5Response response) {
                            // The reply can arrive after the activity is destroyed; in that case
                            // the UI updates and navigation are skipped.
                            if (!activity.isDestroyed()) {
                                activity.userDataIsLoading = false;
                                offlineDAO.setUserIdentity(AppUtil.normalizePhone(bind.phone.getText().toString()));
                                bind.submitCard.setVisibility(View.VISIBLE);
                                bind.loading.setVisibility(View.GONE);
                                AppUtil.showSnackbar(appConfig, activity, bind.root, response.getFa());
                                OtpVerifyFragment fragment = new OtpVerifyFragment();
                                // "forget" is passed through newInstance before the fragment is
                                // handed to replaceFragment.
                                fragment.newInstance("forget");
                                AccountActivity.replaceFragment(activity, fragment, "OtpVerifyFragment");
                            }
                        }

                        @Override
                        public void onError11(SimpleError simpleError) {
                            if (!activity.isDestroyed()) {
                                activity.userDataIsLoading = false;
                                bind.submitCard.setVisibility(View.VISIBLE);
                                bind.loading.setVisibility(View.GONE);
                                // Phone errors appear in a message dialog, while the email branch
                                // below shows them in a snackbar.
                                new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showMessageDialog(appTexts.getError(), simpleError.getErrorMessage(), true);
                            }
                        }
                    });

                } else {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getPhoneIsWrong());
                }

            } else {
                AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getPhoneCantBeEmpty());
            }
        } else {
            // The email branch has a single emptiness check, and the text is sent as typed,
            // without normalization.
            if (AppUtil.isNotEmpty(bind.email)) {
                bind.submitCard.setVisibility(View.GONE);
                bind.loading.setVisibility(View.VISIBLE);
                activity.userDataIsLoading = true;
                onlineDAO.sendOtpByEmail(bind.email.getText().toString(), new OnlineDAO.OtpSendListener() {
                    @Override
                    public void onSuccess(Bs5Response response) {
                        if (!activity.isDestroyed()) {
                            activity.userDataIsLoading = false;
                            AppUtil.showSnackbar(appConfig, activity, bind.root, response.getFa());
                            // The raw email text is stored as the identity, read from the field at
                            // the time of success.
                            offlineDAO.setUserIdentity(bind.email.getText().toString());
                            OtpVerifyFragment fragment = new OtpVerifyFragment();
                            fragment.newInstance("forget");
                            AccountActivity.replaceFragment(activity, fragment, "OtpVerifyFragment");
                            // Here the card and loader are restored after the replacement is
                            // requested, in the reverse order of the phone branch.
                            bind.submitCard.setVisibility(View.VISIBLE);
                            bind.loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError11(SimpleError simpleError) {
                        if (!activity.isDestroyed()) {
                            activity.userDataIsLoading = false;
                            // The server's error message goes to a snackbar, and the button is
                            // re-enabled so the user can try again.
                            AppUtil.showSnackbar(appConfig, activity, bind.root, simpleError.getErrorMessage());
                            bind.submitCard.setVisibility(View.VISIBLE);
                            bind.loading.setVisibility(View.GONE);
                        }
                    }
                });

            } else {
                AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getEmailCantBeEmpty());
            }
        }
    }


}
