/*
 * Builds the account screen. onCreate first loads the cached root config and settles the stored
 * dark-theme choice. It then styles the window (status and navigation bars, secure and
 * keep-screen-on flags, orientation, layout direction), inflates the layout, and puts either the
 * logged-in fragment or the login fragment into the account_fragment container. A "force_login"
 * intent extra makes both the back icon and system back close the whole task instead of just this
 * screen. The offline DAO opened in onCreate is closed in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityAccountBinding;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;
import ir.almelix.mpapp.fragments.account.LoginFragment;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

public class AccountActivity extends AppCompatActivity {
    
    AppCompatActivity activity;
    Context context;
    LayoutInflater inflater;

    ActivityAccountBinding bind;

    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    FontHolder fontHolder;

    boolean isDark;

    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;

    /**
     * While true, the normal back path shows a please-wait snackbar instead of finishing; it is
     * public so other code can set it during a load.
     */
    public boolean userDataIsLoading = false;

    /**
     * Set once in onCreate from the intent; when true, back calls finishAffinity, which also
     * finishes the activities below this one in the same task.
     */
    public boolean isForceLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;

        offlineDAO = new OfflineDAO(this);
        // Every later step reads appConfig or appTexts from this config, so it has to be loaded
        // before any styling or text is applied.
        rootConfig = offlineDAO.getRootConfig();
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);

        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();

        inflater = activity.getLayoutInflater();

        // Initial dark theme setup, unless the user already changed it
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        // An empty string and "0" both mean the user never changed the theme, so the config
        // default applies; any other stored value skips this whole block.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The two device-dependent options behave the same on API 29 and above and differ only
            // below it: the "_yes" variant ends with the same call as the "yes" option, and the
            // "_no" variant with the same calls as the default branch.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                // On API 29 and above the choice follows whether the night_mode string resource
                // equals "night".
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.l();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.k();
                    } else {
                        themePrefs.b("DarkTheme", "0");
                    }
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.k();
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.l();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.k();
                    } else {
                        themePrefs.b("DarkTheme", "0");
                    }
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

        // isDark starts from the stored preference; the next block may still override it from the
        // system mode.
        isDark = sharedPrefDAO.g();

        // Follow the system night mode when the theme depends on the device
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // Only when DarkThemeByOS holds something other than empty or "0" does the system mode
            // rewrite "DarkTheme" and isDark, so the stored value is kept in step with the device
            // on every launch.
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

        // Status bar, navigation bar and window flags
        SharedPrefDAO windowPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Bar styling has three tiers: the preference check first, then the config light-mode flag
        // "1" (white bar with dark icons), then the config's own styling.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // Below API 27 only a navigation bar color is set, and light mode uses grey "#E3E3E3"
        // instead of white, with no icon appearance change.
        if (Build.VERSION.SDK_INT >= 27) {
            if (windowPrefs.g()) {
                SwitchDelegate.applyLightNavigationBar(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleHelper.applyNavigationBarStyle(insetsController, false, appConfig, window);
            }
        } else if (windowPrefs.g()) {
            SwitchDelegate.setNavigationBarColor(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            StyleHelper.setNavigationBarColor(appConfig, window);
        }
        // FLAG_SECURE blocks screenshots and screen recording of this window; it is cleared
        // explicitly in the other case.
        if (SwitchDelegate.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // "full_user" and any unknown value both end up as SCREEN_ORIENTATION_FULL_USER.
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

        // Only the exact value "rtl" passes 1; anything else passes 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")){
            StyleHelper.setLayoutDirection2(activity, 1);
        }else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }

        AppUtil.applyActivitySettings(sharedPrefDAO,activity);

        // Must come before CreateActionBar and LoadBackgroundColor, because both of them use views
        // from bind.
        bind = ActivityAccountBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        CreateActionBar();
        LoadBackgroundColor();

        // Read before the fragment is chosen, because the login branch shows the force-login note.
        isForceLogin = GetIsForceLoginFromIntent();

        // For a user who is not logged in, the force-login note is shown first and then
        // LoginFragment replaces the container.
        if (offlineDAO.isLoggedIn()){
            AccountActivity.replaceFragment(activity,
                    new LogedInUserFragment(),"LogedInUserFragment");
        }else {
            if (isForceLogin){
                AppUtil.showSnackbar(appConfig, activity,bind.accountRoot,
                        appTexts.getForceLoginNote());
            }
            AccountActivity.replaceFragment(activity,
                    new LoginFragment(),"LoginFragment");
        }
    }

    private void CreateActionBar(){
        bind.actionbarTitle.setText(appTexts.getAccount());
        AppUtil.applyActionBarStyle(context,appConfig,fontHolder,isDark, bind.backIcon,bind.actionbarTitle,bind.actionbar);

        // Uses the same decision as onBackPressed, so the on-screen back icon and system back
        // behave alike.
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction(){
                if (isForceLogin){
                    finishAffinity();
                }else {
                    BackPress();
                }
            }
        });
    }

    private void LoadBackgroundColor(){
        bind.accountRoot.setBackgroundColor(AppUtil.getThemedBackgroundColor(
                appConfig,context,
                isDark,appConfig.getAccountBackgroundColor() ,5
                ));
    }

    /**
     * Only the exact string "force" enables forced mode; with no extra the result stays false.
     */
    private boolean GetIsForceLoginFromIntent(){
        boolean res = false;
        Intent activityIntent = getIntent();
        if (activityIntent.hasExtra("force_login")){
            String force_login = activityIntent.getStringExtra("force_login");
            if (force_login.equals("force")){
                res = true;
            }
        }
        return res;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.handleActivityResult(requestCode,resultCode,sharedPrefDAO,activity);
    }

    @Override
    public void onBackPressed() {
        if (isForceLogin){
            finishAffinity();
        }else {
            BackPress();
        }
    }

    /**
     * Lets code holding an AccountActivity trigger the normal back path, which skips the
     * isForceLogin check and goes straight to the loading check.
     */
    public static void backPressFrom(AccountActivity accountActivity){
        accountActivity.BackPress();
    }

    private void BackPress(){
        BackPressDecide();
    }

    private void BackPressDecide(){
        // While a load is in progress, back is swallowed and only the please-wait text is shown.
        if (userDataIsLoading){
            AppUtil.showSnackbar(appConfig, activity,
                    bind.accountRoot, appTexts.getPleaseWait());
        }else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // offlineDAO is opened at the start of onCreate and released here when the activity goes
        // away.
        if (offlineDAO != null) offlineDAO.close();
    }

    /**
     * Swaps whatever is in account_fragment for targetFragment with a fade animation; it works for
     * any AppCompatActivity whose layout has that container. commit() throws if it is called after
     * the activity's state has been saved.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment targetFragment ,String tag){
        FragmentTransaction ftr = activity.getSupportFragmentManager().beginTransaction();
        ftr.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        ftr.replace(R.id.account_fragment,targetFragment,tag);
        ftr.commit();
    }
}
