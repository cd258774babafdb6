/*
 * Shows the signed-in user's favourite posts, or favourite products, as a list fetched from the
 * server. onCreate reads the stored root config and applies theme, bar styling, window flags,
 * orientation and layout direction before inflating the view binding. It then builds the action
 * bar, colours and pull-to-refresh, and creates an OnlineDAO whose onComplete triggers the first
 * load. loadPostFavorites checks login, shows the loader and sends a get_favs_list request;
 * FavoriteCallback answers switch between the list, the empty view and a snackbar. The swipe
 * listener repeats the same load, and postType, set from the launching intent, picks both the
 * title and the requested type.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.FavoritePostsAdapter;
import ir.almelix.mpapp.databinding.ActivityFavoriteBinding;
import ir.almelix.mpapp.dataproviders.FavoriteResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.HashMap;
import java.util.List;

public class FavoriteActivity extends AppCompatActivity {

    FavoritePostsAdapter postadapter;
    /**
     * Starts as "post" and becomes "product" in onCreate when the intent carries a for_products
     * extra; it chooses the action bar title and the post_type sent with the request.
     */
    String postType = "post";
    LayoutInflater inflater;
    StringParser stringParser;
    OnlineDAO onlineDAO;
    RootConfig rootConfig;
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    /**
     * Null until onCreate inflates the layout, so every handler that touches views must run after
     * that point.
     */
    ActivityFavoriteBinding bind;
    AppConfig appConfig;
    AppText appTexts;
    AppCompatActivity activity;
    Context context;
    /**
     * Settled in onCreate before any styling and passed to every colour helper and to the adapter,
     * so a theme change needs the activity to be recreated.
     */
    boolean isDark;
    FontHolder fontHolder;

    /**
     * Needs bind, appConfig, appTexts, fontHolder and isDark to be set, which is why onCreate
     * calls it only after inflating and reading the config.
     */
    private void ColorsAndBackgroundsHandler() {

        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig,context,isDark,appConfig.getAppEnvironmentMainBackgroundColor(),3));

        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig,bind.loading);

        bind.nothingFoundIcon.setIcon(AppUtil.getIconFromCode(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedTextColor(context, isDark,appConfig.getNothingFoundIconColor(),1), PorterDuff.Mode.SRC_IN);

        bind.nothingFoundText.setText(appTexts.getYourFavoritesListIsEmpty());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedTextColor(context, isDark,appConfig.getNothingFoundTextColor(),3));
        SwitchDelegate.applyTextViewFont(appConfig,fontHolder,false,bind.nothingFoundText);

        // Initial state before any request: the empty view and loader are hidden and the list is
        // shown; loadPostFavorites then switches to the loading state.
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);

        bind.recyclerview.setVisibility(View.VISIBLE);
        bind.loading.setVisibility(View.GONE);
        
    }

    private void SwipeRefreshHandler() {

        // Each pull reloads through refresh; both request callbacks stop the spinner with
        // setRefreshing(false).
        bind.swipeLayout.setOnRefreshListener(() -> {
            refresh(this);
        });

    }

    private void CreateActionBar() {

        bind.actionbarTitle.setText(appTexts.getFavorites());
        // The generic title is set first and overwritten for products, so this must run after
        // onCreate has read the for_products extra.
        if (postType.equals("product"))
            bind.actionbarTitle.setText(appTexts.getProductFavorites());
        AppUtil.applyActionBarStyle(context,appConfig,fontHolder,isDark,bind.backIcon,bind.actionbarTitle,bind.actionbar);
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                finish();
            }
        });

    }

    /**
     * Shared entry point for the swipe listener and the OnlineDAO onComplete callback; it only
     * delegates to the instance method.
     */
    public static void refresh(FavoriteActivity activity) {

        activity.loadPostFavorites();

    }

    private void loadPostFavorites() {

        boolean isLoggedIn = offlineDAO.isLoggedIn();

        // Without a login no request is sent: confirming hands action "105" to PostActionHandler,
        // cancelling closes the screen, and the neutral choice does nothing.
        if(!isLoggedIn){

            DialogBuilder dBuilder=new DialogBuilder(bind.root,activity,rootConfig,offlineDAO);
            dBuilder.showConfirmDialog(false, appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(), "", new DialogBuilder.DialogListener() {
                @Override
                public void onConfirm() {
                    PostActionHandler postActionHandler=new PostActionHandler(bind.root,activity,rootConfig,offlineDAO);
                    postActionHandler.handleAction("105", "");
                }

                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onNeutral() {

                }

            });
        } else {

            // Loading state: only the loader stays visible while the request is in flight.
            bind.loading.setVisibility(View.VISIBLE);
            bind.recyclerview.setVisibility(View.GONE);
            bind.nothingFoundView.setVisibility(View.GONE);
            bind.nothingFoundIcon.setVisibility(View.GONE);
            bind.nothingFoundText.setVisibility(View.GONE);

            String userId = offlineDAO.getUserId();

            FavoriteCallback listener = new FavoriteCallback() {
                @Override
                public void onSuccess(List<Post> posts) {

                    // The answer can arrive after the user has left the screen; returning early
                    // avoids touching the views of a destroyed activity.
                    if(activity.isDestroyed())
                        return;

                    bind.loading.setVisibility(View.GONE);
                    bind.swipeLayout.setRefreshing(false);

                    // An empty list is shown the same way as the 26404 error, with the empty view
                    // and no list.
                    if(posts.size()==0){

                        bind.nothingFoundView.setVisibility(View.VISIBLE);
                        bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                        bind.nothingFoundText.setVisibility(View.VISIBLE);

                        bind.recyclerview.setVisibility(View.GONE);

                    } else {

                        bind.nothingFoundView.setVisibility(View.GONE);
                        bind.nothingFoundIcon.setVisibility(View.GONE);
                        bind.nothingFoundText.setVisibility(View.GONE);

                        bind.recyclerview.setVisibility(View.VISIBLE);

                        // Each successful load builds a new adapter and layout manager, so a
                        // refresh replaces the whole list rather than updating it.
                        postadapter = new FavoritePostsAdapter(posts, context, appTexts,appConfig,fontHolder,isDark);
                        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context);
                        bind.recyclerview.setLayoutManager(recyclerViewLayoutManager);
                        bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
                        bind.recyclerview.setAdapter(postadapter);
                        postadapter.setClickCallBack(new FavoritePostsAdapter.ClickCallback() {
                            @Override
                            public void onItemClick(int position) {
                                // position indexes the same posts list that was handed to the
                                // adapter, so both stay in step.
                                AppUtil.openPostDetail(activity,rootConfig,offlineDAO,bind.root,posts.get(position),0,"");
                            }
                        });

                    }

                }

                @Override
                public void onError5(SimpleError simpleError) {

                    if(activity.isDestroyed())
                        return;

                    bind.loading.setVisibility(View.GONE);
                    bind.swipeLayout.setRefreshing(false);

                    // 26404: the favorites list is empty
                    if(simpleError.getErrorCode()== 26404){

                        bind.nothingFoundView.setVisibility(View.VISIBLE);
                        bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                        bind.nothingFoundText.setVisibility(View.VISIBLE);

                        bind.recyclerview.setVisibility(View.GONE);

                    } else {
                        // For any other code, the loader, list and empty view are all left hidden,
                        // so only the snackbar message appears.
                        AppUtil.showSnackbar(0, appConfig,activity,bind.root, simpleError.getErrorMessage());
                    }

                }
            };

            // Request the user's favorite posts of the current type
            HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "user_id", userId);
            // post_type carries postType, so the same request serves both posts and products.
            map.put("post_type", postType);
            map.put("order_by", "");
            // The request targets module "Post" and action "get_favs_list" with the app key held
            // by onlineDAO; FavoriteResponseHandler reports the outcome to listener.
            MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Post", "get_favs_list", map);
            onlineDAO.apiService.sendMajorRequest(json).enqueue(new FavoriteResponseHandler(onlineDAO, listener));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: config is read first, window and theme settings come before the binding
        // is inflated, and the network layer is created last so its callback can use the views.
        super.onCreate(savedInstanceState);
        activity = this;
        context = activity;

        // Opened here and closed in onDestroy.
        offlineDAO = new OfflineDAO(activity);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder=new FontHolder(context);
        // Every later styling step reads appConfig and appTexts from this root config.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();

        // Set the initial theme from the app config unless the user has chosen one
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        // Runs only when the stored DarkThemeChangedByUser value is empty or "0"; otherwise the
        // user's own choice is kept.
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29 and later, both depend_on_device values take the same path and compare the
            // night_mode string resource with "night". Below 29, the _but_yes value makes the same
            // calls as "yes", and the _but_no value the same as the default branch.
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

        // isDark is first read from the stored setting, then on API 29+ replaced by the system
        // mode when DarkThemeByOS holds anything other than "" or "0". For example, with
        // DarkThemeByOS "1" and night_mode "night", DarkTheme is stored as "1" and isDark becomes
        // true.
        isDark = sharedPrefDAO.g();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        int sdkInt = Build.VERSION.SDK_INT;
        // Follow the system night mode when the theme depends on the device
        if (sdkInt >= 29) {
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

        // Style the status and navigation bars
        SharedPrefDAO windowPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // When g() is false and notificationbar light mode is "1", the status bar is forced white
        // with dark icons; any other value falls to the config's own style.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // From API 27 the navigation bar appearance is set through the insets controller; older
        // versions only get a colour, with light mode using "#E3E3E3" instead of white.
        if (sdkInt >= 27) {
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
        // FLAG_SECURE keeps the window out of screenshots and screen recordings; clearing it
        // otherwise makes repeated calls idempotent.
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

        // Any value not listed, including an empty one, falls back to FULL_USER, the same as
        // "full_user".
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

        // Only the exact value "rtl" selects direction 1; anything else gives 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }
        AppUtil.applyActivitySettings(sharedPrefDAO, activity);

        bind = ActivityFavoriteBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // Only the presence of the extra matters, not its value.
        if (getIntent().hasExtra("for_products")) {
            postType = "product";
        }

        // CreateActionBar reads postType, so it must follow the extra check above.
        CreateActionBar();
        ColorsAndBackgroundsHandler();
        SwipeRefreshHandler();

        // If setup fails, onError shows the message and no favorites request is made until the
        // user pulls to refresh.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                // The first load starts only here, once OnlineDAO has finished its setup, because
                // loadPostFavorites uses onlineDAO.apiService and appKey.
                refresh(FavoriteActivity.this);
            }

            @Override
            public void onError(String message) {
                // The same destroyed-activity guard as in the request callbacks, since this
                // callback can also arrive after the screen has closed.
                if (activity.isDestroyed())
                    return;
                AppUtil.showSnackbar(0, appConfig, activity, bind.root, message);
            }
        });

    }

    /**
     * Answer of Post/get_favs_list through FavoriteResponseHandler: the user's favourites of the
     * screen's post type, or the error (26404 when there are none).
     */
    public interface FavoriteCallback {
        void onSuccess(List<Post> posts);

        void onError5(SimpleError error);
    }

    @Override
    public void onDestroy() {
        // The null check covers an onCreate that stopped before offlineDAO was created.
        super.onDestroy();
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to AppUtil together with sharedPrefDAO; this screen has no handling
        // of its own.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

}
