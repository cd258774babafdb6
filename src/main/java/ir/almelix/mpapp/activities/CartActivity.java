/*
 * Hosts the cart flow as a stack of fragments under one action bar. onCreate loads the root config
 * from the offline store, settles the dark theme preferences, styles the status and navigation
 * bars, sets window flags, orientation and layout direction, then inflates the layout and pushes
 * CartListFragment as the first entry. The public fields hold state for the whole flow.
 * currentState and currentCartType pick the title restored after going back, and disableBackPress
 * blocks all back navigation. The back icon and the system back key both go through
 * BackPressDecide, which pops one fragment or finishes the activity.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityCartBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.CartListFragment;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingCostObject;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.List;

public class CartActivity extends AppCompatActivity {
    ActivityCartBinding bind;
    AppCompatActivity activity;
    Context context;

    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    OnlineDAO onlineDAO;
    RootConfig rootConfig;
    PostBuilder postBuilder;
    AppConfig appConfig;
    AppText appTexts;

    LayoutInflater inflater;

    boolean isDark;

    NativeStringParser stringParser;
    FontHolder fontHolder;

    /*   ##########  FOR CARTS ##############*/
    public int totalPrice = 0;
    public ShippingCostObject shippingCostObject = null;
    public String orderNote = "";
    public List<CartItem> cartItems = null;
    /**
     * While true, both the back icon and the system back key do nothing; nothing in this class
     * sets it back to false.
     */
    public boolean disableBackPress = false;
    /**
     * SetActionBarTitleToPrevious checks for "cart", "shipping" and "verify"; any other value
     * leaves the title as it is.
     */
    public String currentState = "cart";
    /**
     * Used only when going back from "verify", where it is passed to AppUtil.isShippingSkipped to
     * choose the restored title.
     */
    public String currentCartType = "combine";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;

        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        // The config is read before any theme or window step because appConfig drives all of them,
        // and appTexts supplies the action bar titles.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();

        // Initial dark theme mode, unless the user changed it himself
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        // The whole block runs only when this stored value is "" or "0"; any other value skips it
        // and leaves the stored theme preferences untouched.
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The two "depend_on_device" modes take the same steps on API 29 and above, where the
            // night_mode string resource decides (for example "night" leads to k()). They differ
            // only below 29: "_but_yes" calls k(), while "_but_no" writes DarkTheme "0".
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
        // Read after the block above so that isDark reflects whatever the block just wrote.
        isDark = sharedPrefDAO.g();

        // Follow the system night mode when the theme depends on the device
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // On API 29+, a non-empty DarkThemeByOS other than "0" lets the current night_mode
        // resource override both DarkTheme and isDark. Example: DarkThemeByOS "1" with night_mode
        // "night" stores DarkTheme "1" and sets isDark true.
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = preferences.getString("DarkThemeByOS", "");
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    SwitchDelegate.putStringPreference(preferences, "DarkTheme", "1");
                    isDark = true;
                } else {
                    SwitchDelegate.putStringPreference(preferences, "DarkTheme", "0");
                    isDark = false;
                }
            }
        }

        // Status bar, navigation bar and window flags
        SharedPrefDAO windowPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Three cases: g() true goes to SwitchDelegate; otherwise a light-mode setting of "1"
        // gives dark icons on a white bar; otherwise StyleHelper applies the configured style.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // Below API 27 the insets controller is not used for the navigation bar; only its color is
        // set, with "#E3E3E3" in light mode instead of white.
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
        // The flag is added or cleared on every creation, so the window always follows the current
        // config rather than an earlier state.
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

        // An unrecognised value falls to the default and gets the same full-user orientation as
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

        // Any direction other than "rtl" passes 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }
        // Runs before the layout is inflated, together with the other window and direction
        // settings.
        AppUtil.applyActivitySettings(sharedPrefDAO, this);

        // CreateActionBar and SetLoadingBackgroundAndModel both use bind, so they must come after
        // this.
        bind = ActivityCartBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        CreateActionBar();
        SetLoadingBackgroundAndModel();

        // Create cart fragment
        if (savedInstanceState == null) {
            CartListFragment cartListFragment = new CartListFragment();
            loadNewFragmentAndHidePrev(appConfig, activity, cartListFragment, "CartListFragment");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }

    /**
     * Finds the current top fragment by the name of the last back stack entry, which equals the
     * tag given to both addToBackStack and add below. It hides that fragment instead of replacing
     * it, so its view survives and popping the entry shows it again. On the first call the stack
     * is empty, top is null, nothing is hidden and the count becomes 1.
     */
    public static void loadNewFragmentAndHidePrev(AppConfig appConfig, AppCompatActivity appCompatActivity, Fragment fragment, String tag) {
        FragmentManager fm = appCompatActivity.getSupportFragmentManager();
        Fragment top = null;
        if (fm.getBackStackEntryCount() > 0) {
            String fragmentTag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
            top = appCompatActivity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        FragmentTransaction ft = fm.beginTransaction();
        // The arguments are enter, exit, popEnter and popExit; RTL mirrors them so slides follow
        // the reading direction.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        ft.addToBackStack(tag);
        if (top != null) {
            ft.hide(top);
        }
        ft.add(R.id.fragment_root, fragment, tag);
        ft.commit();
    }

    /**
     * Adds one of a product post to the cart kept on the device and tells the user so; the post
     * screen's add-to-cart button calls this.
     */
    public static void addToCart(AppCompatActivity activity, OfflineDAO offlineDAO, View root, Post post) {
        // The snackbar styling comes from a fresh read of the config through the same offlineDAO,
        // and its text from the cart_added string resource.
        offlineDAO.addToCart(post);
        AppUtil.showSnackbar(offlineDAO.getRootConfig().getAppConfig(), activity, root, activity.getString(R.string.cart_added));
    }

    /**
     * A title set here lasts until the next back navigation, which resets it from currentState.
     */
    public void setActionBarHeaderText(String headerText) {
        bind.actionbarTitle.setText(headerText);
    }

    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getCart());

        // Depends on isDark, so it must run after the theme resolution in onCreate.
        AppUtil.applyActionBarStyle(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // The back icon uses the same decision as the system back key.
                goBack(CartActivity.this);
            }
        });
    }

    public static void goBack(CartActivity cartActivity) {
        cartActivity.BackPressDecide();
    }

    /**
     * With more than one entry the top fragment is popped; with only the first cart list left the
     * activity finishes. Example: cart then shipping gives 2 entries, back pops to 1, and a second
     * back finishes. popBackStack runs asynchronously, so the title is taken from currentState,
     * which nothing here changes.
     */
    private void BackPressDecide() {
        if (!disableBackPress) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                closeLastFragment(appConfig, activity);
                SetActionBarTitleToPrevious();
            } else {
                finish();
            }

        }
    }

    /**
     * Returning from "shipping" lands on the cart, so it shows the cart title. Returning from
     * "verify" shows the address-and-shipping title unless shipping is skipped for
     * currentCartType. Any exception falls back to the cart title.
     */
    private void SetActionBarTitleToPrevious() {
        try {
            if (currentState.equals("cart")) {
                bind.actionbarTitle.setText(appTexts.getCart());
            } else if (currentState.equals("shipping")) {
                bind.actionbarTitle.setText(appTexts.getCart());
            } else if (currentState.equals("verify")) {
                if (AppUtil.isShippingSkipped(appConfig, currentCartType))
                    bind.actionbarTitle.setText(appTexts.getCart());
                else
                    bind.actionbarTitle.setText(appTexts.getAddressAndShipping());
            }
        } catch (Exception ignored) {
            bind.actionbarTitle.setText(appTexts.getCart());
        }
    }

    /**
     * Pops only the top entry, which undoes both the add and the hide recorded by
     * loadNewFragmentAndHidePrev.
     */
    public static void closeLastFragment(AppConfig appConfig, AppCompatActivity appCompatActivity) {
        appCompatActivity.getSupportFragmentManager().popBackStack();
    }

    private void SetLoadingBackgroundAndModel() {
        int BACK_COLOR = 4;
        // The color comes from AppUtil using the config and isDark, with "#ffffff" and BACK_COLOR
        // passed through unchanged.
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, "#ffffff", BACK_COLOR));
    }

    @Override
    public void onBackPressed() {
        // super is never called here, so the default back action never runs; only BackPressDecide
        // decides whether to pop or finish.
        BackPressDecide();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then AppUtil receives the codes together with
        // sharedPrefDAO and this activity.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }
}
