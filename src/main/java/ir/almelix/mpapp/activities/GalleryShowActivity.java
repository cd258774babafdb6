/*
 * Shows a swipeable gallery of image URLs passed in the launching intent, opening at a given
 * index, with a toolbar to save or share the image on screen. onCreate first applies theme, bar
 * colours, window flags, orientation and layout direction from the stored root config. It then
 * inflates the binding and runs the setup helpers in a fixed order: GetData fills urls, start_pos
 * and save_option, which the colour, pager and toolbar steps read afterwards. A tap on the pager
 * toggles fullscreen, and the page listener keeps current_pager_item in step so save and share act
 * on the visible image.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.GalleryViewPagerAdapter;
import ir.almelix.mpapp.databinding.ActivityGalleryShowBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.Co;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.ArrayList;

public class GalleryShowActivity extends AppCompatActivity {
    private static final String DATA_KEY = "data";
    private static final String POS_KEY = "pos";
    private static final String SAVE_OPTION_KEY = "save_option";
    ActivityGalleryShowBinding bind;
    ArrayList<String> urls;
    AppCompatActivity activity;
    int start_pos = 0;
    RootConfig rootConfig;
    AppConfig appConfig;

    AppText appTexts;
    Co vals;
    LayoutInflater inflater;
    Context context;

    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    StringParser stringParser;
    FontHolder fontHolder;

    /**
     * Whether a pager tap has hidden the toolbar and set FLAG_FULLSCREEN; it starts false, so the
     * first tap enters fullscreen.
     */
    private boolean Fullscreen = false;
    /**
     * Index of the page on screen, read by share and save; it is seeded from the intent position
     * and then updated on each page selection.
     */
    private int current_pager_item = 0;
    GalleryViewPagerAdapter adapter;
    /**
     * 0 hides the toolbar for the whole session and 1 shows it and brings it back after
     * fullscreen. Any other value shows it at first but never restores it after a tap. It defaults
     * to 1 when the extra is absent.
     */
    int save_option = 1;

    /**
     * Dark-mode state passed to every themed colour call below, so it must be settled in onCreate
     * before any view is styled.
     */
    boolean isDark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;

        // The root config loaded here supplies appConfig and appTexts, and all later styling reads
        // them.
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();
        vals = new Co();

        // initial dark theme, unless the user has changed it
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        // Theme defaults are applied only while the stored DarkThemeChangedByUser value is empty
        // or "0", so a choice the user made is left alone. appStartWithDarkTheme picks the branch,
        // and any value other than the three named ones falls to the last branch.
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                // On API 29 and above both device-dependent options take the same path, deciding
                // by whether the night_mode string resource reads "night". They differ only on
                // older versions.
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

        // follow the system night mode when the theme is taken from the OS
        isDark = sharedPrefDAO.g();
        // isDark is overridden here on API 29 and above when the stored DarkThemeByOS value is
        // neither empty nor "0". It becomes true exactly when night_mode reads "night", and the
        // matching DarkTheme value "1" or "0" is passed along with it.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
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

        // status bar, navigation bar and window flags
        SharedPrefDAO windowPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Each bar gets one of three styles and the first check that holds wins. A config light
        // mode of "1" gives dark icons on a white bar; otherwise StyleHelper applies the
        // configured style.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // From API 27 the navigation bar gets the same three-way choice, including icon
        // appearance. Below that only a colour is set, and light mode uses a fixed light grey
        // instead of white.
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
        // FLAG_SECURE keeps the window out of screenshots and screen recordings. It is cleared
        // explicitly in the other case, so the window always matches the current config.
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

        // orientation limit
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

        // layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }

        // The binding must exist before the helper calls below, because each of them styles views
        // through bind.
        bind = ActivityGalleryShowBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        SetStatusBarFullScreen();
        // GetData has to run before the following steps: ColorsAndBackgroundsHandler reads
        // save_option, and HandleViewPager reads urls and start_pos.
        GetData();
        CreateToolBar();
        ColorsAndBackgroundsHandler();
        HandleViewPager();
        SaveAndShareHandler();

    }


    /**
     * Applies themed colours to the root background, both loaders and the error label. The error
     * label gets its text, colour and font but is left hidden. The toolbar's visibility then
     * follows save_option.
     */
    private void ColorsAndBackgroundsHandler() {

        // main layout background color
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));

        // loading colors
        bind.shareLoading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, bind.shareLoading);

        bind.saveLoading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, bind.saveLoading);

        // error text
        bind.error.setText(appTexts.getNoTicketHasFounded());
        bind.error.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getNothingFoundTextColor(), 3));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.error);
        bind.error.setVisibility(View.GONE);


        // Only 0 hides the toolbar here; every other value shows it.
        if (save_option == 0) { // 0 => save hide
            bind.toolbar.setVisibility(View.GONE);
        } else {
            bind.toolbar.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Builds a rounded background for the toolbar, with the corner radius and themed colour taken
     * from config. It sets the save and share icons and labels from the config and text tables.
     */
    private void CreateToolBar() {
        // toolbar background
        GradientDrawable toolbarShape = new GradientDrawable();
        toolbarShape.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        toolbarShape.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));
        bind.toolbar.setBackground(toolbarShape);

        // Save Icon
        bind.saveIc.setIcon(AppUtil.getIconFromCode(appConfig.getGalleryActivitySaveIcon()));
        // SRC_IN keeps each icon's shape but replaces its colours with the themed text colour.
        bind.saveIc.setColorFilter(AppUtil.getThemedTextColor(context,
                isDark,appConfig.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);

        // Share Icon
        bind.shareIc.setIcon(AppUtil.getIconFromCode(appConfig.getGalleryActivityShareIcon()));
        bind.shareIc.setColorFilter(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);

        // Save Text
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.saveTv);
        bind.saveTv.setText(appTexts.getSaveToGallery());
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 4, bind.saveTv);

        // Share Text
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.shareTv);
        bind.shareTv.setText(appTexts.getShare());
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 4, bind.shareTv);

    }

    /**
     * Reads the three extras, falling back to an empty list, position 0 and save option 1. A
     * launch with no extras still leaves every field set.
     */
    private void GetData() {
        Intent intent = this.getIntent();
        urls = new ArrayList<>();
        if (intent.hasExtra(DATA_KEY)) {
            // A data extra that is not an ArrayList throws ClassCastException, which is caught, so
            // urls keeps the empty list. Because of erasure, the element type is not checked by
            // this cast.
            try {
                urls = (ArrayList<String>) intent.getSerializableExtra(DATA_KEY);
            } catch (Exception ignored) {
            }
        }

        start_pos = 0;
        if (intent.hasExtra(POS_KEY)) {
            start_pos = intent.getIntExtra(POS_KEY, 0);
            // Seeding current_pager_item here lets save and share target the opening image before
            // any page-selection event arrives.
            current_pager_item = start_pos;
        }

        save_option = 1;
        if (intent.hasExtra(SAVE_OPTION_KEY)) {
            save_option = intent.getIntExtra(SAVE_OPTION_KEY, 1);
        }
    }


    /**
     * Sets the adapter over urls, jumps to start_pos and attaches the tap toggle and the page
     * tracker.
     */
    private void HandleViewPager() {
        adapter = new GalleryViewPagerAdapter(context, urls);
        bind.pager.setAdapter(adapter);
        bind.pager.setCurrentItem(start_pos);
        // Example with save_option 1: the first tap sets Fullscreen, hides the toolbar and adds
        // FLAG_FULLSCREEN, and the second tap reverses all three. With save_option 0 the toolbar
        // stays hidden through both taps.
        adapter.setClickCallBack(() -> {
            if (Fullscreen) {
                Fullscreen = false;
                if (save_option == 1) { // 1 => save show
                    bind.toolbar.setVisibility(View.VISIBLE);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                Fullscreen = true;
                bind.toolbar.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
        bind.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected position matters for save and share, so the two scroll
                // callbacks are left empty.
                current_pager_item = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Wires the two toolbar buttons; both read the URL at current_pager_item when they are tapped.
     */
    private void SaveAndShareHandler() {
        bind.shareLayout.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // The icon is swapped for the loader and the button is disabled, so repeat taps
                // cannot start parallel loads while Glide fetches the bitmap. ShareImageTarget
                // receives the loaded bitmap.
                bind.shareIc.setVisibility(View.GONE);
                bind.shareLoading.setVisibility(View.VISIBLE);
                bind.shareLayout.setEnabled(false);

                Glide.with(activity).asBitmap().load(urls.get(current_pager_item)).into(new ShareImageTarget(GalleryShowActivity.this));
            }
        });

        bind.saveLayout.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // Saving is handed to PostActionHandler as action "120" with the current URL,
                // along with the root view, config and DAO that it is given.
                new PostActionHandler(bind.root, activity, rootConfig, offlineDAO)
                        .handleAction("120", urls.get(current_pager_item));
            }
        });
    }


    /*
      Makes the status bar translucent so the content
      is drawn behind it.
    */
    private void SetStatusBarFullScreen() {
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the DAO opened in onCreate; the null check covers the case where the activity is
        // destroyed before the DAO was assigned.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
}
