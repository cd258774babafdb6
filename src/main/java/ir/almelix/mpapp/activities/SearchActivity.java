/*
 * Shows a search screen that sends the typed text to a remote API and lists the matching posts,
 * plus matching categories when searching in titles. onCreate loads the stored root config,
 * settles the dark theme from user preferences, app config and system night mode, and styles the
 * window. It then inflates the binding and runs the setup helpers in a fixed order. The Enter key,
 * the Go button and the title/content switch are wired only in OnlineDAO's onComplete callback,
 * after nativeStringParser exists. StartSearching checks the text length, shows the loader and
 * posts a title or content request; its callbacks reset searchInProgress and show either the
 * results or the nothing-found views.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.SearchPostsAdapter;
import ir.almelix.mpapp.adapters.SearchPostsAndCatsAdapter;
import ir.almelix.mpapp.databinding.ActivitySearchBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.SearchResponseCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.Vb;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.HashMap;
import java.util.List;

public class SearchActivity extends AppCompatActivity {
    //Variables
    SearchPostsAndCatsAdapter postsAndCatsAdapter;
    /**
     * Content-search adapter; a new instance replaces it on every successful content search, just
     * as postsAndCatsAdapter is replaced on title searches.
     */
    SearchPostsAdapter postadapter;
    AppCompatActivity activity;
    RootConfig rootConfig;
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    FontHolder fontHolder;
    AppConfig appConfig;
    AppText appTexts;
    LayoutInflater inflater;
    Context context;
    boolean isDark;
    OnlineDAO onlineDAO;
    /**
     * Category scope sent with every search request; "0" means all categories and also selects the
     * "all categories" header text in CreateActionBar.
     */
    String cat_id;
    StringParser stringParser;
    /**
     * Stays null until OnlineDAO reports completion; the success callbacks use it, and they can
     * only run after that point because searches are wired in the same onComplete.
     */
    private NativeStringParser nativeStringParser;
    /**
     * Chooses the endpoint: true sends get_list_by_search_title, false sends
     * get_list_by_search_content. It starts true to match the titles button, which is drawn as
     * selected.
     */
    boolean search_in_titles = true;
    /**
     * True from the moment a request is queued until a callback runs on a live activity; while it
     * is true, both switch buttons ignore clicks.
     */
    boolean searchInProgress = false;
    ActivitySearchBinding bind;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result handling is delegated to AppUtil together with the shared preferences, so this
        // screen keeps no result state of its own.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // The order matters here: rootConfig comes from offlineDAO, and appConfig and appTexts
        // come from rootConfig; almost every later step reads these two.
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = getLayoutInflater();
        stringParser = new StringParser();

        //Dark theme from app config, unless the user changed it
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        // The app-config theme rule applies only while this value is "" or "0"; otherwise the
        // user's stored choice is left as it is.
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29 and above the system night mode decides, through the night_mode string
            // resource; older devices take the same calls as the "yes" branch.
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
        // Read only after the preference writes above; on API 29+ the block below can still
        // override it.
        isDark = sharedPrefDAO.g();

        //Follow the system night mode when the theme depends on the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // When DarkThemeByOS holds anything other than "" or "0", the live system night mode wins.
        // It is written back as DarkTheme "1" or "0", so the theme follows the device each time
        // the screen is created.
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

        //Status bar and navigation bar
        SharedPrefDAO windowPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // The status bar is set in a three-way choice. The same g() check that first set isDark is
        // tested first; next, a light-mode value of exactly "1" gives a white bar with dark icons;
        // anything else goes to StyleHelper.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // From API 27 the navigation bar gets the same three-way handling as the status bar. Below
        // 27 it only gets a color, and light mode uses #E3E3E3 instead of white.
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

        //Window flags
        if (SwitchDelegate.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on is likewise added or cleared on every creation, based on the
        // windowPrefs.i() result.
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //Orientation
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

        //Rtl or ltr layout
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }

        AppUtil.applyActivitySettings(sharedPrefDAO, activity);

        // The binding must exist before the helpers run. GetCatId has to come before
        // CreateActionBar, because the header text depends on cat_id. ColorsAndBackgroundsHandler
        // runs last among these and can hide the switch box again.
        bind = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        GetCatId();
        CreateActionBar();
        ColorsAndBackgroundsHandler();
        CleanUpSearchETHandler();
        // Until onComplete fires, Enter and Go have no listeners, so no search can start. onError
        // only shows a toast, and in that case the search controls stay unwired.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onError(String error) {
                SwitchDelegate.showToastMessage("Error: ", error, context);
            }

            @Override
            public void onComplete() {
                nativeStringParser = new NativeStringParser(activity, onlineDAO);
                SwitchBoxListeners();
                HandleEnterButtonAndStartSearch();
            }
        });
    }

    //"""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""
    private void GetCatId() {
        // An empty extra is treated like a missing one. For example, "" becomes "0" (all
        // categories), while "12" is kept as "12".
        Intent intent = getIntent();
        cat_id = "0";
        if (intent.hasExtra("cat_id")) {
            cat_id = intent.getStringExtra("cat_id");
        }
        if (cat_id.equals("")) {
            cat_id = "0";
        }
    }//End GetCatId

    //"""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""
    private void CreateActionBar() {
        // Icons come from the icon codes in the config; the fonts, hint and label texts are set
        // before the color branches below, which may override some of them.
        bind.backIcon.setIcon(AppUtil.getIconFromCode(appConfig.getBackArrowIconCode()));
        bind.actionbarTitle.setText(appTexts.getSearch());
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.actionbarTitle);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder,  false, bind.actionbarWhere);
        SwitchDelegate.applyEditTextFont(appConfig, fontHolder,  false, bind.searchEt);
        bind.searchEt.setHintTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        bind.searchEt.setHint(appTexts.getEnterTextToSearch());
        // Rounded background for the "where" label, using the same radius and themed color as the
        // search box drawn further down.
        GradientDrawable actionBarWhereDrawable = new GradientDrawable();
        actionBarWhereDrawable.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        actionBarWhereDrawable.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentSearchBoxEtBackgroundColor(), 4));
        bind.actionbarWhere.setBackground(actionBarWhereDrawable);
        bind.searchIcon.setIcon(AppUtil.getIconFromCode(appConfig.getSearchActivityIcon()));
        bind.cleanUpSearch.setIcon(AppUtil.getIconFromCode(appConfig.getSearchActivityClearTextIcon()));
        bind.go.setIcon(AppUtil.getIconFromCode(appConfig.getSearchActivityGoIcon()));
        bind.go.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        bind.searchInTitles.setText(appTexts.getSearchInTitles());
        bind.searchInContents.setText(appTexts.getSearchInContents());
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.searchInTitles);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder,  false, bind.searchInContents);

        //---------------------------------------------------------------------------------- */
        //  Light Action Bar
        if (appConfig.getLightActionBar().equals("1")) {
            bind.backIcon.setColorFilter(AppUtil.getThemedTextColor(context, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.actionbarTitle.setTextColor(AppUtil.getThemedTextColor(context, isDark, "#202020", 5));
            bind.actionbarWhere.setTextColor(AppUtil.getThemedTextColor(context, isDark, "#202020", 5));
            bind.searchEt.setTextColor(AppUtil.getThemedTextColor(context, isDark, "#202020", 5));
            bind.searchIcon.setColorFilter(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2), PorterDuff.Mode.SRC_IN);
            bind.cleanUpSearch.setColorFilter(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2), PorterDuff.Mode.SRC_IN);
        } else {
            bind.backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            bind.actionbarTitle.setTextColor(Color.WHITE);
            bind.actionbarWhere.setTextColor(Color.WHITE);
            bind.searchEt.setTextColor(Color.WHITE);
            bind.searchEt.setHintTextColor(ContextCompat.getColor(context, R.color.white_50_trans));
            bind.searchIcon.setColorFilter(AppUtil.parseColor("28FFFFFF"), PorterDuff.Mode.SRC_IN);
            bind.cleanUpSearch.setColorFilter(AppUtil.parseColor("28FFFFFF"), PorterDuff.Mode.SRC_IN);
        }
        //----------------------------END COLOR-----------------------------------------  */

        //-----------------------------------------Night Theme
        if (isDark) {
            // In dark mode the action bar uses the dark-theme color from the config instead of the
            // normal bar color.
            bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }
        //-------------------------------------------------------------------

        GradientDrawable searchBoxViewDrawable = new GradientDrawable();
        searchBoxViewDrawable.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        searchBoxViewDrawable.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentSearchBoxEtBackgroundColor(), 4));
        bind.searchBoxView.setBackground(searchBoxViewDrawable);
        GradientDrawable goDrawable = new GradientDrawable();
        goDrawable.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        goDrawable.setColor(AppUtil.parseColor(appConfig.getSearchBoxBtnGoColor()));
        bind.go.setBackground(goDrawable);

        //switch box----------------------------------------
        GradientDrawable switchBoxDrawable = new GradientDrawable();
        switchBoxDrawable.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        switchBoxDrawable.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 2));
        bind.searchSwitchBox.setBackground(switchBoxDrawable);
        // Hidden here only for "0"; ColorsAndBackgroundsHandler also hides the box for any value
        // other than "1".
        if (appConfig.getSearchSwitchBetweenTitlesContents().equals("0")) {
            bind.searchSwitchBox.setVisibility(View.GONE);
        }
        //-------------------
        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        TaggedDispatcher.setBackgroundFromConfig(appConfig, buttonDrawable);
        bind.searchInTitles.setBackground(buttonDrawable);
        SwitchDelegate.setButtonTextColor(appConfig, bind.searchInTitles);
        // For "0", the label shows the In text plus the all-categories text, or is hidden if that
        // text is blank. Otherwise it shows the category name for the parsed id; for example, "7"
        // shows In plus the name of category 7. An id that is not an integer shows the literal
        // marker text.
        if (cat_id.equals("0")) {
            if (appTexts.getAllCategories().trim().equals("")) {
                bind.actionbarWhere.setVisibility(View.GONE);
            } else {
                bind.actionbarWhere.setText(appTexts.getIn() + " " + appTexts.getAllCategories());
            }
        } else {
            bind.actionbarWhere.setText(appTexts.getIn() + " " + (AppUtil.isInteger(cat_id) ? AppUtil.getCategoryName(rootConfig.getCategories(), AppUtil.parseIntOrDefault(0, cat_id)) : "id_is_not_integer"));
        }

        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 3, bind.searchInContents);
        //-----
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }//End CreateActionBar

    //"""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""
    private void ColorsAndBackgroundsHandler() {
        //---------------------------------------------------------------------------------- */
        //  Background Color
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        //----------------------------END COLOR-----------------------------------------  */
        bind.loading.setIndicator(appConfig.getLoadingModel());
        // The loader style and color come from the config; the loader stays hidden until
        // StartSearching shows it.
        StyleHelper.setLoaderColor(appConfig, bind.loading);
        //---------------------------------------------------------------------------------- */
        //  Icons and text Colors
        bind.nothingFoundIcon.setIcon(AppUtil.getIconFromCode(appConfig.getNothingFoundIconCode()));
        // The nothing-found icon and text are styled up front so a later 26404 error only has to
        // make them visible.
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedTextColor(context, isDark, appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getNothingFoundForYourSearch());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getNothingFoundTextColor(), 3));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.nothingFoundText);
        //----------------------------END COLOR-----------------------------------------  */
        //Visibilities
        bind.nothingFoundView.setVisibility(View.GONE);
        // Nothing below the header shows until a search runs.
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
        bind.recyclerview.setVisibility(View.GONE);
        bind.loading.setVisibility(View.GONE);
        // With the switch box shown, the list gets 65dp top padding; with it hidden, only 10dp.
        // The bottom padding is 20dp in both cases.
        if (appConfig.getSearchSwitchBetweenTitlesContents().equals("1")) {
            bind.recyclerview.setPadding(0, AppUtil.dpToPx(65), 0, AppUtil.dpToPx(20));
        } else {
            // With switching turned off, title search is forced so the content endpoint is never
            // used.
            search_in_titles = true;
            bind.searchSwitchBox.setVisibility(View.GONE);
            bind.recyclerview.setPadding(0, AppUtil.dpToPx(10), 0, AppUtil.dpToPx(20));
        }

    }//End colorsAndBackgrounds

    //""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""
    private void CleanUpSearchETHandler() {
        // The clear button shows only for text that is not blank; INVISIBLE keeps its space, so
        // the row does not shift as text appears or disappears.
        bind.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    bind.cleanUpSearch.setVisibility(View.VISIBLE);
                } else {
                    bind.cleanUpSearch.setVisibility(View.INVISIBLE);
                }
            }// End onTextChanged

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // Clearing restores the empty start state. It hides the results, loader and nothing-found
        // views and drops focus from the box, but it does not stop a request that has already been
        // sent.
        bind.cleanUpSearch.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                bind.searchEt.setText("");
                bind.searchEt.clearFocus();
                bind.recyclerview.setVisibility(View.GONE);
                bind.loading.setVisibility(View.GONE);
                bind.nothingFoundView.setVisibility(View.GONE);
                bind.nothingFoundIcon.setVisibility(View.GONE);
                bind.nothingFoundText.setVisibility(View.GONE);
            }//end onClick
        });//end cleanUp Listener

    }//End CleanUpSearchETHandler

    //"""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""
    private void HandleEnterButtonAndStartSearch() {

        bind.searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Matching only ACTION_DOWN means one key press starts one search instead of two
                // (down and up). Returning true consumes the Enter event, and returning false lets
                // every other key reach the text box.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    AppUtil.hideKeyboard(activity);
                    StartSearching(search_in_titles, false);
                    return true;
                }
                return false;
            }
        });


        //go click
        bind.go.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // The keyboard is hidden first so the results or the snackbar are not covered. Go
                // uses the same flag as Enter, so a short or long query gets a snackbar.
                AppUtil.hideKeyboard(activity);
                StartSearching(search_in_titles, false);
            }
        });

    }//<HandleEnterButtonAndStartSearch



    //#############################################################################################
    private void StartSearching(boolean suchInTitles, boolean calledBySwichBoxOrRunTitlesOnArrivalOrReloadButtonClick) {
        // Each call starts from a clean state: focus cleared, old results and nothing-found views
        // hidden, loader shown.
        bind.searchEt.clearFocus();
        bind.recyclerview.setVisibility(View.GONE);
        bind.loading.setVisibility(View.VISIBLE);
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
        String text = StyleHelper.getTrimmedText(bind.searchEt);
        // The trimmed length must be between 3 and 100. For example, "ab " trims to "ab" (length
        // 2) and is rejected. Only Enter and Go show the snackbar; a switch click with a short box
        // quietly hides the loader.
        if (text.length() < 3) {
            if (!calledBySwichBoxOrRunTitlesOnArrivalOrReloadButtonClick)
                AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getEnterAtLeast3Chars());
            bind.loading.setVisibility(View.GONE);
            return;
        }
        if (text.length() > 100) {
            if (!calledBySwichBoxOrRunTitlesOnArrivalOrReloadButtonClick)
                AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getMaxStringToSearch100Chars());
            bind.loading.setVisibility(View.GONE);
            return;
        }
        // Set before the request is queued, so switch clicks are ignored until one of the
        // callbacks below resets it.
        searchInProgress = true;

        // A title search returns posts and categories together; a content search returns posts
        // only and uses a different listener type.
        if (suchInTitles) {
            OnlineDAO.PostAndCatListListener titlesListener = new OnlineDAO.PostAndCatListListener() {
                @Override
                public void onSuccess(List<Post> arrayList, List<CategoriesItem> arrayList2) {
                    // The response can arrive after the screen is gone; the check keeps the
                    // callback from touching views of a destroyed activity.
                    if (!activity.isDestroyed()) {

                        searchInProgress = false;
                        bind.recyclerview.setVisibility(View.VISIBLE);
                        bind.loading.setVisibility(View.GONE);
                        // Active subscription ids are parsed again on every success and passed to
                        // the adapter together with the theme and the query text.
                        List<String> subscribeOrders = AppUtil.parseActiveSubscribeIds(nativeStringParser, rootConfig.getSubscribeOrders());
                        postsAndCatsAdapter = new SearchPostsAndCatsAdapter(arrayList, arrayList2, context, appTexts, appConfig, fontHolder, isDark, text, subscribeOrders);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        bind.recyclerview.setLayoutManager(layoutManager);
                        bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
                        bind.recyclerview.setAdapter(postsAndCatsAdapter);
                        // The positions index into the lists this callback received. A category
                        // click goes to PostActionHandler with action "100" and the category id as
                        // a string; a post click opens that post's detail.
                        postsAndCatsAdapter.setClickCallBack(new SearchPostsAndCatsAdapter.ClickCallBack() {
                            @Override
                            public void onCategoryClick(int position) {
                                new PostActionHandler(bind.root, activity, rootConfig, offlineDAO).handleAction("100", String.valueOf(arrayList2.get(position).getId()));
                            }

                            @Override
                            public void onPostClick(int position) {
                                AppUtil.openPostDetail(activity, rootConfig, offlineDAO, bind.root, arrayList.get(position), 0, "");
                            }
                        });
                    }

            }

                @Override
                public void onError(SimpleError error) {

                    if (!activity.isDestroyed()) {
                        searchInProgress = false;
                        bind.loading.setVisibility(View.GONE);

                        // 26404: nothing found for this search
                        if (error.getErrorCode() == 26404) {
                            bind.nothingFoundView.setVisibility(View.VISIBLE);
                            bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                            bind.nothingFoundText.setVisibility(View.VISIBLE);
                        }else{
                            AppUtil.showSnackbar(appConfig, activity, bind.root, error.getErrorMessage());
                        }
                    }

                }
            };
            // The request map carries packagename, cat_id and the trimmed text; only the method
            // name differs between the title and content branches.
            HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "cat_id", cat_id);
            map.put("text", text);
            MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Post", "get_list_by_search_title", map);
            // enqueue returns at once; the results arrive later through titlesListener.
            onlineDAO.apiService.sendMajorRequest(json).enqueue(new Vb(onlineDAO, titlesListener, 8));

        } else {
            // This branch builds SearchPostsAdapter, has no category list and no category click,
            // and handles errors the same way as the title branch.
            SearchActivityListener contentsListener = new SearchActivityListener() {
                @Override
                public void onError(SimpleError error) {

                    if (!activity.isDestroyed()) {
                        searchInProgress = false;
                        bind.loading.setVisibility(View.GONE);
                        // 26404: nothing found for this search
                        if (error.getErrorCode() == 26404) {
                            bind.nothingFoundView.setVisibility(View.VISIBLE);
                            bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                            bind.nothingFoundText.setVisibility(View.VISIBLE);
                        }else{
                            AppUtil.showSnackbar(appConfig, activity, bind.root, error.getErrorMessage());
                        }
                    }

                }

                @Override
                public void onSuccess(List<Post> posts) {
                    // This uses the same destroyed-activity guard as the title branch, for the
                    // same reason.
                    if (!activity.isDestroyed()) {
                        searchInProgress = false;
                        bind.recyclerview.setVisibility(View.VISIBLE);
                        bind.loading.setVisibility(View.GONE);
                        List<String> subscribeOrders = AppUtil.parseActiveSubscribeIds(nativeStringParser, rootConfig.getSubscribeOrders());
                        postadapter = new SearchPostsAdapter(posts, context, appTexts, appConfig, fontHolder, isDark, subscribeOrders);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        bind.recyclerview.setLayoutManager(layoutManager);
                        bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
                        bind.recyclerview.setAdapter(postadapter);
                        // Only post clicks exist here; the position indexes the posts list
                        // received by this callback.
                        postadapter.setClickCallBack(new SearchPostsAdapter.ClickCallBack() {
                            @Override
                            public void onPostClick(int position) {
                                AppUtil.openPostDetail(activity, rootConfig, offlineDAO, bind.root, posts.get(position), 0, "");
                            }
                        });
                    }
                }
            };
            HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "cat_id", cat_id);
            map.put("text", text);
            MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Post", "get_list_by_search_content", map);
            // The response is routed through SearchResponseCallback, not the callback used for
            // title searches.
            onlineDAO.apiService.sendMajorRequest(json).enqueue(new SearchResponseCallback(onlineDAO, contentsListener));
        }
    }
    //*********************************************************************************************
    private void SwitchBoxListeners() {
        //click on searchInTitles text box
        bind.searchInTitles.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // Clicks are ignored while a search is running. The clicked button gets the filled
                // background and button text color, the other loses its background and gets plain
                // text color, and the search then reruns silently in the chosen mode.
                if (!searchInProgress) {
                    GradientDrawable btnTitleDrawable = new GradientDrawable();
                    btnTitleDrawable.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
                    TaggedDispatcher.setBackgroundFromConfig(appConfig, btnTitleDrawable);
                    bind.searchInTitles.setBackground(btnTitleDrawable);
                    search_in_titles = true;
                    SwitchDelegate.setButtonTextColor(appConfig, bind.searchInTitles);
                    SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 3, bind.searchInContents);
                    bind.searchInContents.setBackground(null);
                    // Clicking the already-selected button still runs the search again.
                    StartSearching(search_in_titles, true);
                }
            }
        });

        //click on searchInContents text box
        bind.searchInContents.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // This mirrors the titles handler, with search_in_titles set to false, so the
                // content endpoint is used.
                if (!searchInProgress) {
                    GradientDrawable buttonDrawable = new GradientDrawable();
                    buttonDrawable.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
                    TaggedDispatcher.setBackgroundFromConfig(appConfig, buttonDrawable);
                    bind.searchInContents.setBackground(buttonDrawable);
                    search_in_titles = false;
                    SwitchDelegate.setButtonTextColor(appConfig, bind.searchInContents);
                    SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 3, bind.searchInTitles);
                    bind.searchInTitles.setBackground(null);
                    StartSearching(search_in_titles, true);
                }
            }

        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The offline DAO opened in onCreate is closed here; the null check covers the case where
        // onCreate did not reach its creation.
        if(offlineDAO!=null){
            offlineDAO.close();
        }
    }
}//end class
