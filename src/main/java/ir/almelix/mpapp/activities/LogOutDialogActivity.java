/*
 * Shows a blocking logging-out screen, then ends the user's session on the server and locally.
 * onCreate runs the same startup sequence as the intro screen: load the stored root config,
 * resolve the dark theme, style the system bars and window flags, and set orientation and layout
 * direction. Only then does it inflate and paint the layout. After that an OnlineDAO is built; its
 * onComplete starts LogOutRequest, and its onError shows a toast and finishes. LogOutRequest
 * either sends the session-delete request with the stored user id and device id, or finishes at
 * once when no user is logged in.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import ir.almelix.mpapp.databinding.ActivityLogoutDialogBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.CallbackAdapter;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.HashMap;

/**
 * Modal screen that sends the logout request and finishes with RESULT_OK on every request path,
 * including the not-logged-in one.
 */
public class LogOutDialogActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before ColorsAndBackgroundsHandler runs; the request callbacks use
     * bind.root for their snackbars.
     */
    ActivityLogoutDialogBinding bind;

    AppCompatActivity activity;
    LayoutInflater inflater;
    Context c;
    /**
     * Closed in onDestroy, which is why the request callbacks check isDestroyed before calling it.
     */
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    AppText appTexts;
    RootConfig rootConfig;
    AppConfig appConfig;
    boolean isDark;

    /**
     * Null until the end of onCreate. LogOutRequest reads its appKey and apiService, so it is
     * started only from this DAO's onComplete.
     */
    OnlineDAO onlineDAO;
    FontHolder fontHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        c = this;
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new SharedPrefDAO(c);
        fontHolder = new FontHolder(c);

        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();

        inflater = activity.getLayoutInflater();

        // Initial theme from the config, unless the user has already changed it
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        // An empty or "0" DarkThemeChangedByUser lets the config choose the starting theme; other
        // values skip the block.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On SDK 29 and up both device options follow the night_mode string resource. Below 29
            // this option calls k() while the next one passes DarkTheme "0".
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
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
        // Read once the defaults are settled; the OS-bound check can still override it.
        isDark = sharedPrefDAO.g();

        // Follow the system night mode when the theme is bound to the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // Example: DarkThemeByOS "1" on a device whose night_mode resource is "night" stores
            // DarkTheme "1" and forces isDark to true.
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
        // windowPrefs.g() picks the SwitchDelegate styling; otherwise NotificationbarLightMode "1"
        // means a white status bar with dark icons.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // Icon appearance for the navigation bar is set only from SDK 27; older versions get a
        // color alone, gray #E3E3E3 in light mode.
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
        // Both branches are needed so FLAG_SECURE follows the config whichever way it was set
        // before.
        if (SwitchDelegate.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the display awake while waiting on the network when windowPrefs.i() is true.
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Unlisted values fall through to FULL_USER.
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

        // Only "rtl" gives direction 1.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }


        // setting the UI
        setContentView((bind = ActivityLogoutDialogBinding.inflate(getLayoutInflater())).getRoot());
        // Outside touches do not close the dialog, and back is ignored too. Finishing happens only
        // from LogOutRequest or when the online DAO reports an initialisation error.
        setFinishOnTouchOutside(false);
        // Must follow setContentView and the theme steps, since it uses bind and isDark.
        ColorsAndBackgroundsHandler();

        // The logout request is sent once the online DAO is ready
        onlineDAO = new OnlineDAO(appTexts, appConfig, c, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                // The logout request waits for the DAO to be ready, because it needs the DAO's key
                // and API service.
                LogOutRequest();
            }

            @Override
            public void onError(String errText) {
                SwitchDelegate.showToastMessage("Error: ", errText, c);
                // Finishing here sets no result, unlike every path in LogOutRequest, so the caller
                // receives the default RESULT_CANCELED.
                finish();
            }
        });


    }

    // Back is ignored while logging out
    @Override
    public void onBackPressed() {
    }

    /**
     * Paints the background, styles the please-wait text, and shows the loading indicator with the
     * configured model and color.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.descText);
        SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.descText);
        bind.descText.setVisibility(View.VISIBLE);
        bind.descText.setText(appTexts.getLoggingOutPleaseWait());

        bind.loading.setIndicator(appConfig.getLoadingModel());
        bind.loading.setIndicatorColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getLoadingColor(), 4));
        bind.loading.setVisibility(View.VISIBLE);

    }

    /**
     * offlineDAO.setUserId("") runs after both a successful and a failed server call, and either way the
     * result is RESULT_OK.
     */
    private void LogOutRequest() {
        // With no logged-in user nothing is sent; the else branch reports it and finishes at once.
        if (offlineDAO.isLoggedIn()) {
            String userId = offlineDAO.getUserId();
            String deviceId = AppUtil.getDeviceId(c);
            LogOutListener listener = new LogOutListener() {
                @Override
                public void onSuccess(Bs5Response response) {
                    // Skipped once the activity is destroyed, because offlineDAO is then closed; a
                    // late response clears nothing and sets no result.
                    if (!activity.isDestroyed()) {
                        offlineDAO.setUserId("");
                        setResult(RESULT_OK);
                        AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getYouLoggedOutSuccessfully());
                        finish();
                    }
                }

                @Override
                public void onError(SimpleError simpleError) {
                    // A failed call also shows the logged-out message, so the user sees no
                    // difference from success.
                    if (!activity.isDestroyed()) {
                        offlineDAO.setUserId("");
                        AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getYouLoggedOutSuccessfully());
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            };
            // Request parameters are the package name and the stored user id, with the device id
            // added next.
            HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "id", userId);
            map.put("device_id", deviceId);
            // Wraps the parameters with the app key as a User / delete_session_with_device_id
            // call.
            MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.appKey, "User", "delete_session_with_device_id", map);
            // enqueue returns at once; CallbackAdapter later calls the listener's onSuccess or
            // onError.
            onlineDAO.apiService.sendMajorRequest(requestJson).enqueue(new CallbackAdapter(onlineDAO, listener, 5));
        } else {
            AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getYouAreNotLoggedInYet());
            setResult(RESULT_OK);
            finish();
        }

    }

    /** The answer to the logout request (CallbackAdapter kind 5). */
    public interface LogOutListener {
        void onError(SimpleError simpleError);

        void onSuccess(Bs5Response response);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate stopped before creating it.
        if (offlineDAO != null)
            offlineDAO.close();

    }
}
