/*
 * Plays the url from the intent with ExoPlayer, optionally routed through a process-wide caching
 * proxy, and overlays a moving user-identity watermark. onCreate handles theme, window flags and
 * binding, then calls GetUrl, VideoPrepare and HandleShowOnVideoUserIdentityWatermark, since each
 * step needs what the one before set up. The watermark loops on a main-thread Handler:
 * WatermarkShowTask and WatermarkHideTask repost each other through the static bridges,
 * alternating 4 s shown at a random spot with 2 s hidden. The player is paused in onStop, and both
 * the player and the watermark loop are torn down in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.OptIn;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerControlView;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityVideoStreamBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.Af;
import ir.tapsell.plus.Gf;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.Mn;
import ir.tapsell.plus.P6;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.T6;
import ir.tapsell.plus.V5;
import ir.tapsell.plus.da;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;
import ir.tapsell.plus.sm;
import ir.tapsell.plus.xc;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public class VideoStreamActivity extends AppCompatActivity {

    ExoPlayer player;
    AppCompatActivity activity;
    Context context;
    LayoutInflater inflater;

    StringParser stringParser;
    AppConfig appConfig;
    AppText appTexts;
    RootConfig rootConfig;
    ActivityVideoStreamBinding bind;
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    String url;
    FontHolder fontHolder;
    int cachedHeight;
    boolean isDark;

    // watermark
    private final Handler watermarkHandler = new Handler(Looper.getMainLooper());
    /**
     * A single show task instance is reused for every cycle. The handler uses the main looper, so
     * the queued tasks may touch views, and onDestroy drops whatever is still pending.
     */
    private final Runnable watermarkRunnable = new ir.almelix.mpapp.activities.WatermarkShowTask(this);
    // ایجاد xc
    private xc proxy;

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
        // Same decision table as the other player activity. It runs only for "" or "0"; on API 29+
        // both depend_on_device values follow R.string.night_mode, and below 29 they match "yes"
        // and the default branch respectively.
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
        // Direction is fixed at 0 here, whatever getAppLayoutsDirection returns.
        StyleHelper.setLayoutDirection2(activity, 0);

        Window window = activity.getWindow();
        // prevent screenshot
        if(SwitchDelegate.isScreenshotPrevented(appConfig,"1")){
            // FLAG_SECURE blocks screenshots and screen recording of this window when the config
            // check passes.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // end prevent screenshot
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // bind must exist before the calls below. VideoPrepare reads the url that GetUrl sets, and
        // the watermark step needs the player view and text from the binding.
        setContentView((bind = ActivityVideoStreamBinding.inflate(getLayoutInflater())).getRoot());

        SetStatusBarFullScreen();

        GetUrl();

        VideoPrepare();
        HandleShowOnVideoUserIdentityWatermark();

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(offlineDAO!=null){
            offlineDAO.close();
        }
        // pause and release free the player's resources. removeCallbacksAndMessages(null) clears
        // every pending show and hide task, which stops the watermark loop from referencing this
        // activity. Exceptions are swallowed, for instance when player is still null.
        try{
            player.pause();
            player.release();
            watermarkHandler.removeCallbacksAndMessages(null);
        }catch (Exception e){

        }
    }

    @Override
    public void onResume() {
        // Re-adds FLAG_SECURE on each resume when the config asks for it; this path only ever adds
        // the flag and never clears it.
        Window window =  activity.getWindow();
        // prevent screenshot
        if(SwitchDelegate.isScreenshotPrevented(appConfig,"1")){
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // end prevent screenshot
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // pause() leaves playWhenReady false, and onResume does not start playback again, so the
        // video stays paused after the user returns.
        try {
            player.pause();
        }catch (Exception e){

        }
    }

    private void HandleShowOnVideoUserIdentityWatermark() {
        // Runs only for the config values "android" or "both"; otherwise the text is set to GONE
        // and no watermark loop starts.
        if (appConfig.getShowUserIdentityOnVideos().equals("android") || appConfig.getShowUserIdentityOnVideos().equals("both")) {
            // Stays "unknown-user" unless offlineDAO.isLoggedIn() is true. Then phone, email and username
            // are tried in order, each only if the previous one is empty, with offlineDAO.getUserId() as
            // the last fallback.
            String username = "unknown-user";
            if (offlineDAO.isLoggedIn()) {
                username = rootConfig.getUserObject().getPhone();
                if(username.isEmpty()){
                    username = rootConfig.getUserObject().getEmail();
                }
                if(username.isEmpty()){
                    username = rootConfig.getUserObject().getUsername();
                }
                if(username.isEmpty()){
                    username = offlineDAO.getUserId();
                }
            }
            bind.txtWatermark.setText(username);
            // bringToFront and an elevation of 999 keep the text drawn above the player view and
            // its controls.
            bind.txtWatermark.bringToFront();
            bind.txtWatermark.setElevation(999f);
            // Posting the show task with no delay starts the loop: about 4 s visible at a random
            // spot, then 2 s hidden, repeating until onDestroy clears the handler.
            watermarkHandler.post(watermarkRunnable);
        } else {
            bind.txtWatermark.setVisibility(View.GONE);
        }
    }

    private void SetStatusBarFullScreen() {
        // SYSTEM_UI_FLAG_HIDE_NAVIGATION on its own is not sticky: the system clears it and shows
        // the navigation bar again on the first touch.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View windowDecorView = getWindow().getDecorView();
        windowDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void GetUrl() {
        final Intent intent = getIntent();
        url = "";

        // prepareUrl rewrites the extra before use. With no extra, url stays "", and because
        // finish() does not return from onCreate, VideoPrepare still builds a player for that
        // empty string.
        if(intent.hasExtra("url")){
            url = intent.getStringExtra("url");
            url = AppUtil.prepareUrl(url);

        }
        else {
            AppUtil.showToast(activity,"no url defined for play video");
            finish();
        }

    }


    @OptIn(markerClass = UnstableApi.class)
    private void VideoPrepare() {

        player = new ExoPlayer.Builder(context).build();
        // Controls hide 2500 ms after the last interaction and do not pop up by themselves on
        // start, pause or end. RESIZE_MODE_FIT scales the video to fit inside the view while
        // keeping its aspect ratio.
        bind.playerView.setControllerShowTimeoutMs(2500); //timeout for hide/show controls
        bind.playerView.setControllerAutoShow(false);
        bind.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        //add full screen btn
        PlayerControlView controlView = bind.playerView.findViewById(androidx.media3.ui.R.id.exo_controller);
        // The controller layout must contain a view with id my_fullscreen; otherwise findViewById
        // returns null and setOnClickListener throws.
        ImageButton fullscreenButton = controlView.findViewById(R.id.my_fullscreen);

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullscreen();
            }
        });

        //for caching
        //ایجاد instance از App و دریافت xc

        Context context = this.context;
        // The proxy is stored on the Application object, so it outlives this activity and is built
        // only on the first call in a process.
        App appApplication = (App) context.getApplicationContext();
        if (appApplication.videoProxy == null) {
            File cacheDir = null;
            P6 sourceInfoStorage = new P6(appApplication, "AndroidVideoCache.db", null, 1);
            String storageState = "";
            try {
                // When storage is readable and writable this returns "mounted". A
                // NullPointerException leaves storageState empty, and an empty value counts as not
                // mounted.
                storageState = Environment.getExternalStorageState();
            } catch (NullPointerException e) {
            }
            boolean mounted = "mounted".equals(storageState);
            Af logger = sm.a;
            // prepares the default cache directory; the proxy stores its files in the app's files directory
            if (mounted) {
                File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
                File appCacheDir = new File(new File(dataDir, appApplication.getPackageName()), "cache");
                if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                    logger.f("Unable to create external cache directory");
                } else {
                    cacheDir = appCacheDir;
                }
            }
            // Fallback order: the external Android/data/<package>/cache directory, then
            // getCacheDir(), then a fixed /data/data/<package>/cache/ path.
            if (cacheDir == null) {
                cacheDir = appApplication.getCacheDir();
            }
            if (cacheDir == null) {
                String cachePath = "/data/data/" + appApplication.getPackageName() + "/cache/";
                logger.f("Can't define system cache directory! '" + cachePath + "%s' will be used.");
                cacheDir = new File(cachePath);
            }
            Mn diskUsage = new Mn();
            da fileNameGenerator = new da(9);
            T6 headerInjector = new T6(21);
            File filesDir = appApplication.getFilesDir();
            appApplication.videoProxy = new xc(new V5(filesDir, fileNameGenerator, diskUsage, sourceInfoStorage, headerInjector));
        }
        proxy = appApplication.videoProxy;
        // This only warns: when caching is off and there is no connection the snackbar shows, and
        // preparation still goes on.
        if (!AppUtil.isInternetConnected(context) && appConfig.getSaveVideoOnCacheFolder().trim().equals("0")) {
            AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getErrorNoInternet());
        }
        // Caching applies only when the trimmed setting is exactly "1". Then a url ending in .mp4
        // takes the cache path, while one ending in .m3u8, .m3u or .mpd plays directly. The suffix
        // test covers the whole string, so a url with a query after .m3u8 also takes the cache
        // path.
        if(appConfig.getSaveVideoOnCacheFolder().trim().equals("1")){
            if(!url.endsWith(".m3u8") && !url.endsWith(".m3u") && !url.endsWith(".mpd")){
                String playUrl = url;
                if (playUrl == null) {
                    throw new NullPointerException("Url can't be null!");
                }
                V5 proxyConfig = proxy.f;
                // The candidate file sits in the directory held in proxyConfig.a, under a name
                // computed from playUrl by da.n.
                File cachedFile = new File((File) proxyConfig.a, da.n(playUrl));
                if (cachedFile.exists()) {
                    // play the fully cached file directly
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        Gf usage = (Mn) proxyConfig.c;
                        Gf.a touchTask = usage.new a(cachedFile);
                        usage.a.submit(touchTask);
                    } catch (IOException e) {
                        xc.h.b("Error touching file " + cachedFile, e);
                    }
                    // The player then opens a file Uri, so this copy plays from disk without the
                    // network.
                    playUrl = Uri.fromFile(cachedFile).toString();
                } else if (proxy.c()) {
                    // stream through the local caching proxy
                    String encodedUrl;
                    try {
                        // The whole original url becomes one path segment after the loopback
                        // address, with proxy.e as the port. For example, "a/b c" encodes to
                        // "a%2Fb+c", so the path on that port is /a%2Fb+c.
                        encodedUrl = URLEncoder.encode(playUrl, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException("Error encoding url", e);
                    }
                    playUrl = "http://127.0.0.1:" + proxy.e + "/" + encodedUrl;
                }
                // If neither branch matched, playUrl is still the original url and plays directly.
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(playUrl));
                player.setMediaItem(mediaItem);
            }else{
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
                player.setMediaItem(mediaItem);
            }
        }else{
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
            player.setMediaItem(mediaItem);
        }

        // Playback starts as soon as prepare() has buffered enough, and REPEAT_MODE_ONE loops the
        // same item without end.
        player.setPlayWhenReady(true);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        bind.playerView.setPlayer(player);
        player.prepare();

    }

    /**
     * These three static bridges let WatermarkShowTask and WatermarkHideTask reach the private
     * handler, the runnable and the reposition method.
     */
    public static Handler getWatermarkHandler(VideoStreamActivity activity) {
        return activity.watermarkHandler;
    }

    public static Runnable getWatermarkRunnable(VideoStreamActivity activity) {
        return activity.watermarkRunnable;
    }

    public static void repositionWatermark(VideoStreamActivity activity) {
        activity.ShowWatermarkRandomPosition();
    }

    private void toggleFullscreen() {
        // The choice is made from the current configuration, not from a stored flag: portrait
        // requests landscape and anything else requests portrait. The requested orientation then
        // stays locked.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // watermark
    private void ShowWatermarkRandomPosition() {
        View watermarkView = bind.txtWatermark;
        View parentView = bind.playerView;

        int parentWidth = parentView.getWidth();
        int parentHeight = parentView.getHeight();

        // Returns early before the player view has been measured. The text then keeps its current
        // visibility, and the show task still schedules the hide.
        if (parentWidth <= 0 || parentHeight <= 0) return;

        Random random = new Random();

        // normalizedX lies in [-0.6, 0.6) and normalizedY in [-0.3, 0.3). After scaling by half
        // the size, the text moves at most 30% of the width and 15% of the height from its
        // laid-out spot. Example: width 1080 and nextFloat 0.75 give 0.75*1.2-0.6 = 0.3, so
        // translationX = 540*0.3 = 162 px.
        float normalizedX = random.nextFloat() * 1.2f - 0.6f;
        float normalizedY = random.nextFloat() * 0.6f - 0.3f;

        float halfWidth = parentWidth / 2f;
        float halfHeight = parentHeight / 2f;

        watermarkView.setTranslationX(halfWidth * normalizedX);
        watermarkView.setTranslationY(halfHeight * normalizedY);

        watermarkView.setVisibility(View.VISIBLE);
    }
}
