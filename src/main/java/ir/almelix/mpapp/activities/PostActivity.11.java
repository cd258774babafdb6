package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaController;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.Co;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.db;
import ir.tapsell.plus.k3;
import ir.tapsell.plus.sl;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

@UnstableApi
public class PostActivity extends AppCompatActivity {
    AppCompatActivity activity;
    Lh offlineDAO;
    sl sharedPrefDAO;
    db fontHolder;
    OnlineDAO onlineDAO;
    Co vals;
    public ArrayList<VoicePlayer> vps;
    public ArrayList<ExoPlayer> videos;
    public ArrayList<VideoVal> videoVals;
    public ArrayList<Boolean> videsoFullScreenFlags;
    public List<AudioVal> audioVals;
    NativeStringParser nativeStringParser;
    private String purchase;
    Context c;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    boolean forDirectDataShowOnly = false;
    boolean forDirectFormPresent = false;
    String formId = "";
    boolean forDirectPollPresent = false;
    String pollId = "";
    int post_id;
    MediaController mediaController;
    private Player.Listener audioPlayerListener;
    PostBuilder postBuilder;
    /**
     * Bound to the main looper so posted callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    boolean isDark;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    public native int GetPositionById(Retrofit retrofit);

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Tapping outside a focused EditText clears its focus and hides the keyboard; the event is
        // still passed on either way.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    ActivityPostBinding bind;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
        // Request code 10101 marks a file chosen for a form field; other codes are handled only by
        // AppUtil.handleActivityResult above.
        if (requestCode == 10101) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri resultUri = data.getData();
                Intent intent = getIntent();
                String MaxSize = intent.getStringExtra("maxSize");
                String layoutTag = intent.getStringExtra("layoutTag");
                // The maxSize extra is in megabytes, with 50 as the fallback; 50 becomes 50 * 1024
                // * 1024 = 52,428,800 bytes.
                int Max = 50;
                int result = AppUtil.parseIntOrDefault(Max, MaxSize);
                int FileSizeByte = result * 1024 * 1024;

                try {
                    InputStream inputStream = getContentResolver().openInputStream(resultUri);
                    // An oversized file stops here with a toast, before the field is touched or
                    // the upload starts.
                    if (inputStream.available() > FileSizeByte) {
                        String mess = appTexts.getTheUploadedFileSizeIsMoreThanLimit();
                        AppUtil.showToast(c, mess);
                        return;
                    }

                    LinearLayout formFieldsRoot = findViewById(R.id.form_fields_root);
                    // The layoutTag extra names the tag of the form row that started the picker,
                    // so the result goes back to that row.
                    LinearLayout formFieldLayout = formFieldsRoot.findViewWithTag(layoutTag);
                    if (formFieldLayout != null) {
                        LinearLayout fileFieldWrapper = formFieldLayout.findViewById(R.id.file_wrapper);
                        LinearLayout fileTextWrapper = formFieldLayout.findViewById(R.id.file_text_wrapper);
                        fileTextWrapper.setGravity(Gravity.END);
                        TextView fileText = fileFieldWrapper.findViewById(R.id.file_text);
                        AVLoadingIndicatorView loading = fileFieldWrapper.findViewById(R.id.file_loading);
                        IconicsImageView head = fileFieldWrapper.findViewById(R.id.file_ic);
                        fileText.setText(AppUtil.shortenFileName(AppUtil.getFileNameFromUri(activity, resultUri)));
                        head.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                        // While the upload runs, the row shows a spinner instead of its icon and
                        // is disabled so it cannot be picked again.
                        fileFieldWrapper.setEnabled(false);
                    }
                    uploadFile(formFieldLayout, resultUri);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * super is not called, so back presses do only what HandleBackPress does.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        HandleBackPress();
    }

    LayoutInflater inflater;
    boolean from_list;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        c = this;

        offlineDAO = new Lh(this);
        sharedPrefDAO = new sl(c);
        fontHolder = new db(c);

        rootConfig = offlineDAO.l();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();


        vps = new ArrayList<VoicePlayer>();
        videos = new ArrayList<ExoPlayer>();
        videoVals = new ArrayList<VideoVal>();
        videsoFullScreenFlags = new ArrayList<Boolean>();
        audioVals = new ArrayList<AudioVal>();

        inflater = activity.getLayoutInflater();

        from_list = false;

        // app_theme
        {
            AppCompatActivity activity = this.activity;
            AppConfig appConfig = this.appConfig;
            sl sharedPrefDAO = StyleHelper.wrapWindow(activity, activity);

            String dark_theme_changed_by_user = sharedPrefDAO.a("DarkThemeChangedByUser");
            // The configured default theme is applied only while the user has not chosen a theme
            // themselves ("" or "0").
            if(dark_theme_changed_by_user.equals("") || dark_theme_changed_by_user.equals("0")){
                String app_dark_theme = appConfig.getAppStartWithDarkTheme();
                if (app_dark_theme.equals("depend_on_device_but_yes")){
                    // A device setting can be followed only on Android 10 (Q) and later; older
                    // devices get DarkThemeByOS "0" and a fixed choice.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        sharedPrefDAO.l();
                        // night_mode is read from resources, so it reads "night" only when the
                        // current configuration selects the night resources.
                        if(activity.getResources().getString(R.string.night_mode).equals("night")){
                            sharedPrefDAO.k();
                        }
                        else{
                            sharedPrefDAO.b("DarkTheme", "0");
                        }
                    }
                    else{
                        // The _but_yes and _but_no modes differ only in this fallback for devices
                        // before Q.
                        sharedPrefDAO.b("DarkThemeByOS", "0");
                        sharedPrefDAO.k();
                    }
                }
                else if (app_dark_theme.equals("depend_on_device_but_no")){
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        sharedPrefDAO.l();
                        if(activity.getResources().getString(R.string.night_mode).equals("night")){
                            sharedPrefDAO.k();
                        }
                        else{
                            sharedPrefDAO.b("DarkTheme", "0");
                        }
                    }
                    else{
                        sharedPrefDAO.b("DarkThemeByOS", "0");
                        sharedPrefDAO.b("DarkTheme", "0");
                    }
                }
                else if (app_dark_theme.equals("yes")) {
                    sharedPrefDAO.b("DarkThemeByOS", "0");
                    sharedPrefDAO.k();
                }
                else {
                    sharedPrefDAO.b("DarkThemeByOS", "0");
                    sharedPrefDAO.b("DarkTheme", "0");
                }
            }
            // Read after the writes above so it reflects the theme just stored.
            isDark = this.sharedPrefDAO.g();

            // when the theme follows the OS, sync the stored dark flag with the system night mode
            AppCompatActivity fa = this.activity;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fa);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String dark_theme_by_os = prefs.getString("DarkThemeByOS", "");
                // A DarkThemeByOS value other than "" or "0" means the app follows the system, so
                // the stored DarkTheme and isDark are overwritten with the current system mode.
                if (!dark_theme_by_os.equals("") && !dark_theme_by_os.equals("0")) {
                    if (fa.getResources().getString(R.string.night_mode).equals("night")) {
                        SwitchDelegate.putStringPreference(prefs, "DarkTheme", "1");
                        isDark = true;
                    } else {
                        SwitchDelegate.putStringPreference(prefs, "DarkTheme", "0");
                        isDark = false;
                    }
                }
            }

            Activity activity2 = this.activity;
            AppConfig appConfig2 = this.appConfig;
            sl sharedPrefDAO2 = new sl(activity2);
            Window window1 = activity2.getWindow();
            final WindowInsetsControllerCompat wic1 = WindowCompat.getInsetsController(window1, window1.getDecorView());
            if (sharedPrefDAO2.g()) {
                SwitchDelegate.applyLightStatusBar(wic1,false,appConfig2,window1);
                // Below O_MR1 the navigation bar goes through S.o instead of S.m.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    SwitchDelegate.applyLightNavigationBar(wic1,false,appConfig2,window1);
                } else
                    SwitchDelegate.setNavigationBarColor(appConfig2,window1);
            }else {
                if (appConfig2.getNotificationbarLightMode().equals("1")){
                    wic1.setAppearanceLightStatusBars(true);
                    window1.setStatusBarColor(Color.WHITE);
                }
                else{
                    StyleHelper.applyStatusBarStyle(wic1, false, appConfig2, window1);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    if (appConfig2.getNavigationbarLightMode().equals("1")){
                        wic1.setAppearanceLightNavigationBars(true);
                        window1.setNavigationBarColor(Color.WHITE);
                    }
                    else {
                        StyleHelper.applyNavigationBarStyle(wic1, false, appConfig2, window1);
                    }
                } else {
                    // Below O_MR1 the light navigation mode only sets a light gray bar color; no
                    // light appearance is requested.
                    if (appConfig2.getNavigationbarLightMode().equals("1"))window1.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
                    else {
                        StyleHelper.setNavigationBarColor(appConfig2, window1);
                    }
                }
            }

            if(SwitchDelegate.isScreenshotPrevented(appConfig2,"1")){
                // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
                window1.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                window1.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }

            if(sharedPrefDAO2.i()){
                window1.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window1.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            Activity activity1 = this.activity;
            AppConfig appConfig1 = this.appConfig;
            switch (appConfig1.getOrientationLimit()) {
                case "full_user":
                    activity1.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                    break;
                case "full_sensor":
                    activity1.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    break;
                case "portrait":
                    activity1.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case "landscape":
                    activity1.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                // Any unknown orientation value falls back to full_user.
                default:
                    activity1.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                    break;
            }

            AppCompatActivity activity3 = this.activity;
            AppConfig appConfig3 = this.appConfig;
            if (appConfig3.getAppLayoutsDirection().equals("rtl")) {
                StyleHelper.setLayoutDirection2(activity3, ViewCompat.LAYOUT_DIRECTION_RTL);
            } else {
                StyleHelper.setLayoutDirection2(activity3, ViewCompat.LAYOUT_DIRECTION_LTR);
            }

            AppUtil.applyActivitySettings(this.sharedPrefDAO, this.activity);

        }

        vals = new Co();
        purchase = rootConfig.getSubscribeOrders().trim();

        // All theme, window and orientation settings are applied before the layout is inflated and
        // shown.
        bind = ActivityPostBinding.inflate(getLayoutInflater());
        View root = bind.getRoot();
        setContentView(root);
        // registerForActivityResult has to be called before the activity is STARTED, which is why
        // it is done in onCreate.
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new k3(this, 8)
        );

        GetPostIdAndListFromIntent();
        HandleHidingActionbar();
        SetLoadingBackgroundAndModel();

        StickyAudioAndFindInPageGraphics();
        StickyAudioFunctions();
        FindInPageFunctions();

        CreateActionBar();
        SetDefaultVisibilities();
        connectMediaController();


        onlineDAO = new OnlineDAO(appTexts, appConfig , c, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                // The parser is created here because it needs an onlineDAO that has finished its
                // setup.
                nativeStringParser = new NativeStringParser(activity, onlineDAO);
                // Data-only mode wins over a form, and a form over a poll; with none of them set,
                // the post for post_id is loaded.
                if (forDirectDataShowOnly){
                    RunDirectDataShowMode(PostActivity.this);
                }else if (forDirectFormPresent){
                    presentDirectForm(PostActivity.this, formId);
                }else if (forDirectPollPresent){
                    presentDirectPoll(PostActivity.this, pollId);
                }else{
                    runGetPost(PostActivity.this, post_id);
                    handleOptionsMenuClick(PostActivity.this);
                }
            }
            @Override
            public void onError(String e) {
                // Errors are only reported, and none of the modes above is run.
                SwitchDelegate.showToastMessage( "Error: ",e, c);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(offlineDAO != null){
            offlineDAO.i();
        }
        // When background play is allowed, the controller and BackgroundMusicService are left
        // running so audio outlives the activity.
        if (appConfig.getPlayAudiosOnBackground().equals("0")){
            if (mediaController != null) {
                mediaController.stop();
                mediaController.release();
                stopService(new Intent(activity, BackgroundMusicService.class));
                handler.removeCallbacks(updateProgressAction);
            }
        }
        // The listener is removed in both cases so a controller that stays alive does not call
        // back into a destroyed activity.
        if(mediaController != null){
            if (audioPlayerListener != null) {
                mediaController.removeListener(audioPlayerListener);
            }
        }
        releaseAllVideos();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Audio pauses only when background play is off; videos and post players always pause.
        if (appConfig.getPlayAudiosOnBackground().equals("0")){
            if (mediaController != null) {
                mediaController.pause();
            }
        }
        pauseAllVideos();
        if (postBuilder != null) {
            postBuilder.pausePlayers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the PostBuilder players resume; videos and the audio controller stay paused until
        // the user starts them.
        if (postBuilder != null) {
            postBuilder.resumePlayers();
        }

    }

    /**
     * Runs the native GetPositionById with onlineDAO's Retrofit, so it needs onlineDAO, which is
     * set only in onCreate.
     */
    public final class PositionCallable implements Callable {
        @Override
        public final Object call() {
            return PostActivity.this.GetPositionById(onlineDAO.apiClient.retrofit);
        }
    }
}
