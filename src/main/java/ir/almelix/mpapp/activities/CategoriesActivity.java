/*
 * Hosts a stack of category list fragments on one screen, with a breadcrumb row and an action bar
 * whose title and icon follow the open category. onCreate loads the stored root config, settles
 * the dark theme flag, styles the window from config and inflates the binding. On a fresh start it
 * then adds the first CatAndPostListFragment for the category id taken from the intent. Each
 * deeper level is added by loadNewFragmentAndHidePrev, which hides the fragment below instead of
 * replacing it. The back arrow and system back both go through BackPressDecide, which pops one
 * level, drops the last breadcrumb view and restores the title and icon from the new last
 * breadcrumb entry.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityCategoriesBinding;
import ir.almelix.mpapp.fragments.CatAndPostListFragment;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

public class CategoriesActivity extends AppCompatActivity{
    public ActivityCategoriesBinding bind;
    /**
     * Category items keyed by category id. SetActionBarTitleAndIconToPrevious looks up the id read
     * from the last breadcrumb view here, and a missing key leaves the action bar icon invisible.
     * The map is created empty in onCreate after the layout is set.
     */
    public ArrayMap<Integer, CategoriesItem> allOpenedCat;
    /**
     * Set once in onCreate and read by every later color choice, including the Glide callbacks, so
     * a theme change only shows after the activity is created again.
     */
    boolean isDark;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    Context context;
    AppCompatActivity activity;
    /**
     * Category to open first; it stays 0 when the intent has no usable "cat_id".
     */
    int cat_id;
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    LayoutInflater inflater;
    FontHolder fontHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        context=this;
        offlineDAO=new OfflineDAO(context);
        sharedPrefDAO=new SharedPrefDAO(context);
        fontHolder=new FontHolder(context);
        rootConfig=offlineDAO.getRootConfig();
        appConfig=rootConfig.getAppConfig();
        appTexts=rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        SharedPrefDAO sharedPrefDAO1=StyleHelper.wrapWindow(activity,activity);
        String DarkThemeChangedByUser = sharedPrefDAO1.a("DarkThemeChangedByUser");
        // This block runs only while "DarkThemeChangedByUser" is empty or "0", so the config's
        // start setting decides the theme until the user has chosen one. The config values handled
        // are "depend_on_device_but_yes", "depend_on_device_but_no" and "yes"; any other value
        // takes the last branch.
        if (DarkThemeChangedByUser.equals("") || DarkThemeChangedByUser.equals("0")) {
            String startDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (startDarkTheme.equals("depend_on_device_but_yes")) {
                // From API 29 on, the night_mode string resource is compared with "night" to
                // follow the device. Below 29 each setting gets a fixed result instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    sharedPrefDAO1.l();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        sharedPrefDAO1.k();
                    } else {
                        sharedPrefDAO1.b("DarkTheme", "0");
                    }
                } else {
                    sharedPrefDAO1.b("DarkThemeByOS", "0");
                    sharedPrefDAO1.k();
                }
            } else if (startDarkTheme.equals("depend_on_device_but_no")) {
                // On API 29 and newer this matches the branch above. The two device-dependent
                // settings differ only below 29, where this one passes "0" for "DarkTheme" while
                // the other calls k().
                if (Build.VERSION.SDK_INT >= 29) {
                    sharedPrefDAO1.l();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        sharedPrefDAO1.k();
                    } else {
                        sharedPrefDAO1.b("DarkTheme", "0");
                    }
                } else {
                    sharedPrefDAO1.b("DarkThemeByOS", "0");
                    sharedPrefDAO1.b("DarkTheme", "0");
                }
            } else if (startDarkTheme.equals("yes")) {
                sharedPrefDAO1.b("DarkThemeByOS", "0");
                sharedPrefDAO1.k();
            } else{
                sharedPrefDAO1.b("DarkThemeByOS", "0");
                sharedPrefDAO1.b("DarkTheme", "0");
            }
        }
        boolean CheckDarkTheme = sharedPrefDAO.g();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // When the theme follows the device, sync the stored flag with the current night mode
        if (Build.VERSION.SDK_INT >= 29) {
            String ThemeByOS = sharedPreferences.getString("DarkThemeByOS","");
            // Example: a stored "1" turns on the sync below, while "" or "0" keeps CheckDarkTheme
            // as read from sharedPrefDAO.
            boolean DarkThemeByOS = (!ThemeByOS.equals("") && !ThemeByOS.equals("0"));
            if (DarkThemeByOS) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    SwitchDelegate.putStringPreference(sharedPreferences, "DarkTheme", "1");
                    CheckDarkTheme = true;
                } else {
                    SwitchDelegate.putStringPreference(sharedPreferences, "DarkTheme", "0");
                    CheckDarkTheme = false;
                }
            }
        }

        isDark=CheckDarkTheme;
        SharedPrefDAO windowPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Three-way status bar choice: the branch on windowPrefs.g() is checked first. Next comes
        // a config light bar with dark icons on white, and otherwise the style from config.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // From API 27 on, the navigation bar follows the same three-way choice as the status bar.
        // Below 27 only its color is set, and a light config gets light grey #E3E3E3 instead of
        // white.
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
        // Each flag is either added or cleared, so the window state follows the current config on
        // every creation. FLAG_SECURE blocks screenshots of this window.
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
        // "full_user" and any unrecognised value both end in FULL_USER.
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
        // 1 is passed for "rtl" and 0 for any other value.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }
        AppUtil.applyActivitySettings(sharedPrefDAO,activity);
        // The binding is inflated only after isDark and the window are settled. CreateActionBar
        // and LoadCategoryBackground read both bind and isDark, so they must come after this.
        bind= ActivityCategoriesBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        allOpenedCat=new ArrayMap<>();
        CreateActionBar();
        LoadCategoryBackground();
        GetCatId();
        if(appConfig.getCategoryBreadcrumbActive().equals("1")){
            bind.breadcrumbRoot.setVisibility(View.VISIBLE);
        }
        else{
            bind.breadcrumbRoot.setVisibility(View.GONE);
        }
        // On recreation the FragmentManager restores its fragments and back stack itself, so
        // adding the root fragment again would stack a duplicate over the restored one.
        if (savedInstanceState == null) {
            CatAndPostListFragment mainFrags =new CatAndPostListFragment();
            mainFrags.newInstance(cat_id);
            loadNewFragmentAndHidePrev(appConfig, activity, mainFrags, "catfrag");
        }
    }
    /**
     * Forwards the request and result codes unchanged to AppUtil.handleActivityResult after the
     * default handling.
     */
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.handleActivityResult(requestCode,resultCode,sharedPrefDAO,activity);
    }

    /**
     * A count above 1 means at least one level sits over the root category fragment, so that level
     * is popped. With only the root entry left the activity finishes, since popping it would leave
     * the container empty. Example: root plus two subcategories gives 3 entries, and back leaves
     * 2. The breadcrumb and title are updated from views, not from the fragment stack, so they do
     * not wait for the asynchronous pop.
     */
    private void BackPressDecide() {
        if (getSupportFragmentManager().getBackStackEntryCount()>1) {
            closeLastFragment(appConfig, activity,true);
            RemoveFromBreadCrumb();
            SetActionBarTitleAndIconToPrevious();
        } else {
            finish();
        }
    }

    /**
     * The previous fragment is found by the name of the top back stack entry. This works because
     * each call uses the same tag for addToBackStack and add. That fragment is hidden rather than
     * removed, so it keeps its state and shows again when this transaction is popped. The
     * animations are given as enter, exit, pop enter and pop exit, and are mirrored for "rtl" so
     * that forward navigation slides the other way.
     */
    public static void loadNewFragmentAndHidePrev(AppConfig appConfig, AppCompatActivity fragmentActivity, Fragment newFragment,
                                                  String tag) {
        Fragment preFragment =null;
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry backEntry= fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
            String str = backEntry.getName();
            preFragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(str);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(appConfig.getAppLayoutsDirection().equals("rtl")){
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else{
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        transaction.addToBackStack(tag);
        if (preFragment != null) {
            transaction.hide(preFragment);
        }
        transaction.add(R.id.cat_fragment, newFragment, tag);
        transaction.commit();
    }
    /**
     * Pops the top back stack entry, which reverses the add and hide done by
     * loadNewFragmentAndHidePrev. popBackStack is queued and runs asynchronously.
     */
    public static void closeLastFragment(AppConfig appConfig, AppCompatActivity fragmentActivity, boolean byBack) {
        fragmentActivity.getSupportFragmentManager().popBackStack();
    }

    /**
     * Starts with the root header text. The back icon routes through goBack so that it acts like
     * the system back key. The action bar icon is tinted with a themed dark text color on light
     * action bars and white otherwise.
     */
    private void CreateActionBar(){
        bind.actionbarTitle.setText(appTexts.getCategoryRootHeaderText());
        AppUtil.applyActionBarStyle(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                goBack(CategoriesActivity.this);
            }
        });
        if(appConfig.getLightActionBar().equals("1")){
            bind.actionbarIcon.setColorFilter(AppUtil.getThemedTextColor(context,isDark,"#202020",5), PorterDuff.Mode.SRC_IN);
        }
        else{
            bind.actionbarIcon.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        }
    }

    public static void goBack(CategoriesActivity ca){
        ca.BackPressDecide();
    }

    /**
     * Drops the view of the level just closed; an empty row is left as it is.
     */
    private void RemoveFromBreadCrumb(){
        if(bind.breadcrumb.getChildCount()>0){
            int index=bind.breadcrumb.getChildCount()-1;
            bind.breadcrumb.removeViewAt(index);
        }
    }

    /**
     * Reads the last breadcrumb view, which must hold a TextView R.id.text with the title and a
     * TextView R.id.id with the category id. Example: an id text of "7" makes the lookup use key 7
     * in allOpenedCat. With an empty breadcrumb the index is -1 and getChildAt returns null. The
     * resulting exception lands in the catch, which restores the root header title.
     */
    public void SetActionBarTitleAndIconToPrevious(){
        try{
            int index = bind.breadcrumb.getChildCount() - 1;
            View child = bind.breadcrumb.getChildAt(index);
            TextView tv = child.findViewById(R.id.text);
            TextView id = child.findViewById(R.id.id);
            bind.actionbarTitle.setText(tv.getText());
            int menu_id=AppUtil.toInt(id.getText().toString());
            if(allOpenedCat.containsKey(menu_id)){
                CategoriesItem item = allOpenedCat.get(menu_id);
                // An icon code of one character or less counts as none and hides the icon. The
                // click listener captures this item, so each restored level runs its own action.
                if(item.getActionbarIconCode().length()>1){
                    bind.actionbarIcon.setVisibility(View.VISIBLE);
                    bind.actionbarIcon.setIcon(AppUtil.getIconFromCode(item.getActionbarIconCode()));
                    bind.actionbarIcon.setOnClickListener(new ClickAction() {
                        @Override
                        public void onAction() {
                            PostActionHandler h=new PostActionHandler(bind.root,activity,rootConfig,offlineDAO);
                            h.handleAction(item.getActionbarIconIntentType(),item.getActionbarIconIntentData());
                        }
                    });
                }
                else{
                    bind.actionbarIcon.setVisibility(View.INVISIBLE);
                }
            }
            else{
                bind.actionbarIcon.setVisibility(View.INVISIBLE);
            }
        }
        catch(Exception exception){
            bind.actionbarTitle.setText(appTexts.getCategoryRootHeaderText());
        }
    }

    /**
     * A category background image string longer than 2 characters is loaded with Glide, but only
     * in light mode. In dark mode, or with no image, the themed category background color is used
     * instead. The loading overlay shows only while the image loads and is hidden in both listener
     * callbacks. Both return false, so Glide still hands the result or failure on to the target.
     */
    private void LoadCategoryBackground(){
        bind.loading.setIndicator(appConfig.getLoadingModel());
        bind.loading.setIndicatorColor(AppUtil.getThemedTextColor(context,isDark,appConfig.getLoadingColor(),4));
        bind.loadingView.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig,context,isDark,appConfig.getLoadingViewBackgroundColor(),4));
        if(appConfig.getCategoryBackgroundImage().length()>2){
            if(isDark) {
                bind.categoriesBackgroundImage.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getCategoryBackgroundColor(), 4));
            }
            else{
                bind.loadingView.setVisibility(View.VISIBLE);
                RequestManager requestManager = Glide.with(context);
                requestManager.applyDefaultRequestOptions(AppUtil.getImageRequestOptions(context,appConfig.getImageCaching()));
                requestManager
                        .load(appConfig.getCategoryBackgroundImage())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                bind.loadingView.setVisibility(View.GONE);
                                bind.categoriesBackgroundImage.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getCategoryBackgroundColor(), 4));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                bind.loadingView.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .centerCrop()
                        .into(bind.categoriesBackgroundImage);
            }
        }
        else{
            bind.categoriesBackgroundImage.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getCategoryBackgroundColor(), 4));
        }
    }

    /**
     * The id arrives as a string extra, and a missing or invalid value leaves cat_id at 0.
     * Example: "12" gives 12.
     */
    private void GetCatId(){
        Intent intent=getIntent();
        cat_id=0;
        if(intent.hasExtra("cat_id")){
            String tmp=intent.getStringExtra("cat_id");
            if(AppUtil.isValidString(tmp)){
                cat_id= AppUtil.toInt(tmp);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the OfflineDAO opened in onCreate; the null check covers the case where it was
        // never assigned.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }

    @Override
    public void onBackPressed() {
        BackPressDecide();
    }


}
