/*
 * Shows the intro slides from the stored root config in a ViewPager2 with a dot indicator and a
 * Skip/Next bottom bar. onCreate settles the dark theme, system bars, window flags, orientation
 * and layout direction before it inflates the layout, because the bottom bar and the slide adapter
 * read the resolved isDark. The page callback and the Next button both compare positions with
 * data_last_item_pos, so on the last slide Next becomes the enter button and Skip is hidden. Skip,
 * or Next on the last slide, finishes the activity.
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
import androidx.viewpager2.widget.ViewPager2;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.AppIntroSliderAdapter;
import ir.almelix.mpapp.adapters.GalleryGridAdapter;
import ir.almelix.mpapp.databinding.ActivityIntroBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.IntroItemsItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {
    /**
     * Null until setContentView in onCreate assigns it, so CreateBottomBar, the adapter setup and
     * both listeners must run after that.
     */
    ActivityIntroBinding bind;

    AppCompatActivity activity;
    LayoutInflater inflater;
    Context c;

    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;

    AppText appTexts;
    RootConfig rootConfig;
    AppConfig appConfig;

    /**
     * Resolved theme flag: first read from sharedPrefDAO once the config defaults are settled,
     * then overridden when the theme follows the OS.
     */
    boolean isDark;

    // data
    String data_title;
    String json_data_raw;
    List<IntroItemsItem> datas;
    ArrayList<IntroItemsItem> introData;
    GalleryGridAdapter adapter;
    /**
     * Index of the final slide, used by the page callback and the Next button. For 4 slides it is
     * 3; an empty list gives -1, which no page position matches.
     */
    int data_last_item_pos = 0;
    int save_option;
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
        // Only "" or "0" lets the config default apply; any other value skips the whole block and
        // leaves the theme keys untouched here.
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On SDK 29 and up both device-dependent options behave the same, with the night_mode
            // string resource choosing between k() and DarkTheme "0". Below 29 this option calls
            // k() while the next one passes DarkTheme "0".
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
        // Read after the block above so it sees whatever that block set; the OS check below can
        // still replace it.
        isDark = sharedPrefDAO.g();

        // Follow the system night mode when the theme is bound to the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Runs last so an OS-bound theme wins: with DarkThemeByOS "1" and night_mode "night",
        // DarkTheme becomes "1" and isDark is true whatever was read before.
        if (Build.VERSION.SDK_INT >= 29) {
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

        // Status bar, navigation bar and window flags
        SharedPrefDAO windowPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // When windowPrefs.g() is true the SwitchDelegate helper styles the bar. Otherwise
        // NotificationbarLightMode "1" gives a white bar with dark icons, and any other value is
        // left to StyleHelper.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // From SDK 27 the navigation bar gets the same three-way choice, including icon
        // appearance; below 27 only its color is set.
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
            // Without an icon appearance call, light mode uses this light gray rather than the
            // white used from SDK 27.
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            StyleHelper.setNavigationBarColor(appConfig, window);
        }
        // The flag is cleared as well as set, so the window always matches the config; FLAG_SECURE
        // blocks screenshots of this screen.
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

        // Any value not listed, as well as "full_user", requests FULL_USER orientation.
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

        // Only the exact string "rtl" passes 1; any other value passes 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }

        setContentView((bind = ActivityIntroBinding.inflate(getLayoutInflater())).getRoot());

        // IsUserWatchedIntro is given "1" as soon as the screen opens, not when the last slide is
        // reached.
        sharedPrefDAO.b("IsUserWatchedIntro", "1");

        // Needs bind and the resolved isDark, so it must stay after setContentView and the theme
        // steps.
        CreateBottomBar();

        datas = rootConfig.getIntroItems();

        data_last_item_pos = datas.size() - 1;


        AppIntroSliderAdapter introAdapter = new AppIntroSliderAdapter(offlineDAO, bind.root, rootConfig.getIntroItems(), fontHolder, activity, isDark);
        bind.pager.setAdapter(introAdapter);
        bind.indicator.setDotIndicatorColor(AppUtil.parseColor(appConfig.getAppIndicatorSelectedColor()));
        bind.indicator.setStrokeDotsIndicatorColor(AppUtil.parseColor(appConfig.getAppIndicatorColor()));
        bind.indicator.setViewPager2(bind.pager);
        // Keeps up to three slides on each side of the current one alive, so nearby pages are not
        // rebuilt while swiping.
        bind.pager.setOffscreenPageLimit(3);

        bind.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With 4 slides, selecting position 3 shows the enter text and hides Skip; moving
                // back to 2 restores the Next text.
                if (data_last_item_pos == position) {
                    bind.next.setText(appTexts.getEnterToApp());
                    bind.skip.setVisibility(View.GONE);

                } else {
                    bind.next.setText(appTexts.getNext());
                    // Skip reappears only when the config allows skipping; otherwise it stays GONE
                    // as set in CreateBottomBar.
                    if (appConfig.getAppIntroUserCanSkip().trim().equals("1")) {
                        bind.skip.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
    }

    /**
     * Paints the bottom bar, sets the fonts, colors, starting texts and visibility of Skip and
     * Next, and wires their clicks; called once from onCreate.
     */
    private void CreateBottomBar() {
        bind.introNavigationBar.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, appConfig.getAppIntroNavigationColor(), 3));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.skip);
        bind.skip.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getAppIntroTextColor(), 5));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.next);
        bind.next.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getAppIntroTextColor(), 5));
        bind.skip.setText(appTexts.getSkip());
        bind.next.setText(appTexts.getNext());

        // Trimmed, so " 1 " also counts as allowed; anything else hides Skip from the start.
        if (appConfig.getAppIntroUserCanSkip().trim().equals("1")) {
            bind.skip.setVisibility(View.VISIBLE);
        } else {
            bind.skip.setVisibility(View.GONE);
        }

        bind.skip.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                finish();
            }
        });

        bind.next.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // Compares against the current item at click time: with 3 slides, a click on
                // position 1 moves to 2, and a click on 2 finishes.
                if (data_last_item_pos == bind.pager.getCurrentItem()) {
                    finish();
                } else {
                    bind.pager.setCurrentItem(bind.pager.getCurrentItem() + 1);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate did not reach its construction.
        if (offlineDAO != null)
            offlineDAO.close();

    }
}
