/*
 * Shows a video page in a full-screen WebView, with a button that switches between portrait and
 * landscape. onCreate first reads the config through OfflineDAO and settles the theme preferences,
 * window flags and layout direction. It then inflates the binding and runs GetUrl, VideoPrepare
 * and FullScreenButtonHandler in that order. The isFullscreen field is shared by the back key,
 * onConfigurationChanged and the button listener, and each of them either reads or rewrites it
 * from the current orientation.
 */
package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityVideoAparatStreamBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.hd;
import ir.tapsell.plus.SharedPrefDAO;

public class VideoAparatStreamActivity extends AppCompatActivity {

    AppCompatActivity activity;
    Context context;
    LayoutInflater inflater;

    StringParser stringParser;
    AppConfig appConfig;
    AppText appTexts;
    RootConfig rootConfig;
    ActivityVideoAparatStreamBinding bind;
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    String url;
    /**
     * True when the orientation last seen by onConfigurationChanged or FullScreenButtonHandler was
     * landscape; the back key and the fullscreen button both branch on it.
     */
    private boolean isFullscreen;
    FontHolder fontHolder;
    boolean isDark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(activity);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();

        // apply the app's default theme unless the user has chosen one
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        // The block runs only when this key reads "" or "0". On API 29 and up, both
        // depend_on_device values behave alike and branch on whether R.string.night_mode resolves
        // to "night". Below 29, "depend_on_device_but_yes" makes the same calls as "yes", and
        // "depend_on_device_but_no" makes the same calls as the final branch, which also catches
        // any unlisted value.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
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
        isDark = sharedPrefDAO.g();

        Window window = activity.getWindow();
        // prevent screenshot
        if(SwitchDelegate.isScreenshotPrevented(appConfig,"1")){
            // FLAG_SECURE makes the system block screenshots and screen recording of this window
            // and keeps it off non-secure displays.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // end prevent screenshot
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Direction 1 is passed only for the exact value "rtl"; any other value, including "RTL"
        // or an empty string, passes 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }

        // bind is assigned here and must be set before the calls below, because GetUrl's snackbar
        // uses bind.root and the later helpers reach the WebView and icon through it. GetUrl must
        // also run before VideoPrepare, which loads url.
        setContentView((bind = ActivityVideoAparatStreamBinding.inflate(getLayoutInflater())).getRoot());
        SetStatusBarFullScreen();
        GetUrl();
        VideoPrepare();
        FullScreenButtonHandler();

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(offlineDAO!=null){
            offlineDAO.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void SetStatusBarFullScreen() {
        // FLAG_TRANSLUCENT_STATUS lets content draw under the status bar and FLAG_FULLSCREEN hides
        // that bar, so the WebView can fill the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    private void GetUrl() {
        Intent intent = getIntent();
        // url stays "" when the extra is missing. finish() does not end onCreate, so VideoPrepare
        // still runs and loads that empty string.
        url = "";

        if(intent.hasExtra("url")){
            url = intent.getStringExtra("url");
        }
        else {
            AppUtil.showSnackbar(appConfig, activity, bind.root,"no url defined");
            this.finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void VideoPrepare() {

        WebSettings settings = bind.webView.getSettings();
        bind.webView.setWebChromeClient(new WebChromeClient());
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        bind.webView.getSettings().setDomStorageEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy of a resource, even an expired one, and
        // goes to the network only when nothing is cached.
        bind.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        bind.webView.getSettings().setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        bind.webView.setWebViewClient(new AparatWebViewClient());
        // loadData treats url as the page content itself, not as an address, so the "url" extra
        // has to carry HTML markup rather than a link to open.
        bind.webView.loadData(url, "text/html", "utf-8");
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onBackPressed() {
        // In fullscreen, back only requests portrait and keeps the activity open; a later press,
        // after isFullscreen is false again, leaves normally. The request also locks the screen to
        // portrait until the button asks for landscape.
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientations other than landscape and portrait leave isFullscreen and the icon as they
        // were.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullscreen = true;
            bind.fullscreenIcon.setIcon(new hd(activity, MaterialDesignIcon.a.mdi_fullscreen_exit));
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullscreen = false;
            bind.fullscreenIcon.setIcon(new hd(activity, MaterialDesignIcon.a.mdi_fullscreen));
        }

    }

    private void FullScreenButtonHandler() {

        // The starting state follows the current orientation, so a landscape start or a recreated
        // activity begins with isFullscreen true and the exit icon; anything other than portrait
        // counts as fullscreen here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullscreen = false;
            bind.fullscreenIcon.setIcon(new hd(activity, MaterialDesignIcon.a.mdi_fullscreen));
        } else {
            isFullscreen = true;
            bind.fullscreenIcon.setIcon(new hd(activity, MaterialDesignIcon.a.mdi_fullscreen_exit));
        }

        bind.fullscreenIcon.setOnClickListener(new ClickAction(){
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onAction(){
                // Each click requests the opposite of isFullscreen. The flag itself changes only
                // when the new orientation arrives, either in onConfigurationChanged or when
                // FullScreenButtonHandler runs again on recreation.
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });

    }
}
