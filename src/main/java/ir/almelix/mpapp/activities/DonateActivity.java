/*
 * Shows a screen listing donation options taken from the locally stored root config. Each option
 * has a price and a pay button that opens GatewayActivity. onCreate first settles the dark-theme
 * preference and the isDark flag. It then styles the status bar, navigation bar, window flags,
 * orientation and layout direction from AppConfig, and only after that inflates the binding. The
 * helper methods then run in a fixed order: action bar, then colours (which also hide the
 * nothing-found views), then the list, which may show those views again when there are no
 * donations.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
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

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityDonatesBinding;
import ir.almelix.mpapp.databinding.ItemDonateForPurchaseBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.DonatesItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.List;

public class DonateActivity extends AppCompatActivity {
    /**
     * Holds this activity; the anonymous click listeners use it to start GatewayActivity and to
     * call startActivityForResult.
     */
    AppCompatActivity activity;
    Context context;
    /**
     * Created in onCreate and closed in onDestroy; its root config supplies appConfig, appTexts
     * and the donation list.
     */
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    SharedPrefDAO sharedPrefDAO;
    StringParser stringParser;
    FontHolder fontHolder;
    AppText appTexts;
    /**
     * Set once in onCreate, after the theme preference step, and passed to every themed colour and
     * action bar helper; nothing here recomputes it while the screen is open.
     */
    boolean isDark;
    LayoutInflater inflater;
    /**
     * Assigned only after all window setup in onCreate, so none of the helper methods may run
     * before that point.
     */
    ActivityDonatesBinding bind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();

        // Apply the configured start theme unless the user already picked one
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        // The whole start-theme block runs only when this value is empty or "0"; any other value
        // leaves the stored theme keys untouched.
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The two depend_on_device modes behave the same on API 29 (Q) and above, where the
            // night_mode string resource decides. Below Q they differ only in the fallback:
            // "but_yes" calls k(), while "but_no" writes DarkTheme "0".
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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

        // Starting value for isDark; the API 29 block below may override it.
        isDark = sharedPrefDAO.g();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // On API 29 and above, a DarkThemeByOS value other than empty or "0" lets the night_mode
        // resource decide. "night" writes DarkTheme "1" and sets isDark true; anything else writes
        // "0" and sets isDark false. For example, DarkThemeByOS "1" with night_mode resolving to
        // "night" gives isDark true, whatever g() returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (getResources().getString(R.string.night_mode).equals("night")) {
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
        // Three-way choice. When g() returns true, the SwitchDelegate style is used. Otherwise a
        // NotificationbarLightMode of "1" gives light-bar appearance on a white bar, and any other
        // value goes to StyleHelper.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // On API 27 and above the navigation bar follows the same three-way choice as the status
        // bar. Below that only a colour is set, and light mode uses the fixed grey #E3E3E3 instead
        // of white with light-bar appearance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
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
        // Each flag is added or cleared explicitly, so the window matches the current config even
        // if the flag was set earlier.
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

        // "full_user" and any value other than the three listed fall to
        // SCREEN_ORIENTATION_FULL_USER.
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
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }

        // The three calls after this depend on bind and must keep their order, because
        // ColorsAndBackgroundsHandler hides the nothing-found views that ListOfDonateItems may
        // show again.
        bind = ActivityDonatesBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        CreateActionBar();
        ColorsAndBackgroundsHandler();

        ListOfDonateItems();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that follows an onCreate which stopped before offlineDAO
        // was assigned.
        if (offlineDAO != null) offlineDAO.close();
    }

    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getDonate());
        AppUtil.applyActionBarStyle(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        // The back icon closes this screen with finish(), returning to the activity that started
        // it.
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }

    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig,context,isDark,appConfig.getAppEnvironmentMainBackgroundColor(),5));
        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, bind.loading);

        bind.nothingFoundIcon.setIcon(AppUtil.getIconFromCode(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedTextColor(context,isDark,appConfig.getNothingFoundIconColor(),1),PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getNoDonateHasFound());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedTextColor(context,isDark,appConfig.getNothingFoundTextColor(),2));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder,false,bind.nothingFoundText);

        // All three nothing-found views start hidden; only the empty-list path in
        // ListOfDonateItems makes them visible.
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);

    }


    private void ListOfDonateItems(){
        // The data is read synchronously from the stored root config, so the loader is hidden at
        // once.
        bind.loading.setVisibility(View.GONE);

        final List<DonatesItem> donates = rootConfig.getDonates();
        // An empty list shows the nothing-found views and hides the donation container. Otherwise
        // one card is added per item in list order: three items give three cards, with the first
        // item added first.
        if (donates.size()<1){
            bind.nothingFoundView.setVisibility(View.VISIBLE);
            bind.nothingFoundIcon.setVisibility(View.VISIBLE);
            bind.nothingFoundText.setVisibility(View.VISIBLE);
            bind.donatesRoot.setVisibility(View.GONE);
        }else {
            bind.donatesRoot.setVisibility(View.VISIBLE);
            for (int i = 0; i < donates.size(); i++) {
                DonatesItem donatesItem = donates.get(i);

                // Inflated without a parent; the row's root is attached to donatesRoot only at the
                // end of the loop body, after all styling.
                ItemDonateForPurchaseBinding b = ItemDonateForPurchaseBinding.inflate(this.inflater);

                b.card.setCardBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig,context,isDark,appConfig.getAppEnvironmentBoxesBackgroundColor(),3));
                b.card.setRadius(StyleHelper.getCardRadiusPx(appConfig));
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder,false,b.price);
                b.price.setVisibility(View.VISIBLE);
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder,true,b.price);
                SwitchDelegate.setButtonTextColor(appConfig,b.price);
                // The price goes through formatPrice and then through formatNumber with the
                // config.
                b.price.setText(AppUtil.formatNumber(appConfig, AppUtil.formatPrice(donatesItem.getPrice())));
                SwitchDelegate.setCurrencySymbolImage(appConfig,b.currencySymbol);
                b.currencySymbol.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

                b.buyBtnCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
                b.buyBtnCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));
                b.buyBtnIcon.setIcon(AppUtil.getIconFromCode(appConfig.getBuyBtnIcon()));
                b.buyBtnIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder,false,b.buyBtnText);
                b.buyBtnText.setText(appTexts.getPayDonate());

                // An empty DonateIcon hides the icon. The setIcon and tint calls below still run,
                // but a GONE view is not drawn.
                if (appConfig.getDonateIcon().equals("")){
                    b.icon.setVisibility(View.GONE);
                }
                b.icon.setIcon(AppUtil.getIconFromCode(appConfig.getDonateIcon()));
                b.icon.setColorFilter(AppUtil.getThemedTextColor(context,isDark, appConfig.getAppEnvironmentTransparentTextColor(),2), PorterDuff.Mode.SRC_IN);

                SwitchDelegate.applyTextViewFont(appConfig, fontHolder,false,b.title);
                SwitchDelegate.setTextColorFromConfig(appConfig,context,isDark,5,b.title);
                b.title.setText(AppUtil.localizeDigits(appConfig,donatesItem.getName()));

                // Copy of i, because the anonymous listener can capture only effectively final
                // locals; on click, the id is read from donates at this index.
                final int index = i;
                b.buyBtnCard.setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        int donateId = donates.get(index).getId();

                        // GatewayActivity receives purchase_type "donate" and the donation id as a
                        // String in type_id. Request code 2611 tags the result sent back to this
                        // activity.
                        Intent iG = new Intent(activity, GatewayActivity.class);
                        iG.putExtra("purchase_type","donate");
                        iG.putExtra("type_id",String.valueOf(donateId));
                        activity.startActivityForResult(iG, 2611);
                    }
                });

                bind.donatesRoot.addView(b.getRoot());
            }
        }

    }

}
