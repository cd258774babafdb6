/*
 * Shows a contact form, styles it from the stored app configuration, and posts the user's subject,
 * contact detail and message once a multiplication captcha is answered. onCreate runs Init to load
 * the config, settles the dark-theme preferences and the window flags, then inflates the binding
 * and styles it. This order matters because the styling reads isDark and bind. In this code the
 * submit listener is attached only through retrySendMessage, which the OnlineDAO task listener
 * calls from onComplete. A valid form becomes a "ContactUs"/"write" request whose outcome goes to
 * ContactUsCallback together with a SendMessageResultHandler.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityContactUsBinding;
import ir.almelix.mpapp.dataproviders.ContactUsCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.HashMap;

public class ContactUsActivity extends AppCompatActivity {


    AppCompatActivity activity;
    boolean isDark;
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    OnlineDAO onlineDAO;
    Context context;
    FontHolder fontHolder;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    ActivityContactUsBinding bind;
    LayoutInflater inflater;
    /**
     * Captcha operands drawn in ColorsAndBackgroundsHandler; the expected answer is their product,
     * so they must stay the same between showing the question and checking the reply.
     */
    int rand1, rand2 = 0;
    StringParser stringParser;

    /**
     * Must run first in onCreate: every later step reads appConfig, appTexts or the helpers
     * created here, and both configs come from the root config returned by offlineDAO.
     */
    private void Init() {
        this.activity = this;
        this.context = this;
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();
    }

    /**
     * Applies colors, fonts and texts to every view of the form and also picks the captcha
     * numbers, so calling it again changes the expected answer; bind and isDark must already be
     * set.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));

        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, bind.loading);
        // The loader stays hidden until a submit passes the empty-field check.
        bind.loading.setVisibility(View.GONE);

        // One drawable instance becomes the background of all three single-line fields; the
        // message field gets its own drawable, built the same way.
        GradientDrawable gradientForEts = new GradientDrawable();
        gradientForEts.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        gradientForEts.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.headerTv);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 2, bind.headerTv);
        bind.headerTv.setText(appTexts.getContactUsNote());

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.phoneEmailTv);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 2, bind.phoneEmailTv);
        bind.phoneEmailTv.setText(appTexts.getEmailOrPhone());

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.subjectTv);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 2, bind.subjectTv);
        bind.subjectTv.setText(appTexts.getSubject());

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.textTv);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 2, bind.textTv);
        bind.textTv.setText(appTexts.getMessageText());

        // Each call draws new operands; for example, rand1 = 3 and rand2 = 4 make the expected
        // answer "12".
        rand1 = AppUtil.randomBetween(2, 5);
        rand2 = AppUtil.randomBetween(1, 7);

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.captchaTv);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 2, bind.captchaTv);
        // The question is the configured template formatted with both operands and then passed
        // through localizeDigits, so the template needs two integer placeholders.
        bind.captchaTv.setText(AppUtil.localizeDigits(appConfig, String.format(appTexts.getMultiplyXInXIs(), rand1, rand2)));

        SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, bind.captchaEt);
        StyleHelper.setEditTextColor(appConfig, context, isDark, 4, bind.captchaEt);
        bind.captchaEt.setBackground(gradientForEts);

        SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, bind.phoneEmailEt);
        StyleHelper.setEditTextColor(appConfig, context, isDark, 4, bind.phoneEmailEt);
        bind.phoneEmailEt.setBackground(gradientForEts);

        SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, bind.subjectEt);
        StyleHelper.setEditTextColor(appConfig, context, isDark, 4, bind.subjectEt);
        bind.subjectEt.setBackground(gradientForEts);

        GradientDrawable gradientForMultiLineEts = new GradientDrawable();
        gradientForMultiLineEts.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        gradientForMultiLineEts.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));

        SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, bind.textEt);
        StyleHelper.setEditTextColor(appConfig, context, isDark, 4, bind.textEt);
        bind.textEt.setBackground(gradientForMultiLineEts);

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.submitText);
        bind.submitText.setText(appTexts.getSendMessage());
        SwitchDelegate.setButtonTextColor(appConfig, bind.submitText);
        StyleHelper.setCardColor(appConfig, bind.submitCard);
        bind.submitCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));
    }

    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getContactUs());
        AppUtil.applyActionBarStyle(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }

    /**
     * Installs the submit listener; setOnClickListener replaces any earlier one, so repeated calls
     * through retrySendMessage leave a single listener.
     */
    private void HandleSendMessage() {
        bind.submitCard.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                AppUtil.hideKeyboard(activity);
                // All four fields must be non-empty; otherwise only a snackbar is shown, and the
                // loader and button keep their state.
                if (AppUtil.isNotEmpty(bind.subjectEt) && AppUtil.isNotEmpty(bind.captchaEt)
                        && AppUtil.isNotEmpty(bind.phoneEmailEt) && AppUtil.isNotEmpty(bind.textEt)) {
                    // Hiding the button while the loader shows stops a second tap; each rejected
                    // path below restores both, while the send path does not restore them here.
                    bind.loading.setVisibility(View.VISIBLE);
                    bind.submitCard.setVisibility(View.GONE);
                    // Values are read trimmed; the captcha must equal the decimal string of rand1
                    // * rand2, e.g. "12" for 3 and 4, so any other text fails.
                    String text = StyleHelper.getTrimmedText(bind.textEt);
                    String captcha = StyleHelper.getTrimmedText(bind.captchaEt);
                    String phoneEmail = StyleHelper.getTrimmedText(bind.phoneEmailEt);
                    String subject = StyleHelper.getTrimmedText(bind.subjectEt);
                    // The captcha answer is the product of the two shown numbers
                    if (captcha.equals(String.valueOf(rand1 * rand2))) {
                        // Sent as an empty user_id when no user is logged in.
                        String userId = "";
                        if (offlineDAO.isLoggedIn())
                            userId = offlineDAO.getUserId();
                        // Messages shorter than 10 characters are rejected; a 9-character text
                        // shows the too-short snackbar and brings the button back.
                        if (text.trim().length() < 10) {
                            AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getMessageIsTooShort());
                            bind.loading.setVisibility(View.GONE);
                            bind.submitCard.setVisibility(View.VISIBLE);
                        } else {
                            SendMessageResultHandler resultHandler = new SendMessageResultHandler(ContactUsActivity.this);
                            // The body carries packagename, user_id, subject, phone_email and
                            // text; with the app key and the "ContactUs"/"write" pair it forms the
                            // request.
                            HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "user_id", userId);
                            map.put("subject", subject);
                            map.put("phone_email", phoneEmail);
                            map.put("text", text);
                            MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "ContactUs", "write", map);
                            // The outcome goes to ContactUsCallback, which is given onlineDAO and
                            // the result handler bound to this activity.
                            onlineDAO.apiService.sendMajorRequest(json).enqueue(new ContactUsCallback(onlineDAO, resultHandler));
                        }
                    } else {
                        AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getWrongCaptcha());
                        bind.loading.setVisibility(View.GONE);
                        bind.submitCard.setVisibility(View.VISIBLE);
                    }
                } else
                    AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getFieldsCantBeEmpty());

            }
        });
    }

    /**
     * Static entry used by the OnlineDAO completion callback to install the submit listener on the
     * given activity.
     */
    public static void retrySendMessage(ContactUsActivity activity) {
        activity.HandleSendMessage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Init();

        // Apply the configured start theme as long as the user has not chosen one
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29 and above both device-dependent modes act alike: they call l(), then call
            // k() when the night_mode resource reads "night" and otherwise store DarkTheme "0".
            // They differ only below API 29, where the "yes" variant calls k() and the "no"
            // variant stores DarkTheme "0".
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.l();
                    if (activity.getResources().getString(R.string.night_mode).equals("night"))
                        themePrefs.k();
                    else
                        themePrefs.b("DarkTheme", "0");
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.k();
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.l();
                    if (activity.getResources().getString(R.string.night_mode).equals("night"))
                        themePrefs.k();
                    else
                        themePrefs.b("DarkTheme", "0");
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.b("DarkTheme", "0");
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.k();
            } else {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }
        // Read only after the writes above; the OS check below can still override it.
        isDark = sharedPrefDAO.g();

        // Follow the system night mode when the theme is bound to the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (Build.VERSION.SDK_INT >= 29) {
            // A missing key reads as "", so the override applies only when DarkThemeByOS holds a
            // value other than "" and "0"; DarkTheme is then rewritten to match the night_mode
            // resource.
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    SwitchDelegate.putStringPreference(defaultSharedPreferences, "DarkTheme", "1");
                    isDark = true;
                } else {
                    SwitchDelegate.putStringPreference(defaultSharedPreferences, "DarkTheme", "0");
                    isDark = false;
                }
            }
        }

        // Status bar and navigation bar colors
        SharedPrefDAO barPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Status bar: the barPrefs.g() branch is checked first; otherwise NotificationbarLightMode
        // "1" gives a white bar with dark icons, and any other value uses the configured style.
        if (barPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // From API 27 the light mode also sets dark navigation icons through the insets
        // controller; below it only the bar color changes, to a fixed color when
        // NavigationbarLightMode is "1".
        if (Build.VERSION.SDK_INT >= 27) {
            if (barPrefs.g()) {
                SwitchDelegate.applyLightNavigationBar(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleHelper.applyNavigationBarStyle(insetsController, false, appConfig, window);
            }
        } else if (barPrefs.g()) {
            SwitchDelegate.setNavigationBarColor(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            StyleHelper.setNavigationBarColor(appConfig, window);
        }

        // Each flag is added or cleared explicitly, so FLAG_SECURE, which blocks screenshots of
        // the window, and FLAG_KEEP_SCREEN_ON follow the current settings.
        if (SwitchDelegate.isScreenshotPrevented(appConfig, "1"))
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        if (barPrefs.i())
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Unknown values fall through to FULL_USER, the same as "full_user".
        switch (appConfig.getOrientationLimit()) {
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "full_user":
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value "rtl" selects 1; anything else, including "RTL", selects 0. This
        // runs before the layout is inflated.
        if (appConfig.getAppLayoutsDirection().equals("rtl"))
            StyleHelper.setLayoutDirection2(activity, 1);
        else
            StyleHelper.setLayoutDirection2(activity, 0);

        // Inflated only after theme and direction are settled, and before CreateActionBar and
        // ColorsAndBackgroundsHandler, which both dereference bind.
        bind = ActivityContactUsBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        CreateActionBar();
        ColorsAndBackgroundsHandler();
        // onComplete installs the submit listener via retrySendMessage; onError only shows a toast
        // prefixed with "Error: ".
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                retrySendMessage(ContactUsActivity.this);
            }

            @Override
            public void onError(String msg) {
                SwitchDelegate.showToastMessage("Error: ", msg, context);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the OfflineDAO opened in Init; the null check covers a destroy before Init
        // assigned it.
        if (offlineDAO!=null)
            offlineDAO.close();
    }
}
