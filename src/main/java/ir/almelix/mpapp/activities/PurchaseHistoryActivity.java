/*
 * Shows the signed-in user's purchase history in a list, or an empty-state message when there is
 * none. onCreate loads RootConfig through offlineDAO, applies theme and window settings, inflates
 * the binding, styles the action bar and empty state, and finally builds an OnlineDAO. Only that
 * OnlineDAO's onComplete callback leads on to the login check. A logged-in user triggers a
 * "get_all_purchases" request whose listener fills the RecyclerView or shows the empty view.
 * Otherwise a dialog offers login or closes the screen. The fields set in onCreate are shared by
 * all later steps and callbacks, and offlineDAO stays open until onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.PurchasesAdapter;
import ir.almelix.mpapp.databinding.ActivityAccountPurchaseHistoryBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.Vb;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.HashMap;
import java.util.List;

public class PurchaseHistoryActivity extends AppCompatActivity {

    AppCompatActivity activity;
    Context context;
    RootConfig rootConfig;
    AppConfig appConfig;
    FontHolder fontHolder;
    ActivityAccountPurchaseHistoryBinding bind;
    StringParser stringParser;
    LayoutInflater inflater;
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    /**
     * Read from sharedPrefDAO in onCreate and possibly replaced by fixDarkModeBasedOnOS.
     * CreateActionBar, ColorsAndBackgroundsHandler and PurchasesAdapter all receive this value, so
     * it must be settled before they run.
     */
    boolean isDark;
    AppText AppTexts;
    /**
     * Created last in onCreate. ListPurchases reads its context, appKey and apiService, and is
     * reached only through this object's onComplete callback, so those fields exist by the time
     * they are used.
     */
    OnlineDAO onlineDAO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity       = this;
        context        = this;
        // rootConfig, appConfig and AppTexts are all read from this object, so it must be created
        // before them; onDestroy closes it.
        offlineDAO       = new OfflineDAO(this);
        sharedPrefDAO       = new SharedPrefDAO(context);
        fontHolder       = new FontHolder(context);
        rootConfig       = offlineDAO.getRootConfig();
        appConfig        = rootConfig.getAppConfig();
        AppTexts = rootConfig.getAppText();
        inflater       = activity.getLayoutInflater();
        stringParser     = new StringParser();

        // applyDarkMode writes the stored theme preferences before any of the following theme and
        // window steps run.
        applyDarkMode(activity, appConfig);
        isDark = sharedPrefDAO.g();
        // On API 29+ with the OS-following preference set, this can overwrite the isDark value
        // read on the previous line.
        fixDarkModeBasedOnOS(activity, activity);
        applyStatusBarColorStyles(activity, appConfig);
        applyNavigationBarColorStyles(activity, appConfig);
        preventUserToTakeScreenshots(activity, appConfig);
        keepScreenAliveForTheseActivities(activity, sharedPrefDAO);
        adjustScreenOrientation(activity, appConfig);
        adjustLayoutDirection(activity, appConfig);


        // Inflate the layout
        bind = ActivityAccountPurchaseHistoryBinding.inflate(getLayoutInflater());

        //set content
        setContentView(bind.getRoot());

        // find views & set them according to the ConfigModel
        CreateActionBar();
        // Both need bind from the inflate above and the final isDark, so they must follow
        // setContentView and the theme steps.
        ColorsAndBackgroundsHandler();

        // The purchase list is requested only from onComplete. On error only a toast appears, and
        // no request is sent.
        onlineDAO = new OnlineDAO(AppTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
               onLoginCompleted();
            }

            @Override
            public void onError(String errorMsg) {
                SwitchDelegate.showToastMessage("Error: ", errorMsg, context);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the close call in case onCreate did not get as far as creating the DAO.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }

    // Sets the stored dark theme flags from the app config unless the user changed the theme himself
    private void applyDarkMode(AppCompatActivity activity, AppConfig appConfig) {
        SharedPrefDAO prefs = StyleHelper.wrapWindow(activity, activity);
        String changedByUser = prefs.a("DarkThemeChangedByUser");
        // An empty value or "0" means the user never picked a theme, so the config decides. Any
        // other value leaves the stored theme untouched.
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29+, both "depend_on_device" options act the same: they compare the
            // night_mode string with "night" and store DarkTheme "0" when it differs. They differ
            // only below API 29, where "_but_yes" stores DarkThemeByOS "0" and then calls k, while
            // "_but_no" stores "0" for both keys.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    prefs.l();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        prefs.k();
                    } else {
                        prefs.b("DarkTheme", "0");
                    }
                } else {
                    prefs.b("DarkThemeByOS", "0");
                    prefs.k();
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    prefs.l();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        prefs.k();
                    } else {
                        prefs.b("DarkTheme", "0");
                    }
                } else {
                    prefs.b("DarkThemeByOS", "0");
                    prefs.b("DarkTheme", "0");
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                prefs.b("DarkThemeByOS", "0");
                prefs.k();
            } else {
                prefs.b("DarkThemeByOS", "0");
                prefs.b("DarkTheme", "0");
            }
        }
    }

    // When the theme follows the OS, the current night mode decides isDark
    private void fixDarkModeBasedOnOS(Context context, Activity activity) {
        // Reads the default SharedPreferences directly and writes DarkTheme there with the same
        // key names used by applyDarkMode.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // An empty value or "0" means the theme does not follow the OS, so isDark keeps its
            // earlier value. Below API 29 this method changes nothing.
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
    }

    private void applyStatusBarColorStyles(Activity activity, AppConfig appConfig) {
        SharedPrefDAO prefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // A true result from prefs.g() takes the first branch. Otherwise a config value of exactly
        // "1" gives a white status bar with dark icons, and any other value falls through to
        // StyleHelper.
        if (prefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
    }

    private void applyNavigationBarColorStyles(Activity activity, AppConfig appConfig) {
        SharedPrefDAO prefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Light navigation-bar icons exist only from API 27. Below that, only the bar color is
        // set, and the light mode uses gray #E3E3E3 instead of white.
        if (Build.VERSION.SDK_INT >= 27) {
            if (prefs.g()) {
                SwitchDelegate.applyLightNavigationBar(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleHelper.applyNavigationBarStyle(insetsController, false, appConfig, window);
            }
        } else if (prefs.g()) {
            SwitchDelegate.setNavigationBarColor(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            StyleHelper.setNavigationBarColor(appConfig, window);
        }
    }

    private void preventUserToTakeScreenshots(Activity activity, AppConfig appConfig) {
        Window window = activity.getWindow();
        // FLAG_SECURE blocks screenshots and screen recording of this window. The else branch
        // clears it explicitly, so the window always matches the current config.
        if (SwitchDelegate.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private void keepScreenAliveForTheseActivities(Activity activity, SharedPrefDAO sharedPrefDAO) {
        Window window = activity.getWindow();
        // The flag is either added or cleared on every creation, so the window follows the current
        // setting rather than an earlier state.
        if (sharedPrefDAO.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void adjustScreenOrientation(Activity activity, AppConfig appConfig) {
        // Any value other than the four listed falls to the default, which matches "full_user".
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }
    }

    private void adjustLayoutDirection(AppCompatActivity activity, AppConfig appConfig) {
        // The comparison is exact and case-sensitive, so only "rtl" passes 1; every other value,
        // including "RTL", passes 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }
    }


    private void CreateActionBar() {
        bind.actionbarTitle.setText(AppTexts.getYourPurchaseHistory());
        // The back icon, title and bar are styled together by AppUtil, using the isDark value
        // settled in onCreate.
        AppUtil.applyActionBarStyle(context ,appConfig ,fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        // To back on press
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // Only closes this activity and returns to whatever screen started it.
                activity.finish();
            }
        });

    }


    private void ColorsAndBackgroundsHandler() {
        // The empty-state views are styled here but hidden at the end. ListPurchases makes them
        // visible only when the server returns no purchases.
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAccountBackgroundColor(), 5));
        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, bind.loading);
        bind.nothingFoundIcon.setIcon(AppUtil.getIconFromCode(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedTextColor(context, isDark, appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(AppTexts.getNoPurchaseHasFound());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getNothingFoundTextColor(), 2));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.nothingFoundText);
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
    }

    private void onLoginCompleted() {
        CheckForUserLoginAndListPurchases();
    }

    private void CheckForUserLoginAndListPurchases(){
        // The login check happens after OnlineDAO completes, not in onCreate, so a logged-out user
        // sees the styled screen with a dialog on top.
        if (offlineDAO.isLoggedIn()) {
            ListPurchases();
        }else{
            DialogBuilder dialogBuilder = new DialogBuilder(bind.root, activity, rootConfig, offlineDAO);
            dialogBuilder.showConfirmDialog(false, AppTexts.getError(), AppTexts.getYouNeedLoginToAccessThis(), AppTexts.getLogin(), AppTexts.getCancel(), "", new DialogBuilder.DialogListener() {
                @Override
                public void onCancel() {
                    // Without a login there is nothing to list, so cancelling closes the screen.
                    finish();
                }

                @Override
                public void onConfirm() {
                    // user clicked on the positive button
                    // going to login
                    PostActionHandler postActionHandler = new PostActionHandler(bind.root, activity, rootConfig, offlineDAO);
                    // Hands the login navigation to PostActionHandler with action code "105" and
                    // an empty argument.
                    postActionHandler.handleAction("105","");
                }

                @Override
                public void onNeutral() {

                }
            });        }
    }

    private void ListPurchases() {
        // The loader stays visible until one of the two callbacks below hides it.
        bind.loading.setVisibility(View.VISIBLE);
        String userId = offlineDAO.getUserId();
        OnlineDAO.GetPurchasesListener listener = new OnlineDAO.GetPurchasesListener() {
                    @Override
                    public void onPurchasesLoaded(List<Purchase> purchaseList) {
                        // Results arrive asynchronously from the enqueued call, so views are
                        // touched only if the activity has not been destroyed meanwhile.
                        if (!activity.isDestroyed()) {
                            bind.loading.setVisibility(View.GONE);
                            // With 0 purchases, the icon, text and container of the empty state
                            // are shown and the list is hidden. With 3 purchases, the list is
                            // shown with a new layout manager and adapter built for those 3 items.
                            if (purchaseList.size() < 1) {
                                bind.nothingFoundView.setVisibility(View.VISIBLE);
                                bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                                bind.nothingFoundText.setVisibility(View.VISIBLE);
                                bind.recyclerview.setVisibility(View.GONE);
                            } else {
                                bind.recyclerview.setVisibility(View.VISIBLE);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                bind.recyclerview.setLayoutManager(layoutManager);
                                bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
                                PurchasesAdapter adapter = new PurchasesAdapter(purchaseList, rootConfig, fontHolder, activity, isDark);
                                bind.recyclerview.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(SimpleError simpleError) {
                        // On failure, the loader is hidden and the server's error text is shown in
                        // a single-button dialog. The second and third button labels are passed as
                        // empty strings.
                        if (!activity.isDestroyed()) {
                            bind.loading.setVisibility(View.GONE);
                            DialogBuilder dialogBuilder = new DialogBuilder(bind.root, activity, rootConfig, offlineDAO);
                            dialogBuilder.showConfirmDialog(false, AppTexts.getError(), simpleError.getErrorMessage(), AppTexts.getOk(), "", "", new DialogBuilder.DialogListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // Pressing OK leaves the screen, since there is no list to
                                    // show after a failed load.
                                    activity.onBackPressed();
                                }

                                @Override
                                public void onNeutral() {

                                }
                            });
                        }
                    }
                };

        // The request carries the package name, the stored user id, and the device name and id.
        // These are sent as the "Purchase" / "get_all_purchases" call under onlineDAO.appKey.
        HashMap params = StyleHelper.mapOfPairs("packagename", "com.example.app", "id", userId);
        params.put("device_name", AppUtil.getDeviceName());
        params.put("device_id", AppUtil.getDeviceId(onlineDAO.context));
        MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.appKey, "Purchase", "get_all_purchases", params);
        // The call is enqueued rather than executed, so this method returns at once. The listener
        // above is passed to Vb together with onlineDAO and 5.
        onlineDAO.apiService.sendMajorRequest(requestJson).enqueue(new Vb(onlineDAO, listener, 5));
    }
}
