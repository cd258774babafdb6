/*
 * Builds the app's home screen from a root config that offlineDAO loads in onCreate. onCreate sets
 * up the theme, the system bars, orientation, layout direction and the splash, then builds the
 * action bar and the drawer behaviour. Everything that needs stringParser waits for OnlineDAO's
 * onComplete callback: the home feed of typed JSON blocks, the side menu, the bottom bar, the
 * turbo config reload and the deep action. Audio and video blocks add ExoPlayers to parallel lists
 * indexed by running counters. CreateMainMenu releases and clears these on each rebuild, and a
 * one-second loop on mHandler updates the playing voice's seek bar. A new root config rebuilds the
 * whole screen through RefreshEveryThingWhenRootConfigChanges.
 */
package ir.almelix.mpapp.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityMainDrawerBinding;
import ir.almelix.mpapp.databinding.DrawerItemRowBinding;
import ir.almelix.mpapp.databinding.HomeItemSpaceBinding;
import ir.almelix.mpapp.databinding.PostItemGroupBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.BottombarItemsItem;
import ir.almelix.mpapp.models.NavdrawerItemsItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.AccountVal;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.ButtonDualVal;
import ir.almelix.mpapp.models.postitems.ButtonVal;
import ir.almelix.mpapp.models.postitems.DateVal;
import ir.almelix.mpapp.models.postitems.FormLoaderVal;
import ir.almelix.mpapp.models.postitems.GridVal;
import ir.almelix.mpapp.models.postitems.GroupVal;
import ir.almelix.mpapp.models.postitems.HtmlVal;
import ir.almelix.mpapp.models.postitems.ImageDualVal;
import ir.almelix.mpapp.models.postitems.ImageQuadVal;
import ir.almelix.mpapp.models.postitems.ImageSliderVal;
import ir.almelix.mpapp.models.postitems.ImageVal;
import ir.almelix.mpapp.models.postitems.ImageZoomVal;
import ir.almelix.mpapp.models.postitems.LineCatsByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByIdsVal;
import ir.almelix.mpapp.models.postitems.LinePostByTypeVal;
import ir.almelix.mpapp.models.postitems.MapVal;
import ir.almelix.mpapp.models.postitems.NotifVal;
import ir.almelix.mpapp.models.postitems.PollLoaderVal;
import ir.almelix.mpapp.models.postitems.PostSliderVal;
import ir.almelix.mpapp.models.postitems.SpaceVal;
import ir.almelix.mpapp.models.postitems.TableVal;
import ir.almelix.mpapp.models.postitems.Text2Val;
import ir.almelix.mpapp.models.postitems.TextButtonVal;
import ir.almelix.mpapp.models.postitems.TextImageVal;
import ir.almelix.mpapp.models.postitems.TextVal;
import ir.almelix.mpapp.models.postitems.TimerVal;
import ir.almelix.mpapp.models.postitems.TitleVal;
import ir.almelix.mpapp.models.postitems.VideoAparatVal;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import com.google.gson.JsonObject;
import ir.tapsell.plus.Co;
import ir.tapsell.plus.G8;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.Qn;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusInitListener;
import ir.tapsell.plus.MessageFormatter;
import ir.tapsell.plus.ClickAction;
import com.google.gson.JsonParser;
import ir.tapsell.plus.FontHolder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import ir.tapsell.plus.model.AdNetworkError;
import ir.tapsell.plus.model.AdNetworks;
import ir.tapsell.plus.o8;
import ir.tapsell.plus.q8;
import ir.tapsell.plus.r8;
import ir.tapsell.plus.s8;
import ir.tapsell.plus.SharedPrefDAO;
import ir.tapsell.plus.t8;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * The activity's own inflater, set in onCreate. It is used for block views, drawer rows, video
     * items and group layouts, so none of those builders may run before onCreate assigns it.
     */
    LayoutInflater inflater;
    /**
     * View binding for the drawer layout: bind.main holds the home screen views and bind.drawer
     * the side menu. It is assigned in onCreate right before setContentView, and every builder
     * below dereferences it without a null check, so all of them depend on that step having run.
     */
    ActivityMainDrawerBinding bind;

    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;

    /**
     * The current root config. The turbo reload replaces it together with appConfig, but appTexts
     * keeps the texts read in onCreate.
     */
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    FontHolder fontHolder;

    Context context;
    AppCompatActivity activity;
    /**
     * Recreated by every CreateMainMenu call, because each PostBuilder captures the isDark and
     * config values current at that moment. It stays null until the first build, which is why
     * onPause and onResume check it.
     */
    PostBuilder postBuilder;
    /**
     * Created at the end of onCreate. Its TaskListener.onComplete is where stringParser comes into
     * being and where the content is first built.
     */
    OnlineDAO onlineDAO;
    /**
     * Null until OnlineDAO reports completion. Every path that decrypts (drawer clicks, bottom bar
     * clicks, the user id check, the ad key) is set up only inside that callback or later.
     */
    NativeStringParser stringParser;
    /**
     * Created once in onCreate. Only its fields a to g are read in this class, to pick market
     * branches and the demo and messaging conditions.
     */
    Co vals;

    /**
     * The last force-login dialog shown, so onActivityResult can dismiss it after a successful
     * login. It stays null when no dialog was needed.
     */
    Dialog forceLoginDialog;

    /**
     * True only for a create that follows a theme switch, detected in onCreate. It makes
     * HandleSplashScreenMode skip the splash entirely and stops
     * HandleFirstInitNavDrawerFunctionality from relocking the drawer.
     */
    boolean recreate_just_for_theme_switch = false;
    /**
     * Decided in onCreate from stored theme values and, on Q and later, the system night mode. The
     * night switch changes it just before recreating. Every themed color lookup in the builders
     * passes it along.
     */
    boolean isDark;
    /**
     * Double-back flag for exit type "1". The first press sets it, and a runnable posted with the
     * same press clears it 1800 ms later.
     */
    boolean closeApp = false;
    /**
     * The trimmed subscribe_orders text from the config read in onCreate. It is handed to
     * AppUtil.isHiddenForUser for each top-level home block, and the turbo reload does not change
     * it.
     */
    private String purchase;

    /**
     * Action type and data from the launch intent's extras, both empty by default. An empty type
     * means HandleSchemeIntentIfPresent runs nothing.
     */
    private String schemeIntentType = "";
    private String schemeIntentData = "";

    //Voice
    public ArrayList<VoicePlayer> vps;
    /**
     * Parallel to vps: index i of both lists belongs to the i-th audio block rendered, so the seek
     * refresher and the pause loops use a single index for both.
     */
    public ArrayList<ExoPlayer> audios;
    /**
     * Index that the next audio block will get. CreateMainMenu resets it to 0, and it rises by one
     * per rendered audio block, nested ones included.
     */
    int voice_counter = 0;
    //Videos
    public ArrayList<ExoPlayer> videos;
    /**
     * Parallel to videos, one entry per rendered video block, in render order.
     */
    public ArrayList<VideoVal> videoVals;
    /**
     * Index that the next video block will get, passed to VideoViewMaker and then incremented by
     * the renderer.
     */
    int video_counter = 0;


    /**
     * Index of the audio the seek refresher tracks, where -1 means none. The pause and release
     * helpers set it back to -1, which makes the refresher skip its update.
     */
    private int currentPlayingAudioPos = -1;
    /**
     * A single flag shared by all voice players. A player reaching STATE_ENDED sets it, and the
     * refresher clears it on the next tick where the tracked player is playing. While it is set, a
     * play/pause tap restarts the tapped player from 0 instead of pausing it.
     */
    private boolean musicEnded = false;
    /**
     * Index of the video that last started playing, -1 after all videos are paused or released.
     */
    private int currentPlayingVideoPos = -1;

    /**
     * Created on the main thread with the activity. It drives only the seek refresh loop, and
     * onDestroy removes all of its callbacks, which is what ends that loop.
     */
    private Handler mHandler = new Handler();

    /**
     * Registered in onCreate, since registerForActivityResult must be called before the activity
     * starts. The same launcher is passed into every PostBuilder that CreateMainMenu creates.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * Runs only when vals.b is true. The topic subscription and the token fetch are independent
     * asynchronous calls: a failed task is only logged, and the fetched token goes to the debug
     * log and is not kept.
     */
    private void AddDeviceToFcmTopic() {
        if (vals.b) {
            FirebaseMessaging.getInstance().subscribeToTopic("all")
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Log.e("Firebase:", "ARFCM ERROR:", task.getException());
                        }
                    });

            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Log.e("FCM", "ARFCM: Fetching FCM token failed", task.getException());
                } else {
                    String tokenARFCM = task.getResult();
                    Log.d("FCM", "Token ARFCM for Add Test Device: " + tokenARFCM);
                }
            });
        }
    }


    private void AddSpacingInTopIfNeeded(LinearLayout root) {
    }

    /**
     * Styles the splash views from appConfig and appTexts. It runs first among the builders in
     * onCreate, so the splash is themed before HandleSplashScreenMode makes one of its variants
     * visible.
     */
    private void AppEnvironmentColorsTextsFontsSetter() {

        bind.main.appName.setText(appTexts.getAppName());
        bind.main.loadingText.setText(appTexts.getSplashLoadingText());
        bind.main.loadingTextS.setText(appTexts.getSplashLoadingText());

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.main.appName);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.main.loadingText);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.main.loadingTextS);

        // Each pair (loading and loadingS, loadingText and loadingTextS) gets identical indicator,
        // font and color settings, so the simple splash and the full-screen splash look alike.
        bind.main.loading.setIndicator(appConfig.getLoadingModel());
        bind.main.loadingS.setIndicator(appConfig.getLoadingModel());

        ir.tapsell.plus.StyleHelper.setLoaderColor(appConfig, bind.main.loading);
        ir.tapsell.plus.StyleHelper.setLoaderColor(appConfig, bind.main.loadingS);

        bind.main.appName.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getSplashAppNameTextColor(), 5));
        bind.main.loadingText.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getSplashTextColor(), 3));
        bind.main.loadingTextS.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getSplashTextColor(), 3));

        bind.main.loadingViews.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getSplashScreenColor(), 3));
        bind.main.splashSimple.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getSplashScreenColor(), 3));
        bind.main.splash1.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getSplashScreenColor(), 5));


    }

    /**
     * With the under-construction flag set to "1", a user for whom offlineDAO.isLoggedIn() is true and
     * whose user object has isAdmin 1 gets only a notice. Everyone else gets a full-screen overlay
     * with the drawer locked closed. Exit ends the whole task, and login runs action "105".
     */
    private void CheckForAppIsUnderConstruction() {
        // trim() tolerates spaces around the flag. Any other value, an empty one included, hides
        // the overlay in the else branch, which also clears it when a refreshed config turns the
        // flag off.
        if (appConfig.getIsAppUnderConstruction().trim().equals("1")) {
            // Needs both the logged-in state and a non-null user object, so a logged-in user whose
            // config lacks the user object still gets the overlay.
            if (offlineDAO.isLoggedIn() && rootConfig.getUserObject() != null && rootConfig.getUserObject().getIsAdmin() == 1) {
                // The admin keeps using the home screen. The snackbar puts the under-construction
                // text and the admin-access text on two lines.
                AppUtil.showSnackbar(appConfig, activity, bind.main.root, (appTexts.getAppIsUnderConstruction() + "\n" + appTexts.getYouHaveAccessToThisAsAnAdmin()));
                bind.main.appUnderConstructView.setVisibility(View.GONE);
            } else {
                // Locking the drawer closed means the side menu cannot be swiped open from behind
                // the overlay.
                bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                bind.main.appUnderConstructView.setVisibility(View.VISIBLE);
                bind.main.appUnderConstructView.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppUnderConstructBackgroundColor(), 2));

                // A 50 dp corner radius turns the icon's background into a pill or circle,
                // depending on the icon view's own size.
                GradientDrawable llIconbg = new GradientDrawable();
                llIconbg.setCornerRadius(AppUtil.dpToPx(50));
                llIconbg.setColor(AppUtil.parseColor(appConfig.getAppUnderConstructIconBackgroundColor()));
                bind.main.appUnderConstructIcon.setBackground(llIconbg);
                bind.main.appUnderConstructIcon.setIcon(AppUtil.getIconFromCode(appConfig.getAppUnderConstructIconCode()));
                bind.main.appUnderConstructIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppUnderConstructIconColor()), android.graphics.PorterDuff.Mode.SRC_IN);

                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.main.appUnderConstructHeader);
                bind.main.appUnderConstructHeader.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppUnderConstructTextColor(), 5));

                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.main.appUnderConstructDesc);
                bind.main.appUnderConstructDesc.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppUnderConstructTextColor(), 4));

                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.main.appUnderConstructLoginBtn);
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.main.appUnderConstructExitBtn);

                SwitchDelegate.setButtonTextColor(appConfig, bind.main.appUnderConstructLoginBtn);
                bind.main.appUnderConstructExitBtn.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));

                GradientDrawable buttonLogin = new GradientDrawable();
                buttonLogin.setCornerRadius(AppUtil.dpStringToPx(appConfig.getAppEnvironmentCardRadius()));
                TaggedDispatcher.setBackgroundFromConfig(appConfig, buttonLogin);
                bind.main.appUnderConstructLoginBtn.setBackground(buttonLogin);

                GradientDrawable buttonExit = new GradientDrawable();
                buttonExit.setCornerRadius(AppUtil.dpStringToPx(appConfig.getAppEnvironmentCardRadius()));
                buttonExit.setColor(AppUtil.parseColor(appConfig.getDialogNegativeBtnColor()));
                bind.main.appUnderConstructExitBtn.setBackground(buttonExit);

                bind.main.appUnderConstructLoginBtn.setText(appTexts.getLoginOrSignup());
                bind.main.appUnderConstructExitBtn.setText(appTexts.getExit());
                bind.main.appUnderConstructHeader.setText(appTexts.getAppIsUnderConstruction());
                bind.main.appUnderConstructDesc.setText(appTexts.getOnlyAdminsCanOpenApp());

                bind.main.appUnderConstructExitBtn.setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        finishAffinity();
                    }
                });
                bind.main.appUnderConstructLoginBtn.setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        new PostActionHandler(bind.main.root, activity, rootConfig, offlineDAO).handleAction("105", "");
                    }
                });

                // Only the exact value "0" hides the login button. Empty or any other value keeps
                // it visible.
                if (appConfig.getAppUnderConstructShowLoginBtn().trim().equals("0")) {
                    bind.main.appUnderConstructLoginBtn.setVisibility(View.GONE);
                }
            }
        } else {
            bind.main.appUnderConstructView.setVisibility(View.GONE);
        }
    }

    /**
     * While offlineDAO.isLoggedIn() is false and signup is forced, a dialog is shown that cannot be
     * cancelled and has no close icon. It is kept in forceLoginDialog so onActivityResult can
     * dismiss it. Action "105" with data "force" is launched right after it is shown.
     */
    private void CheckForForceLoginDialogAndRedirect() {
        if (appConfig.getForceSignup().trim().equals("1")) {
            if (!offlineDAO.isLoggedIn()) {
                // The DialogBuilder serves only as a holder of config, texts, dark flag, activity
                // and fonts. The dialog itself is assembled here from dialog_simple.
                DialogBuilder dialogBuilder = new DialogBuilder(bind.main.root, activity, rootConfig, offlineDAO);
                AppConfig dialogConfig = dialogBuilder.rootConfig.getAppConfig();
                AppText dialogTexts = dialogBuilder.rootConfig.getAppText();
                String dialogType = dialogConfig.getDialogType();
                boolean dialogIsDark = dialogBuilder.isDark;
                int dialogTheme = AppUtil.getDialogTheme(dialogType, dialogIsDark);
                AppCompatActivity dialogActivity = dialogBuilder.activity;
                View view = View.inflate(dialogActivity, R.layout.dialog_simple, null);
                Dialog dialog;
                // The "bottom" type gives a bottom sheet. Any other type gives a plain Dialog,
                // which is widened to full width just below.
                if (dialogType.equals("bottom")) {
                    dialog = new BottomSheetDialog(dialogActivity, dialogTheme);
                } else {
                    dialog = new Dialog(dialogActivity, dialogTheme);
                }
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (!dialogType.equals("bottom")) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                LinearLayout dialogBackground = view.findViewById(R.id.dialog_background);
                IconicsImageView icon = view.findViewById(R.id.icon);
                IconicsImageView close = view.findViewById(R.id.close);
                TextView okBtnText = view.findViewById(R.id.ok_btn_text);
                TextView cancelBtnText = view.findViewById(R.id.cancel_btn_text);
                TextView neutralBtnText = view.findViewById(R.id.neutral_btn_text);
                CardView okBtn = view.findViewById(R.id.ok_btn);
                CardView cancelBtn = view.findViewById(R.id.cancel_btn);
                CardView neutralBtn = view.findViewById(R.id.neutral_btn);
                TextView title = view.findViewById(R.id.title);
                TextView desc = view.findViewById(R.id.desc);
                // The dialog uses dialogIsDark from the DialogBuilder rather than this activity's
                // isDark for every themed color.
                dialogBackground.setBackground(AppUtil.getDialogBackground(dialogConfig, dialogActivity, dialogIsDark));
                icon.setIcon(AppUtil.getIconFromCode(dialogConfig.getDialogIconCode()));
                icon.setColorFilter(AppUtil.parseColor(dialogConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
                close.setVisibility(View.GONE);
                String fontOfAppEnvironment = dialogConfig.getFontOfAppEnvironment();
                FontHolder dialogFonts = dialogBuilder.fontHolder;
                // The nested MessageFormatter.applyFont calls handle the ok, cancel, neutral and
                // title views in turn. Each takes the previous call's return value in the
                // font-name position, and the outermost result picks the face for desc.
                desc.setTypeface(dialogFonts.getFace(MessageFormatter.applyFont(dialogFonts,
                        MessageFormatter.applyFont(dialogFonts, MessageFormatter.applyFont(dialogFonts, MessageFormatter.applyFont(dialogFonts, fontOfAppEnvironment, false, okBtnText, dialogConfig), false, cancelBtnText, dialogConfig),
                                false, neutralBtnText, dialogConfig), true, title, dialogConfig), false));
                title.setText(dialogTexts.getLoginOrSignup());
                desc.setText(dialogTexts.getForceLoginNote());
                title.setTextColor(AppUtil.getThemedTextColor(dialogActivity, dialogIsDark, dialogConfig.getDialogHeaderColor(), 5));
                desc.setTextColor(AppUtil.getThemedTextColor(dialogActivity, dialogIsDark, dialogConfig.getDialogTextColor(), 4));
                okBtnText.setText(dialogTexts.getLoginOrSignup());
                cancelBtnText.setText(dialogTexts.getExit());
                okBtn.setCardBackgroundColor(AppUtil.parseColor(dialogConfig.getDialogPositiveBtnColor()));
                cancelBtn.setCardBackgroundColor(AppUtil.parseColor(dialogConfig.getDialogNegativeBtnColor()));
                neutralBtn.setCardBackgroundColor(AppUtil.parseColor(dialogConfig.getDialogNeutralBtnColor()));
                okBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogConfig.getAppEnvironmentCardRadius())));
                cancelBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogConfig.getAppEnvironmentCardRadius())));
                neutralBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogConfig.getAppEnvironmentCardRadius())));
                okBtnText.setTextColor(AppUtil.parseColor(dialogConfig.getAppOnButtonTextColor()));
                cancelBtnText.setTextColor(AppUtil.parseColor(dialogConfig.getAppOnButtonTextColor()));
                neutralBtnText.setTextColor(AppUtil.parseColor(dialogConfig.getAppOnButtonTextColor()));
                // Only two buttons are offered: the neutral one is hidden and the cancel one is
                // forced visible whatever the layout's default is.
                neutralBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                okBtnText.setOnClickListener(new q8(dialogBuilder, 1));
                cancelBtnText.setOnClickListener(new t8(dialogBuilder, 4));
                // The window check guards the direction call. "rtl" passes 1 and any other
                // direction passes 0.
                if (dialog.getWindow() != null) {
                    if (dialogConfig.getAppLayoutsDirection().equals("rtl")) {
                        SwitchDelegate.setDialogLayoutDirection(dialog, 1);
                    } else {
                        SwitchDelegate.setDialogLayoutDirection(dialog, 0);
                    }
                }
                dialog.show();
                forceLoginDialog = dialog;

                new PostActionHandler(bind.main.root, activity, rootConfig, offlineDAO).handleAction("105", "force");
            }
        }
    }

    /**
     * Runs action 125 only when three things hold: the intro flag is "1", the config has at least
     * one intro item, and sharedPrefDAO.a returns an empty value for IsUserWatchedIntro.
     */
    private void CheckForShowsIntro() {
        if (appConfig.getAppIntroActive().trim().equals("1")) {
            if (rootConfig.getIntroItems().size() > 0) {
                String IsUserWatchedIntro = sharedPrefDAO.a("IsUserWatchedIntro");
                if (IsUserWatchedIntro.equals("")) {
                    new PostActionHandler(bind.main.root, activity, rootConfig, offlineDAO).handleAction("125", "");
                }
            }
        }
    }

    /**
     * Picks the minimum-supported and current version codes for whichever of vals.d, vals.e,
     * vals.f and vals.g equals vals.a, then compares both with the constant 100061. A minimum
     * above the constant forces the update dialog. Otherwise a current code above it offers an
     * optional dialog, throttled by ShowNormalUpdateDialogEveryNTimes.
     */
    private void CheckForUpdateDialog() {
        // Both start at 0. When no market matches, only a snackbar appears and neither strict
        // comparison with 100061 can pass, so no dialog follows.
        int currentVersionCodeRequest = 0;
        int lastSupportedVersionRequest = 0;

        if (vals.a.equals(vals.d)) {
            lastSupportedVersionRequest = AppUtil.toInt(appConfig.getLastSupportedVersionBazaar());
            currentVersionCodeRequest = AppUtil.toInt(appConfig.getCurrentVersionCodeBazaar());
        } else if (vals.a.equals(vals.e)) {
            lastSupportedVersionRequest = AppUtil.toInt(appConfig.getLastSupportedVersionMyket());
            currentVersionCodeRequest = AppUtil.toInt(appConfig.getCurrentVersionCodeMyket());
        } else if (vals.a.equals(vals.f)) {
            lastSupportedVersionRequest = AppUtil.toInt(appConfig.getLastSupportedVersionGoogleplay());
            currentVersionCodeRequest = AppUtil.toInt(appConfig.getCurrentVersionCodeGoogleplay());
        } else if (vals.a.equals(vals.g)) {
            lastSupportedVersionRequest = AppUtil.toInt(appConfig.getLastSupportedVersionPrivate());
            currentVersionCodeRequest = AppUtil.toInt(appConfig.getCurrentVersionCodePrivate());
        } else {
            AppUtil.showSnackbar(appConfig, activity, bind.main.root, ("Target market not supported\n" + vals.a));
        }


        // Example: a minimum of 100070 forces the dialog whatever the current code is. A minimum
        // of 100000 with a current code of 100070 takes the optional branch. A value equal to
        // 100061 triggers nothing, because both tests are strict.
        if (100061 < lastSupportedVersionRequest) {
            //force to update
            boolean force = true;
            MakeUpdateDialog(force);
        } else if (100061 < currentVersionCodeRequest) {
            //its possible to update
            if (ShowNormalUpdateDialogEveryNTimes()) {
                boolean notforce = false;
                MakeUpdateDialog(notforce);
            }
        }
    }

    /**
     * Acts only when the notify flag is exactly "1". It asks ConnectivityManager for the active
     * network's capabilities and warns when TRANSPORT_VPN is present. With no active network or no
     * capabilities nothing is shown.
     */
    private void CheckForVpnConnection() {
        if (appConfig.getNotifyUserForVpnConnection().equals("1")) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    //VPN connection is active
                    String darkTheme = PreferenceManager.getDefaultSharedPreferences(activity).getString("DarkTheme", "");
                    if (!darkTheme.equals("")) {
                        darkTheme.equals("0");
                    }
                    Snackbar snackbar = Snackbar.make(bind.main.root, appTexts.getVpnWarning(), Snackbar.LENGTH_LONG);
                    View snackbarLayout = snackbar.getView();
                    TextView snackbarText = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);
                    Typeface vazir = Typeface.createFromAsset(activity.getAssets(), "fonts/vazir.ttf");
                    Typeface vazirBold = Typeface.createFromAsset(activity.getAssets(), "fonts/vazirb.ttf");
                    Typeface shabnam = Typeface.createFromAsset(activity.getAssets(), "fonts/shabnam.ttf");
                    Typeface.createFromAsset(activity.getAssets(), "fonts/shabnamb.ttf");
                    Typeface sahel = Typeface.createFromAsset(activity.getAssets(), "fonts/sahel.ttf");
                    Typeface.createFromAsset(activity.getAssets(), "fonts/sahelb.ttf");
                    Typeface yekan = Typeface.createFromAsset(activity.getAssets(), "fonts/yekan.ttf");
                    Typeface.createFromAsset(activity.getAssets(), "fonts/yekanb.ttf");
                    Typeface sans = Typeface.createFromAsset(activity.getAssets(), "fonts/sans.ttf");
                    Typeface.createFromAsset(activity.getAssets(), "fonts/sansb.ttf");
                    Typeface dana = Typeface.createFromAsset(activity.getAssets(), "fonts/dana.ttf");
                    Typeface.createFromAsset(activity.getAssets(), "fonts/danab.ttf");
                    Typeface typeface;
                    // Picks the snackbar face by the configured environment font name. Any name
                    // outside the six listed falls back to vazirBold.
                    switch (appConfig.getFontOfAppEnvironment()) {
                        case "dana":
                            typeface = dana;
                            break;
                        case "sans":
                            typeface = sans;
                            break;
                        case "sahel":
                            typeface = sahel;
                            break;
                        case "vazir":
                            typeface = vazir;
                            break;
                        case "yekan":
                            typeface = yekan;
                            break;
                        case "shabnam":
                            typeface = shabnam;
                            break;
                        default:
                            typeface = vazirBold;
                            break;
                    }
                    snackbarText.setTypeface(typeface);
                    snackbarText.setTextColor(Color.WHITE);
                    // Allows up to ten lines so a long warning is not cut off at the snackbar's
                    // default line limit.
                    snackbarText.setMaxLines(10);
                    // The warning always uses white text on a fixed orange background with a 4 dp
                    // radius, whatever the theme or the config colors.
                    GradientDrawable snackbarBackground = new GradientDrawable();
                    snackbarBackground.setCornerRadius(AppUtil.dpToPx(4));
                    snackbarBackground.setColor(AppUtil.parseColor("#ffa822"));
                    snackbarLayout.setBackground(snackbarBackground);
                    snackbar.show();
                }
            }
        }
    }

    /**
     * Runs only while offlineDAO.isLoggedIn() is true. It decrypts the value of offlineDAO.getUserId() and calls
     * offlineDAO.setUserId("") when the result is not numeric. A decryption error leaves everything as it
     * is.
     */
    private void CheckIfAESKeyIsNotValidAndLogout() {
        if (offlineDAO.isLoggedIn()) {
            stringParser.decryptAsync(offlineDAO.getUserId(), new NativeStringParser.ParseCallback() {
                @Override
                public void onSuccess(String result) {
                    //decrypt done
                    if (!AppUtil.isNumeric(result)) {
                        offlineDAO.setUserId("");
                    }
                }

                @Override
                public void onError(String error) {
                }
            });

        }

    }

    /**
     * Builds the top bar from appConfig: up to three option icons, each with its bubble and click
     * action, the logo or title, the tints and the background. It runs in onCreate and again on
     * every config refresh, so icons, bubbles, logo and title get their visibility set explicitly
     * in both directions. A "1" in the no-action-bar flag hides the bar and configures nothing
     * else.
     */
    private void CreateActionBar() {
        if (appConfig.getNoMainMenuActionBar().equals("1")) {
            bind.main.actionbar.setVisibility(View.GONE);
        } else {
            bind.main.menuIcon.setIcon(AppUtil.getIconFromCode(appConfig.getNavigationDrawerIconCode()));
            bind.main.actionbarTitle.setText(appTexts.getMainMenuHeaderLogoText());
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.main.actionbarTitle);
            // An empty code makes the first icon INVISIBLE, so it still holds its slot and the
            // title keeps its position. Icons 2 and 3 use GONE instead.
            if (appConfig.getActionBarOptionIconCode().equals("")) {
                bind.main.actionbarIcon.setVisibility(View.INVISIBLE);
                bind.main.bubble.setVisibility(View.GONE);
            } else {
                bind.main.actionbarIcon.setVisibility(View.VISIBLE);
                bind.main.actionbarIcon.setIcon(AppUtil.getIconFromCode(appConfig.getActionBarOptionIconCode()));

                AppUtil.setupBubble(
                        appConfig.getActionBarOptionIntentType(),
                        rootConfig,
                        offlineDAO,
                        bind.main.bubble,
                        appConfig.getBubbleColorActionBar(),
                        appConfig.getBubbleTextColorActionBar(),
                        fontHolder,
                        appConfig.getBubbleSizeInActionBar()
                );

                bind.main.actionbarIcon.setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        // The bubble is hidden on tap, before the action runs. RefreshBubbles and
                        // the next CreateActionBar set it up again from config.
                        bind.main.bubble.setVisibility(View.GONE);

                        // Unlike drawer and bottom bar items, the action bar option's intent data
                        // is passed as stored, without going through the string parser.
                        new PostActionHandler(bind.drawerLayout, activity, rootConfig, offlineDAO).handleAction(appConfig.getActionBarOptionIntentType(), appConfig.getActionBarOptionIntentData());
                    }
                });
            }
            if (appConfig.getActionBarOption2IconCode().equals("")) {
                bind.main.actionbarIcon2.setVisibility(View.GONE);
                bind.main.bubble2.setVisibility(View.GONE);
            } else {
                bind.main.actionbarIcon2.setVisibility(View.VISIBLE);
                bind.main.actionbarIcon2.setIcon(AppUtil.getIconFromCode(appConfig.getActionBarOption2IconCode()));

                AppUtil.setupBubble(
                        appConfig.getActionBarOption2IntentType(),
                        rootConfig,
                        offlineDAO,
                        bind.main.bubble2,
                        appConfig.getBubbleColorActionBar(),
                        appConfig.getBubbleTextColorActionBar(),
                        fontHolder,
                        appConfig.getBubbleSizeInActionBar()
                );

                bind.main.actionbarIcon2.setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        bind.main.bubble2.setVisibility(View.GONE);

                        new PostActionHandler(bind.drawerLayout, activity, rootConfig, offlineDAO).handleAction(appConfig.getActionBarOption2IntentType(), appConfig.getActionBarOption2IntentData());
                    }
                });
            }
            if (appConfig.getActionBarOption3IconCode().equals("")) {
                bind.main.actionbarIcon3.setVisibility(View.GONE);
                bind.main.bubble3.setVisibility(View.GONE);
            } else {
                bind.main.actionbarIcon3.setVisibility(View.VISIBLE);
                bind.main.actionbarIcon3.setIcon(AppUtil.getIconFromCode(appConfig.getActionBarOption3IconCode()));

                AppUtil.setupBubble(
                        appConfig.getActionBarOption3IntentType(),
                        rootConfig,
                        offlineDAO,
                        bind.main.bubble3,
                        appConfig.getBubbleColorActionBar(),
                        appConfig.getBubbleTextColorActionBar(),
                        fontHolder,
                        appConfig.getBubbleSizeInActionBar()
                );

                bind.main.actionbarIcon3.setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        bind.main.bubble3.setVisibility(View.GONE);

                        new PostActionHandler(bind.drawerLayout, activity, rootConfig, offlineDAO).handleAction(appConfig.getActionBarOption3IntentType(), appConfig.getActionBarOption3IntentData());
                    }
                });
            }
            String logoUrl = appConfig.getMainMenuHeaderLogoImg();
            // With a light bar, the black logo variant is used in light theme and the normal logo
            // in dark theme, and icons and title are tinted through the themed text color. A
            // non-light bar always keeps the normal logo and white tints.
            if (appConfig.getLightActionBar().equals("1")) {
                if (!isDark) {
                    logoUrl = appConfig.getMainMenuHeaderLogoImgBlack();
                }

                bind.main.menuIcon.setColorFilter(AppUtil.getThemedTextColor(context, isDark, "#202020", 5), android.graphics.PorterDuff.Mode.SRC_IN);
                bind.main.actionbarIcon.setColorFilter(AppUtil.getThemedTextColor(context, isDark, "#202020", 5), android.graphics.PorterDuff.Mode.SRC_IN);
                bind.main.actionbarIcon2.setColorFilter(AppUtil.getThemedTextColor(context, isDark, "#202020", 5), android.graphics.PorterDuff.Mode.SRC_IN);
                bind.main.actionbarIcon3.setColorFilter(AppUtil.getThemedTextColor(context, isDark, "#202020", 5), android.graphics.PorterDuff.Mode.SRC_IN);

                bind.main.actionbarTitle.setTextColor(
                        AppUtil.getThemedTextColor(context, isDark, "#202020", 5)
                );
            } else {
                bind.main.menuIcon.setColorFilter(AppUtil.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.SRC_IN);
                bind.main.actionbarIcon.setColorFilter(AppUtil.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.SRC_IN);
                bind.main.actionbarIcon2.setColorFilter(AppUtil.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.SRC_IN);
                bind.main.actionbarIcon3.setColorFilter(AppUtil.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.SRC_IN);

                bind.main.actionbarTitle.setTextColor(
                        AppUtil.parseColor("#ffffff"));
            }


            // Only the normal logo's length decides: fewer than 2 characters counts as no logo and
            // shows the title. If the chosen logo then fails to load, LoadHeaderLogo switches back
            // to the title.
            if (appConfig.getMainMenuHeaderLogoImg().length() < 2) {
                bind.main.actionbarImg.setVisibility(View.GONE);
                bind.main.actionbarTitle.setVisibility(View.VISIBLE);
            } else {
                bind.main.actionbarImg.setVisibility(View.VISIBLE);
                bind.main.actionbarTitle.setVisibility(View.GONE);
                LoadHeaderLogo(logoUrl);
            }
            // Only "0" moves title and logo to the start edge, vertically centered. Any other
            // value keeps the gravity from the layout.
            if (appConfig.getMainMenuHeaderCenterGravity().trim().equals("0")) {
                FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) bind.main.actionbarTitle.getLayoutParams();
                p2.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                FrameLayout.LayoutParams p3 = (FrameLayout.LayoutParams) bind.main.actionbarImg.getLayoutParams();
                p3.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

                bind.main.actionbarTitle.setLayoutParams(p2);
                bind.main.actionbarImg.setLayoutParams(p3);
            }
            // Dark theme takes its own action bar color from the config rather than a themed
            // variant of the light color.
            if (isDark) {
                bind.main.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
            } else {
                bind.main.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
            }

            // A "0" here overrides the per-icon setup above and hides all three icons even when
            // their codes are set. The first icon again goes INVISIBLE to keep its spacing.
            if (appConfig.getActionBarOptionActive().equals("0")) {
                bind.main.actionbarIcon.setVisibility(View.INVISIBLE);
                bind.main.actionbarIcon2.setVisibility(View.GONE);
                bind.main.actionbarIcon3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the fixed bottom bar slots b1 to b5 from rootConfig's items while the bar is active.
     * Fewer than three items hides the bar and resets the home padding. Three or four items hide
     * the unused slots, and items past the fifth fall outside the switch and are ignored. With the
     * big-center option, the middle slot (the second of three, or the third of five) becomes a
     * round 75 dp button.
     */
    private void CreateBottomBar() {
        if (appConfig.getBottombarActive().trim().equals("1")) {
            bind.main.bottombar.setVisibility(View.VISIBLE);

            if (isDark) {
                bind.main.bottombarBackground.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
            } else {
                bind.main.bottombarBackground.setBackgroundColor(AppUtil.parseColor(appConfig.getBottombarBackgroundColor()));
            }

            List<BottombarItemsItem> items = rootConfig.getBottombarItems();
            // Hiding the bar also replaces the padding SetPaddingToMainRoot gave, dropping its 75
            // dp bottom. The 52 dp top stays unless the action bar is turned off.
            if (items.size() < 3) {
                if (appConfig.getNoMainMenuActionBar().trim().equals("1")) {
                    bind.main.mainMenuRoot.setPadding(0, 0, 0, 0);
                } else {
                    bind.main.mainMenuRoot.setPadding(0, AppUtil.dpToPx(52), 0, 0);
                }
                bind.main.bottombar.setVisibility(View.GONE);
            } else {
                int count = items.size();
                // Each slot gets its icon, tint, optional label, click action and bubble from the
                // item with the same index. The cases differ only in which binding views they
                // touch.
                for (int index = 0; index < count; index++) {
                    BottombarItemsItem item = items.get(index);
                    switch (index) {
                        case 0:
                            bind.main.b1Ic.setIcon(AppUtil.getIconFromCode(item.getIconCode()));
                            bind.main.b1Ic.setColorFilter(AppUtil.getThemedTextColor(context, isDark, item.getIconColor(), 3), PorterDuff.Mode.SRC_IN);
                            // A blank label hides the text and centers the icon. Otherwise the
                            // label is shown, and the icon and text align to the top center.
                            if (item.getText().trim().equals("")) {
                                bind.main.b1Text.setVisibility(View.GONE);
                                bind.main.b1Layout.setGravity(Gravity.CENTER);
                            } else {
                                bind.main.b1Text.setText(item.getText());
                                bind.main.b1Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.main.b1Text);
                                bind.main.b1Text.setTextColor(AppUtil.getThemedTextColor(context, isDark, item.getTextColor(), 2));
                            }
                            bind.main.b1Layout.setOnClickListener(new ClickAction() {
                                @Override
                                public void onAction() {
                                    // Bottom bar clicks pass the stored intent data through
                                    // DecryptDataAndLunchIntentMaker, so a tap does nothing until
                                    // stringParser exists and the decryption succeeds.
                                    DecryptDataAndLunchIntentMaker(item.getIntentType(), item.getIntentData());
                                }
                            });

                            AppUtil.setupBubble(
                                    item.getIntentType(),
                                    rootConfig,
                                    offlineDAO,
                                    bind.main.b1Bubble,
                                    appConfig.getBubbleColorBottomBar(),
                                    appConfig.getBubbleTextColorBottomBar(),
                                    fontHolder,
                                    appConfig.getBubbleSizeInBottomBar()
                            );

                            break;
                        case 1:
                            bind.main.b2Ic.setIcon(AppUtil.getIconFromCode(item.getIconCode()));
                            bind.main.b2Ic.setColorFilter(AppUtil.getThemedTextColor(context, isDark, item.getIconColor(), 3), PorterDuff.Mode.SRC_IN);
                            if (item.getText().trim().equals("")) {
                                bind.main.b2Text.setVisibility(View.GONE);
                                bind.main.b2Layout.setGravity(Gravity.CENTER);
                            } else {
                                bind.main.b2Text.setText(item.getText());
                                bind.main.b2Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.main.b2Text);
                                bind.main.b2Text.setTextColor(AppUtil.getThemedTextColor(context, isDark, item.getTextColor(), 2));
                            }
                            bind.main.b2Layout.setOnClickListener(new ClickAction() {
                                @Override
                                public void onAction() {
                                    DecryptDataAndLunchIntentMaker(item.getIntentType(), item.getIntentData());
                                }
                            });

                            AppUtil.setupBubble(
                                    item.getIntentType(),
                                    rootConfig,
                                    offlineDAO,
                                    bind.main.b2Bubble,
                                    appConfig.getBubbleColorBottomBar(),
                                    appConfig.getBubbleTextColorBottomBar(),
                                    fontHolder,
                                    appConfig.getBubbleSizeInBottomBar()
                            );

                            break;
                        case 2:
                            bind.main.b3Ic.setIcon(AppUtil.getIconFromCode(item.getIconCode()));
                            bind.main.b3Ic.setColorFilter(AppUtil.getThemedTextColor(context, isDark, item.getIconColor(), 3), PorterDuff.Mode.SRC_IN);
                            if (item.getText().trim().equals("")) {
                                bind.main.b3Text.setVisibility(View.GONE);
                                bind.main.b3Layout.setGravity(Gravity.CENTER);
                            } else {
                                bind.main.b3Text.setText(item.getText());
                                bind.main.b3Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.main.b3Text);
                                bind.main.b3Text.setTextColor(AppUtil.getThemedTextColor(context, isDark, item.getTextColor(), 2));
                            }
                            bind.main.b3Layout.setOnClickListener(new ClickAction() {
                                @Override
                                public void onAction() {
                                    DecryptDataAndLunchIntentMaker(item.getIntentType(), item.getIntentData());
                                }
                            });

                            AppUtil.setupBubble(
                                    item.getIntentType(),
                                    rootConfig,
                                    offlineDAO,
                                    bind.main.b3Bubble,
                                    appConfig.getBubbleColorBottomBar(),
                                    appConfig.getBubbleTextColorBottomBar(),
                                    fontHolder,
                                    appConfig.getBubbleSizeInBottomBar()
                            );

                            break;
                        case 3:
                            bind.main.b4Ic.setIcon(AppUtil.getIconFromCode(item.getIconCode()));
                            bind.main.b4Ic.setColorFilter(AppUtil.getThemedTextColor(context, isDark, item.getIconColor(), 3), PorterDuff.Mode.SRC_IN);
                            if (item.getText().trim().equals("")) {
                                bind.main.b4Text.setVisibility(View.GONE);
                                bind.main.b4Layout.setGravity(Gravity.CENTER);
                            } else {
                                bind.main.b4Text.setText(item.getText());
                                bind.main.b4Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.main.b4Text);
                                bind.main.b4Text.setTextColor(AppUtil.getThemedTextColor(context, isDark, item.getTextColor(), 2));
                            }
                            bind.main.b4Layout.setOnClickListener(new ClickAction() {
                                @Override
                                public void onAction() {
                                    DecryptDataAndLunchIntentMaker(item.getIntentType(), item.getIntentData());
                                }
                            });

                            AppUtil.setupBubble(
                                    item.getIntentType(),
                                    rootConfig,
                                    offlineDAO,
                                    bind.main.b4Bubble,
                                    appConfig.getBubbleColorBottomBar(),
                                    appConfig.getBubbleTextColorBottomBar(),
                                    fontHolder,
                                    appConfig.getBubbleSizeInBottomBar()
                            );

                            break;
                        case 4:
                            bind.main.b5Ic.setIcon(AppUtil.getIconFromCode(item.getIconCode()));
                            bind.main.b5Ic.setColorFilter(AppUtil.getThemedTextColor(context, isDark, item.getIconColor(), 3), PorterDuff.Mode.SRC_IN);
                            if (item.getText().trim().equals("")) {
                                bind.main.b5Text.setVisibility(View.GONE);
                                bind.main.b5Layout.setGravity(Gravity.CENTER);
                            } else {
                                bind.main.b5Text.setText(item.getText());
                                bind.main.b5Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.main.b5Text);
                                bind.main.b5Text.setTextColor(AppUtil.getThemedTextColor(context, isDark, item.getTextColor(), 2));
                            }
                            bind.main.b5Layout.setOnClickListener(new ClickAction() {
                                @Override
                                public void onAction() {
                                    DecryptDataAndLunchIntentMaker(item.getIntentType(), item.getIntentData());
                                }
                            });

                            AppUtil.setupBubble(
                                    item.getIntentType(),
                                    rootConfig,
                                    offlineDAO,
                                    bind.main.b5Bubble,
                                    appConfig.getBubbleColorBottomBar(),
                                    appConfig.getBubbleTextColorBottomBar(),
                                    fontHolder,
                                    appConfig.getBubbleSizeInBottomBar()
                            );

                            break;
                    }
                }
                // With three items, slots 4 and 5 are hidden. With four, only slot 5 is hidden.
                // With five, every slot stays as the layout has it.
                if (count == 3) {
                    bind.main.b4Layout.setVisibility(View.GONE);
                    bind.main.b5Layout.setVisibility(View.GONE);
                }
                if (count == 4) {
                    bind.main.b5Layout.setVisibility(View.GONE);
                }

                // The big center applies only to the odd counts three and five, where a single
                // middle slot exists. With four items the flag changes nothing.
                if (appConfig.getBottombarBigCenterOptionActive().equals("1")) {
                    GradientDrawable llbg = new GradientDrawable();
                    // A 50 dp radius on a 75 dp square is more than half its side, so the
                    // background is drawn as a full circle.
                    llbg.setCornerRadius(AppUtil.dpToPx(50));
                    llbg.setColor(AppUtil.parseColor(appConfig.getBottombarBigCenterOptionBackgroundColor()));
                    if (count == 3) {
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                AppUtil.dpToPx(36)
                        );
                        // The middle cell becomes a fixed 75 x 75 dp square with a 5 dp bottom
                        // margin, its frame becomes full width and 36 dp tall, and its icon grows
                        // to 34 dp anchored at the bottom center, with a bold label.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtil.dpToPx(75), AppUtil.dpToPx(75));
                        layoutParams.setMargins(0, 0, 0, AppUtil.dpToPx(5));
                        bind.main.b2Layout.setLayoutParams(layoutParams);
                        bind.main.b2Layout.setGravity(Gravity.CENTER);
                        bind.main.b2Layout.setBackground(llbg);
                        bind.main.b2Frame.setLayoutParams(params1);
                        bind.main.b2Layout.setForeground(ContextCompat.getDrawable(context, R.drawable.circle_ripple));
                        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.main.b2Text);

                        bind.main.b2Ic.setColorFilter(AppUtil.parseColor(appConfig.getBottombarBigCenterOptionTextAndIconColor()), PorterDuff.Mode.SRC_IN);
                        bind.main.b2Text.setTextColor(AppUtil.parseColor(appConfig.getBottombarBigCenterOptionTextAndIconColor()));
                        FrameLayout.LayoutParams ip1 = new FrameLayout.LayoutParams(
                                AppUtil.dpToPx(34),
                                AppUtil.dpToPx(34)
                        );
                        ip1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        bind.main.b2Ic.setLayoutParams(ip1);
                    }
                    if (count == 5) {
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                AppUtil.dpToPx(36)
                        );
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtil.dpToPx(75), AppUtil.dpToPx(75));
                        layoutParams.setMargins(0, 0, 0, AppUtil.dpToPx(5));
                        bind.main.b3Layout.setLayoutParams(layoutParams);
                        bind.main.b3Layout.setGravity(Gravity.CENTER);
                        bind.main.b3Layout.setBackground(llbg);
                        bind.main.b3Frame.setLayoutParams(params1);
                        bind.main.b3Layout.setForeground(ContextCompat.getDrawable(context, R.drawable.circle_ripple));
                        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.main.b3Text);

                        bind.main.b3Ic.setColorFilter(AppUtil.parseColor(appConfig.getBottombarBigCenterOptionTextAndIconColor()), PorterDuff.Mode.SRC_IN);
                        bind.main.b3Text.setTextColor(AppUtil.parseColor(appConfig.getBottombarBigCenterOptionTextAndIconColor()));
                        FrameLayout.LayoutParams ip1 = new FrameLayout.LayoutParams(
                                AppUtil.dpToPx(34),
                                AppUtil.dpToPx(34)
                        );
                        ip1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        bind.main.b3Ic.setLayoutParams(ip1);
                    }
                } else {
                    // Without the big center, the middle slot is set back to an equal-weight 60 dp
                    // cell with a 26 dp icon and no background. This undoes a big center that an
                    // earlier build may have applied.
                    if (count == 3) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, AppUtil.dpToPx(60));
                        layoutParams.setMargins(0, 0, 0, 0);
                        layoutParams.weight = 1;
                        bind.main.b2Layout.setLayoutParams(layoutParams);
                        bind.main.b2Layout.setBackground(null);
                        FrameLayout.LayoutParams ip1 = new FrameLayout.LayoutParams(
                                AppUtil.dpToPx(26),
                                AppUtil.dpToPx(26)
                        );
                        ip1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        bind.main.b2Ic.setLayoutParams(ip1);
                    }
                    if (count == 5) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, AppUtil.dpToPx(60));
                        layoutParams.setMargins(0, 0, 0, 0);
                        layoutParams.weight = 1;
                        bind.main.b3Layout.setLayoutParams(layoutParams);
                        bind.main.b3Layout.setBackground(null);
                        FrameLayout.LayoutParams ip1 = new FrameLayout.LayoutParams(
                                AppUtil.dpToPx(26),
                                AppUtil.dpToPx(26)
                        );
                        ip1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        bind.main.b3Ic.setLayoutParams(ip1);
                    }
                }
            }
        } else {
            bind.main.bottombar.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the home feed from rootConfig's homepageAndroid JSON, an array of objects whose key
     * names the block type. First it creates a fresh PostBuilder, releases and forgets every media
     * player, resets both counters and removes every view, so repeated calls leave no stale rows
     * or players. Blocks that AppUtil.isHiddenForUser hides are skipped, and the rest go to
     * MajorisContentBuilderBlockJsonRenderer.
     */
    private void CreateMainMenu() {

        String json = rootConfig.getHomepageAndroid();
        // A null JSON is treated as an empty array, which renders only the leading spacer.
        if (json == null) {
            json = "[]";
        }
        postBuilder = new PostBuilder(bind.main.root, fontHolder, activity, inflater, appConfig, isDark, offlineDAO, rootConfig, onlineDAO, stringParser, requestPermissionLauncher);
        // Players are released before their lists are cleared, since clearing first would drop the
        // only references while the players still held their resources.
        releaseAllVideos();
        releaseAllAudios();
        vps.clear();
        audios.clear();
        videos.clear();
        videoVals.clear();
        voice_counter = 0;
        video_counter = 0;
        bind.main.mainMenuRoot.removeAllViews();
        // Blank text shows the empty-post row. Text that does not parse as a JSON array shows the
        // format error followed by the raw JSON, and rendering stops there.
        if (json.trim().equals("")) {
            PostRowModel model = postBuilder.makeTextRow(appTexts.getPostIsEmpty());
            bind.main.mainMenuRoot.addView(model.getView());
        } else {
            JsonArray array;
            try {
                array = JsonParser.parseString(json).getAsJsonArray();
            } catch (Exception e) {
                e.getMessage();
                PostRowModel model = postBuilder.makeTextRow(appTexts.getPostIsNotInCorrectFormatToRender() + "\n" + json.trim());
                bind.main.mainMenuRoot.addView(model.getView());
                return;
            }
            PostBuilder postBuilder = (this.postBuilder);
            String spacingForHome = appConfig.getPostPageItemsVerticalSpacing();

            // A spacer as tall as the configured vertical item spacing comes first, 0 when that
            // value is not numeric. For example "12" gives a 12 dp gap above the first block.
            HomeItemSpaceBinding spaceBind = HomeItemSpaceBinding.inflate(postBuilder.inflater);
            ViewGroup.LayoutParams params = spaceBind.space.getLayoutParams();
            params.height = AppUtil.dpToPx(AppUtil.parseIntOrDefault(0, spacingForHome));
            spaceBind.space.setLayoutParams(params);
            LinearLayout view = spaceBind.getRoot();

            bind.main.mainMenuRoot.addView(view);

            JsonObject block;
            for (int i = 0; i < array.size(); i++) {
                block = AppUtil.toJsonObject(array.get(i));
                // A row that is not an object stops the loop with a snackbar naming its index.
                // Rows rendered before it stay, and rows after it are never rendered.
                if (block == null) {
                    AppUtil.showSnackbar(appConfig, activity, bind.main.root, ("Wrong Json Row at " + i));
                    break;
                }
                // the block's only key is its type name
                String key = block.keySet().iterator().next();
                // Hidden blocks are skipped before any view is built, so they neither create
                // players nor advance the audio and video counters.
                if (!AppUtil.isHiddenForUser(offlineDAO, purchase, vals, block.get(key)))
                    MajorisContentBuilderBlockJsonRenderer(key, block, bind.main.mainMenuRoot);
            }
        }
    }


    /**
     * Builds the side menu: background, optional header image and title, night-mode switch,
     * account box, then one row for each item that shouldWeSkipThisNavItem lets through.
     * navItemsHolder is emptied first, so the method can run again after a config refresh without
     * doubling rows.
     */
    private void CreateNavDrawer() {
        bind.drawer.drawerMenuLayout.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getNavigationDrawerBackgroundColor(), 3));

        // With no header image, the title keeps no background and takes the themed header text
        // color. With an image, the title text is forced white.
        if (appConfig.getNavigationDrawerHeaderImage().trim().equals("")) {
            bind.drawer.navImage.setVisibility(View.GONE);
            bind.drawer.navTitle.setBackground(null);
            bind.drawer.navTitle.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));
        } else {
            bind.drawer.navImage.setVisibility(View.VISIBLE);
            bind.drawer.navTitle.setTextColor(Color.WHITE);
            AppUtil.loadImage(context, appConfig.getNavigationDrawerHeaderImage(), bind.drawer.navImage, appConfig, isDark);
        }
        if (appTexts.getNavigationDrawerHeaderText().trim().equals("")) {
            bind.drawer.navTitle.setVisibility(View.GONE);
        } else {
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.drawer.navTitle);
            bind.drawer.navTitle.setText(appTexts.getNavigationDrawerHeaderText());
            bind.drawer.navTitle.setVisibility(View.VISIBLE);
        }

        if (appConfig.getNavigationDrawerSwitchNightModeActive().equals("1")) {
            bind.drawer.nightSwitcher.setVisibility(View.VISIBLE);
            // In dark theme the day icon code is used, otherwise the night icon code.
            if (isDark) {
                bind.drawer.nightSwitcher.setIcon(AppUtil.getIconFromCode(appConfig.getNavigationDrawerSwitchNightModeDayic()));
            } else {
                bind.drawer.nightSwitcher.setIcon(AppUtil.getIconFromCode(appConfig.getNavigationDrawerSwitchNightModeNightic()));
            }
            GradientDrawable llThemeBg = new GradientDrawable();
            llThemeBg.setCornerRadius(AppUtil.dpToPx(50));
            llThemeBg.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 2));
            bind.drawer.nightSwitcher.setColorFilter(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
            bind.drawer.nightSwitcher.setBackground(llThemeBg);
            bind.drawer.nightSwitcher.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    // On Q and later, when sharedPrefDAO.h() is true the tap only shows the
                    // snackbar. Otherwise the branch below runs and the activity is recreated, so
                    // every view is rebuilt from onCreate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && sharedPrefDAO.h()) {
                        AppUtil.showSnackbar(appConfig, activity, bind.main.root, (appTexts.getDarkThemeIsControllingByOsYouCantChangeIt()));
                    } else {
                        // sharedPrefDAO.g() picks the branch. When it is true, DarkTheme is passed
                        // as "0" and isDark becomes false. Otherwise sharedPrefDAO.k() runs and
                        // isDark becomes true. Both then call d() and, after the if, c().
                        if (sharedPrefDAO.g()) {
                            sharedPrefDAO.b("DarkTheme", "0");
                            sharedPrefDAO.d();
                            isDark = false;
                        } else {
                            sharedPrefDAO.k();
                            sharedPrefDAO.d();
                            isDark = true;
                        }
                        sharedPrefDAO.c();
                        // recreate() runs onCreate again, which recomputes isDark from the stored
                        // values, so the assignments above only matter until then.
                        activity.recreate();
                    }
                }
            });
        } else {
            bind.drawer.nightSwitcher.setVisibility(View.GONE);
        }

        // On Q and later, when sharedPrefDAO.h() is true and the config does not allow users to
        // change the theme, the switch is hidden even if the config enables it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (sharedPrefDAO.h()) {
                if (!appConfig.getUserCanChangeDarkTheme().equals("1")) {
                    bind.drawer.nightSwitcher.setVisibility(View.GONE);
                }
            }
        }

        // The account box appears only when the config enables it. Its button runs action 105 with
        // empty data whether or not the user is logged in, and only its label changes.
        if (appConfig.getNavigationDrawerShowUserAccountInfo().equals("1")) {
            bind.drawer.accountBox.setVisibility(View.VISIBLE);

            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.drawer.accountNameText);
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.drawer.accountText);
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.drawer.accountBtn);

            SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 4, bind.drawer.accountNameText);
            SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 4, bind.drawer.accountText);

            bind.drawer.accountBtn.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
            GradientDrawable buttonLogin = new GradientDrawable();
            buttonLogin.setCornerRadius(ir.tapsell.plus.StyleHelper.getCardRadiusPx(appConfig));
            TaggedDispatcher.setBackgroundFromConfig(appConfig, buttonLogin);
            bind.drawer.accountBtn.setBackground(buttonLogin);

            bind.drawer.accountIcon.setIcon(AppUtil.getIconFromCode("mdi-account-outline"));
            bind.drawer.accountIcon.setColorFilter(
                    AppUtil.parseColor(appConfig.getNavigationDrawerIconsColor()),
                    PorterDuff.Mode.SRC_IN);

            bind.drawer.accountBtn.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    new PostActionHandler(bind.drawerLayout, activity, rootConfig, offlineDAO).handleAction("105", "");
                }
            });

            // Name, welcome text and button label depend on offlineDAO.isLoggedIn(). When it is false, the
            // second line is hidden and the button offers login.
            if (offlineDAO.isLoggedIn()) {
                bind.drawer.accountNameText.setText(offlineDAO.getUserName());
                bind.drawer.accountText.setText(appTexts.getDearWelcome());
                bind.drawer.accountText.setVisibility(View.VISIBLE);
                bind.drawer.accountBtn.setText(appTexts.getAccount());
            } else {
                bind.drawer.accountNameText.setText(appTexts.getGuestUserWelcome());
                bind.drawer.accountText.setVisibility(View.GONE);
                bind.drawer.accountBtn.setText(appTexts.getLoginOrSignup());
            }

        } else {
            bind.drawer.accountBox.setVisibility(View.GONE);
        }

        List<NavdrawerItemsItem> navItems = rootConfig.getNavdrawerItems();
        bind.drawer.navItemsHolder.removeAllViews();
        for (int index = 0; index < navItems.size(); index++) {
            NavdrawerItemsItem item = navItems.get(index);
            // Skipped items produce no row at all, so no gap or divider is left behind.
            if (shouldWeSkipThisNavItem(item)) {
                continue;
            }
            // This binding shadows the activity's bind field, which is why the finished row is
            // added through this.bind.
            DrawerItemRowBinding bind = DrawerItemRowBinding.inflate(inflater);
            boolean isBold = false;
            if (item.getBoldText() == 1) {
                isBold = true;
            }

            // The per-item text and icon colors replace the drawer defaults only when they are
            // non-empty.
            String textColor = appConfig.getAppEnvironmentTextColor();
            if (!item.getTextColor().equals("")) {
                textColor = item.getTextColor();
            }

            String iconColor = appConfig.getNavigationDrawerIconsColor();
            if (!item.getIconColor().equals("")) {
                iconColor = item.getIconColor();
            }

            bind.navRowIcon.setIcon(AppUtil.getIconFromCode(item.getIconCode()));
            bind.navRowIcon.setColorFilter(AppUtil.parseColor(iconColor), PorterDuff.Mode.SRC_IN);
            bind.navRowText.setText(item.getText());
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, isBold, bind.navRowText);
            bind.navRowText.setTextColor(AppUtil.getThemedTextColor(context, isDark, textColor, 4));

            // Whether the divider shows depends only on the global config flag, never on the
            // individual item.
            if (appConfig.getDividerInNavigationDrawer().trim().equals("1")) {
                bind.divider.setVisibility(View.VISIBLE);
                bind.divider.setBackgroundColor(AppUtil.parseColor(appConfig.getNavigationDrawerItemsDividerColor()));
            } else {
                bind.divider.setVisibility(View.GONE);
            }

            // A non-empty arrow icon code adds the same trailing arrow, in the configured color,
            // to every row.
            if (!appConfig.getNavigationDrawerItemsArrow().trim().equals("")) {
                bind.arrow.setVisibility(View.VISIBLE);
                bind.arrow.setIcon(AppUtil.getIconFromCode(appConfig.getNavigationDrawerItemsArrow().trim()));
                bind.arrow.setColorFilter(AppUtil.parseColor(appConfig.getNavigationDrawerItemsArrowColor()), PorterDuff.Mode.SRC_IN);
            } else {
                bind.arrow.setVisibility(View.GONE);
            }

            AppUtil.setupBubble(
                    item.getIntentType(),
                    rootConfig,
                    offlineDAO,
                    bind.bubble,
                    appConfig.getBubbleColorNavDrawer(),
                    appConfig.getBubbleTextColorNavDrawer(),
                    fontHolder,
                    appConfig.getBubbleSizeInNavigationDrawer()
            );

            bind.navRowClick.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    // Drawer clicks decrypt the stored intent data first, like bottom bar clicks.
                    DecryptDataAndLunchIntentMaker(item.getIntentType(), item.getIntentData());
                }
            });

            this.bind.drawer.navItemsHolder.addView(bind.getRoot());
        }


    }

    /**
     * The exit path shared by every back-press branch. "1" finishes the whole task with
     * finishAffinity. Any other value moves the task to the background and keeps the activity
     * alive.
     */
    private void DecideToCloseApp() {
        if (appConfig.getFullyKillAppWhenExit().trim().equals("1")) {
            finishAffinity();
        } else {
            moveTaskToBack(true);
        }

    }

    /**
     * Decrypts the stored intent data and only then runs the action with the plain result. On a
     * decryption error the tap has no effect. It needs stringParser, which exists only after
     * OnlineDAO completes.
     */
    private void DecryptDataAndLunchIntentMaker(final String intentName, final String itemIntentData) {
        stringParser.decryptAsync(itemIntentData, new NativeStringParser.ParseCallback() {
            @Override
            public void onSuccess(String result) {
                new PostActionHandler(bind.drawerLayout, activity, rootConfig, offlineDAO).handleAction(intentName, result);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Leaves the splash, then runs the startup checks in a fixed order: VPN, under construction,
     * force login, update, intro. With waitingForSplashAnimation it waits the configured splash
     * time (2000 ms when not numeric) before animating. Otherwise it hides the splash at once.
     */
    private void EnterAppMainMenu(final boolean waitingForSplashAnimation) {
        bind.main.splash1.setVisibility(View.GONE);
        if (waitingForSplashAnimation) {
            int time = AppUtil.parseIntOrDefault(2000, appConfig.getSplashWaitTime());   //check and set default value if not exist
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The delayed run can fire after the user has left, and this check keeps it
                    // from touching the views of a destroyed activity.
                    if (!activity.isDestroyed()) {
                        try {
                            // If the transition throws, the splash is simply hidden and the home
                            // shown, so the checks below still run.
                            HideSplash2WithAnimate();
                        } catch (Exception e) {
                            bind.main.splash2.setVisibility(View.GONE);
                            bind.main.root.setVisibility(View.VISIBLE);
                        }
                        CheckForVpnConnection();
                        // The under-construction check runs before the force-login check, so a
                        // user who is not an admin and not logged in can get both the overlay and
                        // the force-login dialog.
                        CheckForAppIsUnderConstruction();
                        CheckForForceLoginDialogAndRedirect();
                        CheckForUpdateDialog();
                        CheckForShowsIntro();
                    }
                }
            }, time);
        } else {
            // The immediate path applies the drawer lock from config itself, because
            // HideSplash2WithAnimate, which normally does it, is not called here.
            bind.main.splash2.setVisibility(View.GONE);
            bind.main.root.setVisibility(View.VISIBLE);
            if (appConfig.getNavigationDrawerActive().equals("0")) {
                bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            CheckForVpnConnection();
            CheckForAppIsUnderConstruction();
            CheckForForceLoginDialogAndRedirect();
            CheckForUpdateDialog();
            CheckForShowsIntro();
        }
    }


    /**
     * On API 33 and later, asks for POST_NOTIFICATIONS with request code 100991 when it is not yet
     * granted. This class does not override onRequestPermissionsResult.
     */
    private void GetAndroid13NotificationPermisson() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, (Manifest.permission.POST_NOTIFICATIONS)) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100991);
            }
        }
    }


    /**
     * Turbo load runs only when online. Swipe refresh is disabled while the config reloads and
     * restored from config on success or error. With the activity alive, the result is stored,
     * becomes current and the whole UI is rebuilt. After destroy, the result is only stored.
     * getForceLogout 1 calls offlineDAO.setUserId("") in both cases.
     */
    private void GetAppConfigDataIfTurboLoadIsOn() {
        if (appConfig.getAppTurboLoadInHome().equals("1")) {
            // The stored user id is what the config request is sent with.
            String email = offlineDAO.getUserId();
            if (AppUtil.isInternetConnected(context)) {
                bind.main.swipeLayout.setEnabled(false);
                onlineDAO.loadRootConfig(email, new OnlineDAO.AppConfigListener() {
                    @Override
                    public void onSuccess(RootConfig result) {
                        if (!activity.isDestroyed()) {
                            offlineDAO.setUserName(result.getUserShowName());
                            offlineDAO.a.h(result.toJson());
                            if (result.getForceLogout() == 1) {
                                AppUtil.showSnackbar(appConfig, activity, bind.drawerLayout, (appTexts.getForceLogoutHappened()));
                                offlineDAO.setUserId("");
                            }
                            rootConfig = result;
                            appConfig = rootConfig.getAppConfig();
                            // The swipe refresh is re-enabled from the new appConfig before the
                            // rebuild, unless its home swipe flag is "0".
                            bind.main.swipeLayout.setEnabled(!appConfig.getHomeSwipeToRefresh().trim().equals("0"));
                            RefreshEveryThingWhenRootConfigChanges("GetAppConfigDataIfTurboLoadIsOn");
                        } else {
                            // After destroy, the result is kept through offlineDAO.saveRootConfig,
                            // so a later launch can start from it.
                            offlineDAO.saveRootConfig(result);
                            if (result.getForceLogout() == 1) {
                                offlineDAO.setUserId("");
                            }
                        }
                    }

                    @Override
                    public void onError3(SimpleError error) {
                        if (!activity.isDestroyed()) {
                            bind.main.swipeLayout.setEnabled(!appConfig.getHomeSwipeToRefresh().trim().equals("0"));
                        }
                    }
                });
            }
        }
    }


    /**
     * While the splash is active, the drawer stays locked closed whatever the config says, until
     * HideSplash2WithAnimate or EnterAppMainMenu sets its lock mode. A create right after a theme
     * switch keeps the lock mode already set in onCreate. A disabled drawer hides the menu icon as
     * INVISIBLE, so the icon keeps its space in the bar.
     */
    private void HandleFirstInitNavDrawerFunctionality() {
        // The menu icon goes INVISIBLE rather than GONE when the drawer is off, which keeps the
        // action bar title from shifting.
        if (appConfig.getSplashActive().equals("1")) {
            if (!recreate_just_for_theme_switch) {
                bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            if (appConfig.getNavigationDrawerActive().equals("0")) {
                bind.main.menuIcon.setVisibility(View.INVISIBLE);
            } else {
                bind.main.menuIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (appConfig.getNavigationDrawerActive().equals("0")) {
                bind.main.menuIcon.setVisibility(View.INVISIBLE);
                bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                bind.main.menuIcon.setVisibility(View.VISIBLE);
                bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
        // Toggles the drawer from its current open state, using the start edge so it follows the
        // layout direction.
        bind.main.menuIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                if (bind.drawerLayout.isDrawerOpen(bind.drawer.drawerMenuLayout)) {
                    bind.drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    bind.drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }


    /**
     * Runs the deep action from the launch extras 1500 ms after being scheduled from onComplete,
     * and only while the activity is alive. The intent data is used as given, without decryption.
     */
    private void HandleSchemeIntentIfPresent() {
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                if (!activity.isDestroyed()) {
                    if (!schemeIntentType.equals("")) {
                        new PostActionHandler(bind.drawerLayout, activity, rootConfig, offlineDAO).handleAction(schemeIntentType, schemeIntentData);
                    }
                }
            }
        }, 1500);
    }


    /**
     * Picks the splash path. A theme-switch recreate and a disabled splash both go straight to the
     * home. In "img" mode the full-screen image is loaded with Glide and the home is entered
     * through the timed animation once the image is ready, or at once if loading fails. Any other
     * mode shows the simple splash and uses the timed animation.
     */
    private void HandleSplashScreenMode() {
        if (recreate_just_for_theme_switch) {
            EnterAppMainMenu(false);
        } else {
            if (appConfig.getSplashActive().equals("1")) {
                if (appConfig.getSplashScreenMode().equals("img")) {

                    bind.main.splash1.setVisibility(View.VISIBLE);
                    bind.main.splash2.setVisibility(View.VISIBLE);
                    bind.main.splashSimple.setVisibility(View.GONE);
                    bind.main.splashFullscreen.setVisibility(View.VISIBLE);

                    // applyDefaultRequestOptions sets the configured caching options on this
                    // RequestManager before the load is built.
                    RequestManager reqManager = Glide.with(context);
                    reqManager.applyDefaultRequestOptions(AppUtil.getImageRequestOptions(context, appConfig.getImageCaching()));
                    // Both callbacks return false, so Glide still delivers the result to the
                    // target as usual, setting the image or its error drawable.
                    reqManager.load(appConfig.getSplashScreenImg()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e2, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // splash2 is made visible first, and then EnterAppMainMenu(false)
                            // hides it right away, so a failed image never delays the home.
                            bind.main.splash2.setVisibility(View.VISIBLE);
                            EnterAppMainMenu(false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable o, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            bind.main.splash2.setVisibility(View.VISIBLE);
                            EnterAppMainMenu(true);
                            return false;
                        }
                    }).into(bind.main.splash2Background);
                } else {
                    bind.main.splash2.setVisibility(View.VISIBLE);
                    bind.main.splashSimple.setVisibility(View.VISIBLE);
                    bind.main.splashFullscreen.setVisibility(View.GONE);
                    EnterAppMainMenu(true);
                }
            } else {
                EnterAppMainMenu(false);
            }
        }
    }


    /**
     * Applies the configured drawer lock, then animates splash2 away. Circle transitions reveal
     * realHomePage, while the others take root as the incoming view.
     */
    private void HideSplash2WithAnimate() {
        if (appConfig.getNavigationDrawerActive().equals("0")) {
            bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        // The duration is the configured number of milliseconds when numeric. For example "600"
        // gives 600 ms, while empty or "fast" gives 1000 ms.
        final int duration = AppUtil.isNumeric(appConfig.getSplashTransitionDuration()) ? Integer.parseInt(appConfig.getSplashTransitionDuration()) : 1000;

        switch (appConfig.getSplashTransitionType()) {
            case "slideup":
                AppUtil.slideOutTransition("up", duration, bind.main.splash2, bind.main.root);
                break;
            case "circle":
                AppUtil.circleTransition(bind.main.splash2, bind.main.realHomePage, duration);
                break;
            case "random":
                // randomBetween(1, 7) picks one of seven transitions. The default case also uses
                // fade-zoom, so any out-of-range value behaves like case 7.
                switch (AppUtil.randomBetween(1, 7)) {
                    case 1:
                        AppUtil.circleTransition(bind.main.splash2, bind.main.realHomePage, duration);
                        break;
                    case 2:
                        AppUtil.fadeTransition(bind.main.splash2, bind.main.root, duration);
                        break;
                    case 3:
                        AppUtil.slideOutTransition("up", duration, bind.main.splash2, bind.main.root);
                        break;
                    case 4:
                        AppUtil.slideOutTransition("down", duration, bind.main.splash2, bind.main.root);
                        break;
                    case 5:
                        AppUtil.slideOutTransition("left", duration, bind.main.splash2, bind.main.root);
                        break;
                    case 6:
                        AppUtil.slideOutTransition("right", duration, bind.main.splash2, bind.main.root);
                        break;
                    case 7:
                        AppUtil.fadeZoomTransition(bind.main.splash2, bind.main.root, duration);
                        break;
                    default:
                        AppUtil.fadeZoomTransition(bind.main.splash2, bind.main.root, duration);
                        break;

                }
                break;
            case "slidedown":
                AppUtil.slideOutTransition("down", duration, bind.main.splash2, bind.main.root);
                break;
            case "slideleft":
                AppUtil.slideOutTransition("left", duration, bind.main.splash2, bind.main.root);
                break;
            case "fade":
                AppUtil.fadeTransition(bind.main.splash2, bind.main.root, duration);
                break;
            case "fadezoom":
                AppUtil.fadeZoomTransition(bind.main.splash2, bind.main.root, duration);
                break;
            case "slideright":
                AppUtil.slideOutTransition("right", duration, bind.main.splash2, bind.main.root);
                break;
            default:
                // Unknown or empty transition types use fade-zoom.
                AppUtil.fadeZoomTransition(bind.main.splash2, bind.main.root, duration);
                break;
        }
    }


    /**
     * Creates one ExoPlayer for an audio block, wires its end and error events and the
     * VoicePlayer's play/pause and seek callbacks, and appends both objects to vps and audios. The
     * caller passes voice_counter and increments it afterwards, which keeps each index equal to
     * the list position.
     */
    @OptIn(markerClass = UnstableApi.class)
    private void InitializeAndSetCallBacksAndAddToListVoicePlayer(VoicePlayer voicePlayer, AudioVal v, final int audio_counter) {

        // Create the player
        ExoPlayer player1 = new ExoPlayer.Builder(activity).build();
        // Set the media item to be played.
        player1.setMediaItem(MediaItem.fromUri(v.getAudioUrl()));


        // Add a listener
        player1.addListener(new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // At the end of playback every voice player goes to the paused look and musicEnded
                // is set, so the next tap starts from the beginning.
                if (playbackState == Player.STATE_ENDED) {//After music file ends
                    changePlayPauseIcons(audio_counter, true);
                    musicEnded = true;
                }
            }

            @Override
            public void onPlayerError(PlaybackException playbackException) {
                Player.Listener.super.onPlayerError(playbackException);
                // A playback error shows a warning line on this player only, with the exception
                // text followed by the no-internet text.
                voicePlayer.binding.warn.setVisibility(View.VISIBLE);
                voicePlayer.binding.warn.setText((playbackException) + " (" + appTexts.getErrorNoInternet() + ")");
            }
        });


        player1.setPauseAtEndOfMediaItems(true);

        // Prepare the player.
        player1.prepare();

        voicePlayer.setPlayPauseCallBack(new VoicePlayer.PlayPauseCallBack() {

            @Override
            public void onPlayPause(int pos) {
                // The tapped player becomes the tracked one, and then every video and every other
                // audio is paused, so only one medium plays at a time.
                currentPlayingAudioPos = audio_counter;//We save current playing item id

                pauseAllVideos();
                pauseAllAudiosButCurrentPos(currentPlayingAudioPos);

                // Three cases. After an end, the tapped player restarts from 0. A playing player
                // pauses. A paused player resumes. changePlayPauseIcons with true shows every
                // player paused, while false marks pos as playing.
                if (musicEnded) {
                    changePlayPauseIcons(pos, false);
                    player1.seekTo(0);
                    player1.play();
                } else if (player1.isPlaying()) {
                    changePlayPauseIcons(pos, true);
                    player1.pause();
                } else {
                    changePlayPauseIcons(pos, false);
                    player1.play();
                }
            }

        });
        voicePlayer.setSeekChangeCallBack(new VoiceSeekListener(player1));
        voicePlayer.setup(activity, v, isDark, appConfig, fontHolder, audio_counter);

        vps.add(voicePlayer);
        audios.add(player1);
    }

    /**
     * Loads the chosen logo into actionbarImg with the configured caching options. A failed load
     * hides the image and brings back the text title.
     */
    private void LoadHeaderLogo(String logoUrl) {
        RequestManager reqManager = Glide.with(this.context);
        reqManager.applyDefaultRequestOptions(AppUtil.getImageRequestOptions(this.context, appConfig.getImageCaching()));
        reqManager.load(logoUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e2, Object model, Target<Drawable> target, boolean isFirstResource) {

                bind.main.actionbarImg.setVisibility(View.GONE);
                bind.main.actionbarTitle.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable o, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Drawable drawable = (Drawable) o;
                return false;
            }
        }).into(bind.main.actionbarImg);
    }

    /**
     * Starts a loop that updates the tracked audio's seek bar and time label once per second. Each
     * tick reposts itself even when nothing plays, and only onDestroy, by clearing mHandler, ends
     * it.
     */
    private void LoadSeekBarRefreshSystem() {
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {

                if (currentPlayingAudioPos != -1) {
                    if (audios.get(currentPlayingAudioPos) != null) {
                        if (audios.get(currentPlayingAudioPos).isPlaying()) {
                            musicEnded = false;

                            int pos = 0;
                            try {
                                // Positions and durations are whole seconds, because the cast to
                                // int binds before the division. For example 125300 ms gives 125.
                                pos = (int) audios.get(currentPlayingAudioPos).getCurrentPosition() / 1000;
                            } catch (Exception e) {

                            }

                            // The first tick after playback begins enables the seek bar and swaps
                            // the loading indicator for the play/pause button.
                            if (!vps.get(currentPlayingAudioPos).binding.voiceseek.isEnabled()) {
                                vps.get(currentPlayingAudioPos).binding.voiceseek.setEnabled(true);
                            }
                            if (vps.get(currentPlayingAudioPos).binding.loading.getVisibility() == View.VISIBLE) {
                                vps.get(currentPlayingAudioPos).binding.loading.setVisibility(View.GONE);
                                vps.get(currentPlayingAudioPos).binding.playpause.setVisibility(View.VISIBLE);
                            }

                            vps.get(currentPlayingAudioPos).setPlayingState();

                            vps.get(currentPlayingAudioPos).binding.voiceseek.setProgress(pos);

                            // The seek bar max follows the duration on every tick, so it is
                            // corrected once the player knows the real length.
                            int dur = (int) audios.get(currentPlayingAudioPos).getDuration() / 1000;
                            vps.get(currentPlayingAudioPos).binding.voiceseek.setMax(dur);

                            // Example: dur 245 gives minutes 4 and seconds 5, and pos 65 gives 1
                            // and 5. Each part goes through AppUtil.twoDigits, and the current
                            // time comes before the total, four spaces apart.
                            int durationInMinutesRounded = dur / 60;
                            int durationInSeconds = dur % 60;

                            int posM = pos / 60;
                            int posS = pos % 60;

                            String minStr = AppUtil.twoDigits(durationInMinutesRounded);
                            String sec = AppUtil.twoDigits(durationInSeconds);
                            String currentMin = AppUtil.twoDigits(posM);
                            String currentS = AppUtil.twoDigits(posS);

                            String totalTime = ir.tapsell.plus.StyleHelper.joinStrings(minStr, ":", sec);
                            String currentTime = ir.tapsell.plus.StyleHelper.joinStrings(currentMin, ":", currentS);
                            vps.get(currentPlayingAudioPos).binding.totaltime.setText(currentTime + "    " + totalTime);
                        }
                    }
                }
                // Reposting from inside run keeps the loop going. The very first run happens
                // synchronously when onCreate calls LoadSeekBarRefreshSystem.
                mHandler.postDelayed(this, 1000);
            }
        };
        mRunnable.run();
    }

    /**
     * Turns one block into a view and adds it to root, which is either the home list or a group
     * column. The key selects a value class that parses the block's inner JSON via fromJson, and a
     * PostBuilder maker (or a local one for audio, video and group) builds the view. An unknown
     * key gets a text row naming it. Any exception adds an error row in its place, so one bad
     * block never stops the others.
     */
    private void MajorisContentBuilderBlockJsonRenderer(String blockfieldname, JsonObject blockData, LinearLayout root) {


        View v = null;
        try {
            if (blockfieldname.equals("title")) {

                TitleVal val = TitleVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeTitle(val).getView();


            } else if (blockfieldname.equals("text")) {

                TextVal val = TextVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeText(val).getView();

            } else if (blockfieldname.equals("text2")) {

                Text2Val val = Text2Val.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeText2(val).getView();


            } else if (blockfieldname.equals("image")) {
                ImageVal val = ImageVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeImage(val);
            } else if (blockfieldname.equals("image_raw")) {
                ImageVal val = ImageVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeImageRaw(val);
            } else if (blockfieldname.equals("space")) {


                SpaceVal val = SpaceVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeSpace(val);
            } else if (blockfieldname.equals("image_zoom")) {
                ImageZoomVal val = ImageZoomVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeImageZoom(val);
            } else if (blockfieldname.equals("image_dual")) {
                ImageDualVal val = ImageDualVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeImageDual(val);
            } else if (blockfieldname.equals("image_slider")) {
                ImageSliderVal val = ImageSliderVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeImageSlider(val);
            } else if (blockfieldname.equals("table")) {
                TableVal val = TableVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeTable(val).getView();
            } else if (blockfieldname.equals("audio")) {


                v = inflater.inflate(R.layout.home_item_space, null);
                AudioVal v_audio = AudioVal.fromJson(blockData.get(blockfieldname).toString());

                VoicePlayer voicePlayer = new VoicePlayer(activity);
                // The player is registered at index voice_counter, and the counter rises only
                // after the wrapper is added. The audio block adds its own padded wrapper to root,
                // which is why the common addView at the end skips "audio".
                InitializeAndSetCallBacksAndAddToListVoicePlayer(voicePlayer, v_audio, voice_counter);
                //in this layout we should write margin and padding

                LinearLayout wrapperLayout = new LinearLayout(activity);
                wrapperLayout.setOrientation(LinearLayout.VERTICAL);

                // The bottom padding comes from the block's bottom margin and the page's vertical
                // spacing. The side padding comes from the block margin and the page padding.
                int marginBottomPx = AppUtil.getBottomMarginPx(v_audio.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
                int paddingSides = AppUtil.getHorizontalMarginPx(v_audio.getMargin(), appConfig.getPostPadding());
                wrapperLayout.addView(voicePlayer);
                wrapperLayout.setPadding(paddingSides,
                        0,
                        paddingSides,
                        marginBottomPx);
                root.addView(wrapperLayout);
                voice_counter++;
            } else if (blockfieldname.equals("button")) {
                ButtonVal val = ButtonVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeButton(val).getView();
            } else if (blockfieldname.equals("button_dual")) {
                ButtonDualVal val = ButtonDualVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeButtonDual(val).getView();
            } else if (blockfieldname.equals("pollloader")) {
                PollLoaderVal val = PollLoaderVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makePollLoader(val);
            } else if (blockfieldname.equals("formloader")) {
                FormLoaderVal val = FormLoaderVal.fromJson(blockData.get(blockfieldname).toString());
                String formId = val.getId();
                // A formloader is drawn as a full-width button with fixed colors, radius and
                // padding. It has intent type 138 with the form id as data, and its label comes
                // from Qn.c with a fixed prefix and the id.
                String json = "{\"visible_for\":\"all\",\"margin_bottom\":\"\",\"margin\":\"\",\"intent_data\":\"" + formId + "\",\"background_color\":\"#1976D2\",\"color\":\"#FFFFFF\",\"intent_type\":\"138\",\"icon_code\":\"\",\"radius\":\"8\",\"button_data\":\"" + Qn.c("\u0641\u0631\u0645 ", formId) + "\",\"custom_class\":\"\",\"gravity\":\"center\",\"btn_full_width\":\"1\",\"padding\":\"12\"}";
                ButtonVal button_val = ButtonVal.fromJson(json);
                v = postBuilder.makeButton(button_val).getView();
            } else if (blockfieldname.equals("video")) {


                VideoVal val = VideoVal.fromJson(blockData.get(blockfieldname).toString());
                // The counter passed here becomes the player's index in videos and the suffix of
                // its view tags.
                v = VideoViewMaker(val, video_counter);
                video_counter++;
            } else if (blockfieldname.equals("notif")) {
                NotifVal val = NotifVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeNotif(val);
            } else if (blockfieldname.equals("date")) {
                DateVal val = DateVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeDate(val);
            } else if (blockfieldname.equals("account")) {
                AccountVal val = AccountVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeAccount(val);
            } else if (blockfieldname.equals("grid")) {
                GridVal val = GridVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeGrid(val);
            } else if (blockfieldname.equals("text_button")) {
                TextButtonVal val = TextButtonVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeTextButton(val);
            } else if (blockfieldname.equals("line_posts_byids")) {
                LinePostByIdsVal val = LinePostByIdsVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeLinePostsByIds(val);
            } else if (blockfieldname.equals("line_posts_bycat")) {
                LinePostByCatVal val = LinePostByCatVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeLinePostsByCat(val);
            } else if (blockfieldname.equals("line_posts_bytype")) {
                LinePostByTypeVal val = LinePostByTypeVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeLinePostsByType(val);
            } else if (blockfieldname.equals("line_cats_bycat")) {
                LineCatsByCatVal val = LineCatsByCatVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeLineCatsByCat(val);
            } else if (blockfieldname.equals("post_slider")) {
                PostSliderVal val = PostSliderVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makePostSlider(val);
            } else if (blockfieldname.equals("image_quad")) {
                ImageQuadVal val = ImageQuadVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeImageQuad(val);
            } else if (blockfieldname.equals("video_aparat")) {
                VideoAparatVal val = VideoAparatVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeVideoAparat(val);
            } else if (blockfieldname.equals("html")) {
                HtmlVal val = HtmlVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeHtml(val);
            } else if (blockfieldname.equals("timer")) {
                TimerVal val = TimerVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeTimer(val);
            } else if (blockfieldname.equals("map")) {
                MapVal val = MapVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeMap(val);
            } else if (blockfieldname.equals("text_image")) {
                TextImageVal val = TextImageVal.fromJson(blockData.get(blockfieldname).toString());
                v = postBuilder.makeTextImage(val);
            } else if (blockfieldname.equals("group")) {
                GroupVal val = GroupVal.fromJson(blockData.get(blockfieldname).toString());
                // Groups recurse: GroupMaker sends each column's blocks back through this method.
                v = GroupMaker(val);
            } else {
                // Unknown keys show a plain text row naming the key, tinted with the environment
                // text color.
                v = inflater.inflate(R.layout.post_item_text, null);
                TextView txtTitle = v.findViewById(R.id.text);

                txtTitle.setText("Not Supported Type Key: " + blockfieldname);

                txtTitle.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5));
            }
            if (!blockfieldname.equals("audio")) {
                root.addView(v);
            }

        } catch (Exception e2) {
            // The error row shows the block key with a fixed message, whatever the cause. The real
            // exception message goes to the log under the tag EXXP2233.
            Log.e("EXXP2233", String.valueOf(e2.getMessage()));
            View v2 = inflater.inflate(R.layout.post_item_text, null);
            TextView txtTitle2 = v2.findViewById(R.id.text);

            txtTitle2.setText(blockfieldname + " Error: " + "Empty Json, please enter data in json");

            SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 5, txtTitle2);

            root.addView(v2);
        }

    }

    /**
     * Shows the update dialog with the version name and changelog for whichever market vals.a
     * matches. A forced dialog cannot be cancelled and shows the exit text on its secondary
     * button, while an optional one can be cancelled and offers a later choice.
     */
    private void MakeUpdateDialog(boolean isForceUpdate) {
        String currentVersionNameRequest = "";
        String changelogRequest = "";
        if (vals.a.equals(vals.d)) {
            currentVersionNameRequest = appConfig.getCurrentVersionNameBazaar();
            changelogRequest = appConfig.getChangelogBazaar();
        } else if (vals.a.equals(vals.e)) {
            currentVersionNameRequest = appConfig.getCurrentVersionNameMyket();
            changelogRequest = appConfig.getChangelogMyket();
        } else if (vals.a.equals(vals.f)) {
            currentVersionNameRequest = appConfig.getCurrentVersionNameGoogleplay();
            changelogRequest = appConfig.getChangelogGoogleplay();
        } else if (vals.a.equals(vals.g)) {
            currentVersionNameRequest = appConfig.getCurrentVersionNamePrivate();
            changelogRequest = appConfig.getChangelogPrivate();
        } else {
            AppUtil.showSnackbar(appConfig, activity, bind.main.root, ("Target market not supported\n" + vals.a));
        }

        new ArrayList<>();
        new ArrayList<>();
        String darkTheme = PreferenceManager.getDefaultSharedPreferences(activity).getString("DarkTheme", "");
        boolean dialogIsDark;
        // The dialog's dark flag comes straight from the default preferences: any DarkTheme value
        // other than empty or "0" counts as dark.
        if (!darkTheme.equals("") && !darkTheme.equals("0")) {
            dialogIsDark = true;
        } else {
            dialogIsDark = false;
        }
        FontHolder dialogFonts = new FontHolder(activity);
        // exitApp finishes the whole task. openStore runs the configured update action for the
        // same market chosen above, or shows the unsupported-market snackbar.
        r8.UpdateActions updateActions = new r8.UpdateActions() {
            public void exitApp() {
                activity.finishAffinity();
            }

            public void openStore() {
                if (vals.a.equals(vals.d)) {
                    new PostActionHandler(bind.main.root, activity, rootConfig, offlineDAO).handleAction(appConfig.getUpdateButtonIntentTypeBazaar(), appConfig.getUpdateButtonIntentDataBazaar());
                } else if (vals.a.equals(vals.e)) {
                    new PostActionHandler(bind.main.root, activity, rootConfig, offlineDAO).handleAction(appConfig.getUpdateButtonIntentTypeMyket(), appConfig.getUpdateButtonIntentDataMyket());
                } else if (vals.a.equals(vals.f)) {
                    new PostActionHandler(bind.main.root, activity, rootConfig, offlineDAO).handleAction(appConfig.getUpdateButtonIntentTypeGoogleplay(), appConfig.getUpdateButtonIntentDataGoogleplay());
                } else if (vals.a.equals(vals.g)) {
                    new PostActionHandler(bind.main.root, activity, rootConfig, offlineDAO).handleAction(appConfig.getUpdateButtonIntentTypePrivate(), appConfig.getUpdateButtonIntentDataPrivate());
                } else {
                    AppUtil.showSnackbar(appConfig, activity, bind.main.root, ("Target market not supported\n" + vals.a));
                }
            }
        };
        AppConfig dialogConfig = rootConfig.getAppConfig();
        AppText dialogTexts = rootConfig.getAppText();
        String dialogType = dialogConfig.getDialogType();
        int dialogTheme = AppUtil.getDialogTheme(dialogType, dialogIsDark);
        View view = View.inflate(activity, R.layout.dialog_update, null);
        Dialog dialog;
        // The "bottom" type gives a bottom sheet, and any other type gives a full-width plain
        // Dialog.
        if (dialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, dialogTheme);
        } else {
            dialog = new Dialog(activity, dialogTheme);
        }
        dialog.setContentView(view);
        dialog.setCancelable(!isForceUpdate);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogType.equals("bottom")) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout dialogBackground = view.findViewById(R.id.dialog_background);
        IconicsImageView icon = view.findViewById(R.id.icon);
        TextView updateHeader = view.findViewById(R.id.update_header);
        TextView leftBtnText = view.findViewById(R.id.left_btn_text);
        CardView leftBtn = view.findViewById(R.id.left_btn);
        TextView laterText = view.findViewById(R.id.later_tv);
        TextView changelogText = view.findViewById(R.id.changelog_tv);
        TextView desc = view.findViewById(R.id.desc);
        TextView newVersionText = view.findViewById(R.id.new_ver_tv);
        TextView oldVersionText = view.findViewById(R.id.old_ver_tv);
        updateHeader.setTypeface(dialogFonts.getFace(dialogConfig.getFontOfAppEnvironment(), true));
        // Nested TaggedDispatcher.applyFontTypeface calls set the font on the left button, the
        // later text, the changelog, desc and the new version text in turn, each fed the previous
        // call's return value. The outermost result becomes the old version text's typeface.
        oldVersionText.setTypeface(TaggedDispatcher.applyFontTypeface(newVersionText,
                TaggedDispatcher.applyFontTypeface(desc,
                        TaggedDispatcher.applyFontTypeface(changelogText,
                                TaggedDispatcher.applyFontTypeface(laterText, TaggedDispatcher.applyFontTypeface(leftBtnText, dialogFonts.getFace(dialogConfig.getFontOfAppEnvironment(), false), dialogConfig, dialogFonts, false),
                                        dialogConfig, dialogFonts, false), dialogConfig, dialogFonts, false), dialogConfig, dialogFonts, false), dialogConfig, dialogFonts, false));
        icon.setIcon(AppUtil.getIconFromCode(dialogConfig.getUpdateDialogIconCode()));
        icon.setColorFilter(AppUtil.parseColor(dialogConfig.getUpdateDialogIconColor()), PorterDuff.Mode.SRC_IN);
        newVersionText.setText(dialogTexts.getUpdateNew() + " " + currentVersionNameRequest);
        oldVersionText.setText(dialogTexts.getUpdateOld() + " 4.0.1");
        changelogText.setText(changelogRequest);
        changelogText.setTextColor(AppUtil.getThemedTextColor(activity, dialogIsDark, dialogConfig.getDialogTextColor(), 4));
        oldVersionText.setTextColor(AppUtil.getThemedTextColor(activity, dialogIsDark, dialogConfig.getDialogTextColor(), 4));
        newVersionText.setTextColor(AppUtil.getThemedTextColor(activity, dialogIsDark, dialogConfig.getDialogTextColor(), 4));
        updateHeader.setTextColor(AppUtil.getThemedTextColor(activity, dialogIsDark, dialogConfig.getDialogHeaderColor(), 4));
        updateHeader.setText(dialogTexts.getUpdateHeaderText());
        leftBtnText.setText(dialogTexts.getUpdateButton());
        dialogBackground.setBackground(AppUtil.getDialogBackground(dialogConfig, activity, dialogIsDark));
        laterText.setTextColor(AppUtil.getThemedTextColor(activity, dialogIsDark, "#606060", 2));
        leftBtn.setCardBackgroundColor(AppUtil.parseColor(dialogConfig.getDialogPositiveBtnColor()));
        leftBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogConfig.getAppEnvironmentCardRadius())));
        // The forced dialog uses the dedicated force text color for desc, while the optional one
        // uses the normal dialog text color.
        if (isForceUpdate) {
            desc.setTextColor(AppUtil.getThemedTextColor(activity, dialogIsDark, dialogConfig.getUpdateForceTextColor(), 4));
            desc.setText(dialogTexts.getUpdateDescriptionForceText());
            laterText.setText(dialogTexts.getAppExist());
        } else {
            desc.setTextColor(AppUtil.getThemedTextColor(activity, dialogIsDark, dialogConfig.getDialogTextColor(), 4));
            desc.setText(dialogTexts.getUpdateDescriptionNormalText());
            laterText.setText(dialogTexts.getMaybeLater());
        }
        laterText.setOnClickListener(new r8(dialog, updateActions, isForceUpdate));
        leftBtnText.setOnClickListener(new s8(dialog, updateActions, isForceUpdate));
        if (dialog.getWindow() != null) {
            if (dialogConfig.getAppLayoutsDirection().equals("rtl")) {
                SwitchDelegate.setDialogLayoutDirection(dialog, 1);
            } else {
                SwitchDelegate.setDialogLayoutDirection(dialog, 0);
            }
        }
        dialog.show();
    }

    /**
     * Repeats the bubble setup for the three action bar icons and, when the bottom bar is active
     * with at least three items, for each used bottom slot, with the same arguments that
     * CreateActionBar and CreateBottomBar use. Drawer row bubbles are set up by CreateNavDrawer
     * itself.
     */
    private void RefreshBubbles() {


        AppUtil.setupBubble(
                appConfig.getActionBarOptionIntentType(),
                rootConfig,
                offlineDAO,
                bind.main.bubble,
                appConfig.getBubbleColorActionBar(),
                appConfig.getBubbleTextColorActionBar(),
                fontHolder,
                appConfig.getBubbleSizeInActionBar()
        );

        AppUtil.setupBubble(
                appConfig.getActionBarOption2IntentType(),
                rootConfig,
                offlineDAO,
                bind.main.bubble2,
                appConfig.getBubbleColorActionBar(),
                appConfig.getBubbleTextColorActionBar(),
                fontHolder,
                appConfig.getBubbleSizeInActionBar()
        );

        AppUtil.setupBubble(
                appConfig.getActionBarOption3IntentType(),
                rootConfig,
                offlineDAO,
                bind.main.bubble3,
                appConfig.getBubbleColorActionBar(),
                appConfig.getBubbleTextColorActionBar(),
                fontHolder,
                appConfig.getBubbleSizeInActionBar()
        );


        if (appConfig.getBottombarActive().trim().equals("1")) {

            List<BottombarItemsItem> items = rootConfig.getBottombarItems();
            // Uses the same minimum of three items as CreateBottomBar. With fewer, the bar is
            // hidden and its bubbles are left alone.
            if (items.size() >= 3) {
                int count = items.size();
                for (int index = 0; index < count; index++) {
                    BottombarItemsItem item = items.get(index);
                    switch (index) {
                        case 0:


                            AppUtil.setupBubble(
                                    item.getIntentType(),
                                    rootConfig,
                                    offlineDAO,
                                    bind.main.b1Bubble,
                                    appConfig.getBubbleColorBottomBar(),
                                    appConfig.getBubbleTextColorBottomBar(),
                                    fontHolder,
                                    appConfig.getBubbleSizeInBottomBar()
                            );

                            break;
                        case 1:

                            AppUtil.setupBubble(
                                    item.getIntentType(),
                                    rootConfig,
                                    offlineDAO,
                                    bind.main.b2Bubble,
                                    appConfig.getBubbleColorBottomBar(),
                                    appConfig.getBubbleTextColorBottomBar(),
                                    fontHolder,
                                    appConfig.getBubbleSizeInBottomBar()
                            );

                            break;
                        case 2:

                            AppUtil.setupBubble(
                                    item.getIntentType(),
                                    rootConfig,
                                    offlineDAO,
                                    bind.main.b3Bubble,
                                    appConfig.getBubbleColorBottomBar(),
                                    appConfig.getBubbleTextColorBottomBar(),
                                    fontHolder,
                                    appConfig.getBubbleSizeInBottomBar()
                            );

                            break;
                        case 3:

                            AppUtil.setupBubble(
                                    item.getIntentType(),
                                    rootConfig,
                                    offlineDAO,
                                    bind.main.b4Bubble,
                                    appConfig.getBubbleColorBottomBar(),
                                    appConfig.getBubbleTextColorBottomBar(),
                                    fontHolder,
                                    appConfig.getBubbleSizeInBottomBar()
                            );

                            break;
                        case 4:

                            AppUtil.setupBubble(
                                    item.getIntentType(),
                                    rootConfig,
                                    offlineDAO,
                                    bind.main.b5Bubble,
                                    appConfig.getBubbleColorBottomBar(),
                                    appConfig.getBubbleTextColorBottomBar(),
                                    fontHolder,
                                    appConfig.getBubbleSizeInBottomBar()
                            );

                            break;
                    }
                }
            }
        }
    }


    /** Rebuilds the screen after RootConfigCallback stored a new root config. */
    public static void callRefreshEverythingWhenRootConfigChanges(MainActivity mainActivity, String caller) {
        mainActivity.RefreshEveryThingWhenRootConfigChanges(caller);
    }

    /**
     * Rebuilds in a fixed order: background, action bar, bottom bar, home feed, drawer, then
     * bubbles. CreateMainMenu inside it releases the old players and creates a new PostBuilder
     * with the current isDark and config.
     */
    private void RefreshEveryThingWhenRootConfigChanges(String caller) {
        SetBackground();
        CreateActionBar();
        CreateBottomBar();
        CreateMainMenu();
        CreateNavDrawer();
        RefreshBubbles();
    }


    /**
     * A background image longer than 2 characters is loaded only in light theme. In dark theme, or
     * without an image, the root gets the themed home background color instead.
     */
    private void SetBackground() {
        if (appConfig.getHomeBackgroundImage().length() > 2) {
            if (isDark) {
                bind.main.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getHomeBackgroundColor(), 4));
            } else {

                AppUtil.loadImage(context, appConfig.getHomeBackgroundImage(), bind.main.mainMenuBackgroundImage, appConfig, isDark);
            }
        } else {
            bind.main.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getHomeBackgroundColor(), 4));
        }
    }

    /**
     * Applies the home fullscreen mode and the feed padding. Mode "0" removes the
     * CoordinatorLayout behaviors of both bars, "2" only that of the action bar, and "1" leaves
     * both, so each bar's behavior handling stops wherever it is removed.
     */
    private void SetPaddingToMainRoot() {
        boolean type0 = appConfig.getHomeFullscreen().trim().equals("0");
        boolean type1 = appConfig.getHomeFullscreen().trim().equals("1");
        boolean type2 = appConfig.getHomeFullscreen().trim().equals("2");
        boolean fullmain = appConfig.getNoMainMenuActionBar().trim().equals("1");
        boolean bottombarActive = appConfig.getBottombarActive().trim().equals("1");

        if (type0) {
            CoordinatorLayout.LayoutParams toolbarLayoutParams = (CoordinatorLayout.LayoutParams) bind.main.actionbar.getLayoutParams();
            CoordinatorLayout.LayoutParams bottombarLayoutParams = (CoordinatorLayout.LayoutParams) bind.main.bottombar.getLayoutParams();
            toolbarLayoutParams.setBehavior(null);
            bottombarLayoutParams.setBehavior(null);
        } else if (type2) {
            CoordinatorLayout.LayoutParams toolbarLayoutParams = (CoordinatorLayout.LayoutParams) bind.main.actionbar.getLayoutParams();
            toolbarLayoutParams.setBehavior(null);
        }

        // The padding keeps the feed clear of the bars: 52 dp on top when the action bar is shown
        // and 75 dp at the bottom when the bottom bar is active. With both bars the feed gets 0,
        // 52, 0 and 75.
        if (fullmain) {
            if (bottombarActive) {
                bind.main.mainMenuRoot.setPadding(0, 0, 0, AppUtil.dpToPx(75));
            } else {
                bind.main.mainMenuRoot.setPadding(0, 0, 0, 0);
            }
        } else {

            // The refresh spinner's end offset is set to 72 dp so it stops below the action bar.
            // Without an action bar the default offsets stay.
            bind.main.swipeLayout.setProgressViewOffset(false, 0, AppUtil.dpToPx(72));

            if (bottombarActive) {
                bind.main.mainMenuRoot.setPadding(0, AppUtil.dpToPx(52), 0, AppUtil.dpToPx(75));
            } else {
                bind.main.mainMenuRoot.setPadding(0, AppUtil.dpToPx(52), 0, 0);
            }
        }
    }

    /**
     * After one second, and only while the activity is alive and vals.c is "demo" or "demo_plus",
     * shows a cancellable dialog. Its texts and image come from the string arrays below, joined by
     * AppUtil.joinParts and passed through AppUtil.decodeText. The link target is joined but
     * handed on without decoding.
     */
    private void ShowItsAlmelixAppDialogIfVarIsDemo() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!activity.isDestroyed()) {
                    if (vals.c.equals("demo") || vals.c.equals("demo_plus")) {
                        DialogBuilder dialogBuilder = new DialogBuilder(bind.main.root, activity, rootConfig, offlineDAO);
                        AppConfig dialogConfig = dialogBuilder.rootConfig.getAppConfig();
                        AppText dialogTexts = dialogBuilder.rootConfig.getAppText();
                        String dialogType = dialogConfig.getDialogType();
                        boolean dialogIsDark = dialogBuilder.isDark;
                        int dialogTheme = AppUtil.getDialogTheme(dialogType, dialogIsDark);
                        AppCompatActivity dialogActivity = dialogBuilder.activity;
                        View view = View.inflate(dialogActivity, R.layout.dialog_build_with_almelix_notif, null);
                        Dialog dialog;
                        if (dialogType.equals("bottom")) {
                            dialog = new BottomSheetDialog(dialogActivity, dialogTheme);
                        } else {
                            dialog = new Dialog(dialogActivity, dialogTheme);
                        }
                        dialog.setContentView(view);
                        dialog.setCancelable(true);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        if (!dialogType.equals("bottom")) {
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        LinearLayout dialogBackground = view.findViewById(R.id.dialog_background);
                        ImageView img = view.findViewById(R.id.img);
                        TextView leftBtnText = view.findViewById(R.id.left_btn_text);
                        CardView leftBtn = view.findViewById(R.id.left_btn);
                        TextView desc = view.findViewById(R.id.desc);
                        TextView desc2 = view.findViewById(R.id.desc2);
                        TextView link = view.findViewById(R.id.link);
                        dialogBackground.setBackground(AppUtil.getDialogBackground(dialogConfig, dialogActivity, dialogIsDark));
                        String[] linkTextParts = {"YXBw", "cm9j", "a2V0", "Lmly"};
                        String[] linkParts = {"aHR0", "cHM6", "Ly9h", "cHBy", "b2Nr", "ZXQu", "aXI="};
                        String[] imageParts = {"aHR0cHM6Ly9h", "cHByb2NrZXQu", "aXIvYXNzZXRz", "L2ltZy9hcHByb2NrZXRf",
                                "cG5nX2xvZ28u", "cG5n"};
                        String[] descLine1Parts = {"2KfbjNmG", "INin2b7ZhNuM2YDa", "qduM2LTZhi", "DYqNinINin2LTYq", "tmA2LHYp9qp",
                                "INix2KfbjNmA2q/", "Yp9mG"};
                        String[] descLine2Parts = {"2KfZviDYs9in2LIg", "2KfZviDYsdin2qnYqi", "DYqtmI2YTbjNiv", "INi02K/ZhyDYp9iz2Ko="};
                        String[] desc2Line1Parts = {"2KfbjNmGINm+24zYp9mF", "INio2Ycg2YXZhti42YjYs", "SDYrNmE2Yjar9uM2LHbjCD",
                                "Yp9iyINiz2YjYp9iz2KrZgdi", "n2K/Zh9iM"};
                        String[] desc2Line2Parts = {"2KrZhtmH2Kcg", "2K/YsSDYp9i02KrYsdin2qkg", "2KLYstmF2KfbjNi024wg",
                                "2YbZhdin24zYtCDYr9in2K/Zhy", "DZhduM4oCM2LTZiNiv"};
                        String linkText = AppUtil.joinParts(linkTextParts);
                        String linkTarget = AppUtil.joinParts(linkParts);
                        String imageUrl = AppUtil.joinParts(imageParts);
                        String descLine1 = AppUtil.joinParts(descLine1Parts);
                        String descLine2 = AppUtil.joinParts(descLine2Parts);
                        String desc2Line1 = AppUtil.joinParts(desc2Line1Parts);
                        String desc2Line2 = AppUtil.joinParts(desc2Line2Parts);
                        String fontOfAppEnvironment = dialogConfig.getFontOfAppEnvironment();
                        FontHolder dialogFonts = dialogBuilder.fontHolder;
                        // The nested MessageFormatter.applyFont calls set fonts on the button,
                        // desc and desc2 in turn, and the last result picks the link's face.
                        link.setTypeface(dialogFonts.getFace(MessageFormatter.applyFont(dialogFonts,
                                MessageFormatter.applyFont(dialogFonts, MessageFormatter.applyFont(dialogFonts, fontOfAppEnvironment, false, leftBtnText, dialogConfig), true, desc, dialogConfig),
                                false, desc2, dialogConfig), false));
                        link.setOnClickListener(new G8(dialogBuilder, linkTarget, 0));
                        AppUtil.loadImage(dialogActivity, AppUtil.decodeText(imageUrl), img, dialogConfig, dialogIsDark);
                        desc.setText(AppUtil.decodeText(descLine1) + "\n" + AppUtil.decodeText(descLine2));
                        desc2.setText(AppUtil.decodeText(desc2Line1) + "\n" + AppUtil.decodeText(desc2Line2));
                        desc.setTextColor(AppUtil.getThemedTextColor(dialogActivity, dialogIsDark, dialogConfig.getDialogTextColor(), 4));
                        desc2.setTextColor(AppUtil.parseColor("#C30000"));
                        link.setText(AppUtil.decodeText(linkText));
                        leftBtnText.setText(dialogTexts.getOk());
                        leftBtn.setCardBackgroundColor(AppUtil.parseColor(dialogConfig.getDialogPositiveBtnColor()));
                        leftBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogConfig.getAppEnvironmentCardRadius())));
                        leftBtnText.setTextColor(AppUtil.parseColor(dialogConfig.getAppOnButtonTextColor()));
                        leftBtnText.setOnClickListener(new o8(dialog, 0));
                        if (dialog.getWindow() != null) {
                            if (dialogConfig.getAppLayoutsDirection().equals("rtl")) {
                                SwitchDelegate.setDialogLayoutDirection(dialog, 1);
                            } else {
                                SwitchDelegate.setDialogLayoutDirection(dialog, 0);
                            }
                        }
                        dialog.show();
                    }
                }
            }
        }, 1000);
    }

    /**
     * Reads the counter from sharedPrefDAO.a for show_update_dialog, treating empty as 0. At 0 it
     * shows and passes 1 to sharedPrefDAO.b. When the counter equals N (from config, 3 when not
     * numeric) it shows and passes 1. Otherwise it passes the counter plus one and does not show.
     * With N = 3 the checks go show, skip, skip, show, skip, skip, show.
     */
    private boolean ShowNormalUpdateDialogEveryNTimes() {
        String c = sharedPrefDAO.a("show_update_dialog");
        if (c.equals("")) {
            c = "0";
        }

        int i = Integer.parseInt(c);
        if (i == 0) {
            i++;
            sharedPrefDAO.b("show_update_dialog", (i + ""));
            return true;
        } else {
            if (i == AppUtil.parseIntOrDefault(3, appConfig.getShowUpdateDialogEveryXTime())) {
                sharedPrefDAO.b("show_update_dialog", "1");
                return true;
            } else {
                i++;
                sharedPrefDAO.b("show_update_dialog", (i + ""));
                return false;
            }
        }

    }

    /**
     * Pull-to-refresh is enabled unless the flag is "0". RefreshListener receives this activity.
     */
    private void SwipeRefreshHandler() {
        if (appConfig.getHomeSwipeToRefresh().trim().equals("0")) {
            bind.main.swipeLayout.setEnabled(false);
        } else {
            bind.main.swipeLayout.setEnabled(true);
        }
        bind.main.swipeLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Inflates a video block and creates a paused, looping ExoPlayer for its URL. The views are
     * tagged vpv and vrv followed by the index. The player goes into videos and the value into
     * videoVals at the same index, which the caller keeps equal to video_counter.
     */
    @OptIn(markerClass = UnstableApi.class)
    private View VideoViewMaker(VideoVal val, final int video_counter) {

        View v = inflater.inflate(R.layout.post_item_video, null);
        // Bind the player to the view.
        PlayerView playerView = v.findViewById(R.id.player_view);

        LinearLayout root = v.findViewById(R.id.root);
        CardView player_card = v.findViewById(R.id.player_card);

        // The card radius is the block's radius in dp, so "12" gives 12 dp of rounding.
        int videoRadius = AppUtil.toInt(val.getRadius());
        player_card.setRadius(AppUtil.dpToPx(videoRadius));

        playerView.setTag("vpv" + video_counter);
        root.setTag("vrv" + video_counter);

        // Create a simple ExoPlayer and set it as the player for player view
        ExoPlayer player = new ExoPlayer.Builder(activity).build();

        // The controls hide after 4 s and never appear on their own, but showController displays
        // them once, right after prepare.
        playerView.setControllerShowTimeoutMs(4000);
        playerView.setControllerAutoShow(false);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        player.setMediaItem(MediaItem.fromUri(Uri.parse(val.getVideoUrl())));
        // With playWhenReady false the video stays paused after preparing until the user starts
        // it. REPEAT_MODE_ONE loops the single item, so it never reaches the ended state.
        player.setPlayWhenReady(false);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);

        playerView.setPlayer(player);
        player.prepare();
        playerView.showController();

        player.addListener(new Player.Listener() {

                               @Override
                               public void onVideoSizeChanged(VideoSize videoSize) {
                                   int videoWidth = videoSize.width;
                                   int videoHeight = videoSize.height;
                                   // Example: a 1920 x 1080 video on a 1080 px wide screen at
                                   // density 2 with a 16 dp margin loses 64 px of side padding.
                                   // That leaves 1016 px, for a height of 1080/1920 x 1016 = 571
                                   // px, which is above the 380 px (190 dp) floor and kept. Sizes
                                   // of 0 are ignored until the real size arrives.
                                   if (videoWidth > 0 && videoHeight > 0) {
                                       // full width, height follows the video ratio
                                       int rootPadding = AppUtil.dpStringToPx(val.getMargin()) * 2;
                                       int frameWidth = activity.getResources().getDisplayMetrics().widthPixels;
                                       int videoWidthAfterPadding = frameWidth - rootPadding;

                                       int frameHeight = (int) (((float) videoHeight / (float) videoWidth) * (float) videoWidthAfterPadding);

                                       int min = 190;
                                       int minpx = AppUtil.dpToPx(min);
                                       frameHeight = Math.max(frameHeight, minpx);

                                       ViewGroup.LayoutParams vlayparams = playerView.getLayoutParams();
                                       ViewGroup.LayoutParams vcardlayparams = player_card.getLayoutParams();
                                       vlayparams.width = ((ViewGroup.LayoutParams.MATCH_PARENT));
                                       vlayparams.height = (frameHeight);
                                       vcardlayparams.width = ((ViewGroup.LayoutParams.MATCH_PARENT));
                                       vcardlayparams.height = (frameHeight);
                                       playerView.setLayoutParams(vlayparams);
                                       player_card.setLayoutParams(vcardlayparams);
                                       playerView.requestLayout();
                                       playerView.invalidate();
                                   }
                               }


                               @Override
                               public void onPlaybackStateChanged(int playbackState) {
                               }

                               @Override
                               public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                   // Once the player is ready with playWhenReady true, this video
                                   // becomes the current one, and all audio plus every other video
                                   // pause.
                                   if (playbackState == Player.STATE_READY) {
                                       if (playWhenReady == true) {
                                           currentPlayingVideoPos = video_counter;
                                           pauseAllAudios();
                                           pauseAllVideosButCurrentPos(currentPlayingVideoPos);

                                       }
                                   }
                               }
                           }
        );


        // The custom fullscreen button in the controller layout is hidden for home videos.
        PlayerControlView controlView = playerView.findViewById(androidx.media3.ui.R.id.exo_controller);
        ImageButton b1 = controlView.findViewById(R.id.my_fullscreen);
        b1.setVisibility(View.GONE);


        // The padding follows the same margin rules as the audio wrapper: the block's margins
        // against the page spacing and padding.
        int paddingBottom = AppUtil.getBottomMarginPx(val.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
        int paddingSides = AppUtil.getHorizontalMarginPx(val.getMargin(), appConfig.getPostPadding());
        root.setPadding(paddingSides,
                0,
                paddingSides,
                paddingBottom);

        videos.add(player);
        videoVals.add(val);

        return v;
    }

    /**
     * Shows every voice player as paused, swapping any visible loading indicator for the
     * play/pause button. Unless isUnused is true it then marks pos as playing, so pos must be a
     * valid vps index in that case.
     */
    private void changePlayPauseIcons(int pos, boolean isUnused) {

        for (int i = 0; i < vps.size(); i++) {
            if (vps.get(i).binding.loading.getVisibility() == View.VISIBLE) {
                vps.get(i).binding.loading.setVisibility(View.GONE);
                vps.get(i).binding.playpause.setVisibility(View.VISIBLE);
            }

            vps.get(i).setPausedState();
        }


        if (!isUnused) {
            vps.get(pos).setPlayingState();
        }


    }

    /**
     * Missing extras leave the empty defaults, so HandleSchemeIntentIfPresent then runs nothing.
     */
    private void getIntentFromScheme() {
        Intent intent = getIntent();
        if (intent.hasExtra("scheme_intent_type")) {
            schemeIntentType = intent.getStringExtra("scheme_intent_type");
        }
        if (intent.hasExtra("scheme_intent_data")) {
            schemeIntentData = intent.getStringExtra("scheme_intent_data");
        }
    }

    /**
     * Pauses each player and shows its voice player as paused, relying on audios and vps having
     * the same size. Clearing the tracked index stops the seek refresher from updating any row.
     */
    private void pauseAllAudios() {
        for (int i = 0; i < audios.size(); i++) {
            audios.get(i).pause();
            vps.get(i).setPausedState();
        }
        currentPlayingAudioPos = -1;
    }

    /**
     * Unlike pauseAllAudios, this leaves the icons and the tracked index alone, because the tap
     * handler updates both itself.
     */
    private void pauseAllAudiosButCurrentPos(int currentPlayingPos) {
        for (int i = 0; i < audios.size(); i++) {
            if (i != currentPlayingPos) {
                audios.get(i).pause();
            }
        }
    }

    /**
     * Pauses every video and clears the current index. Called when an audio starts and from
     * onPause.
     */
    private void pauseAllVideos() {
        for (int i = 0; i < videos.size(); i++) {
            videos.get(i).pause();
        }
        currentPlayingVideoPos = -1;
    }

    private void pauseAllVideosButCurrentPos(int currentPlayingPos) {
        for (int i = 0; i < videos.size(); i++) {
            if (i != currentPlayingPos) {
                videos.get(i).pause();
            }
        }

    }

    /**
     * Releases each player but leaves the list entries in place. CreateMainMenu clears the lists
     * right after, while onDestroy leaves them as they are.
     */
    private void releaseAllAudios() {
        for (int i = 0; i < audios.size(); i++) {
            audios.get(i).release();
        }
        currentPlayingAudioPos = -1;
    }

    private void releaseAllVideos() {
        for (int i = 0; i < videos.size(); i++) {
            videos.get(i).release();
        }
        currentPlayingVideoPos = -1;
    }

    /**
     * Visibility rules for drawer items. "no_one" always hides the item and "all" always shows it.
     * "loggedin" hides it when offlineDAO.isLoggedIn() is false, and "guest" hides it when isLoggedIn() is true. The
     * purchase rules look at whether subscribe_orders is blank. The market rules compare vals.a
     * with vals.d to vals.g. An unknown or empty value shows the item.
     */
    private boolean shouldWeSkipThisNavItem(NavdrawerItemsItem item) {
        if (item.getVisibleFor().trim().equals("no_one")) {
            return true;
        }
        if (item.getVisibleFor().trim().equals("all")) {
            return false;
        }
        if (item.getVisibleFor().trim().equals("loggedin")) {
            if (!offlineDAO.isLoggedIn()) {
                return true;
            }
        }
        if (item.getVisibleFor().trim().equals("guest")) {
            if (offlineDAO.isLoggedIn()) {
                return true;
            }
        }
        if (item.getVisibleFor().trim().equals("users_with_no_purchase")) {
            if (!rootConfig.getSubscribeOrders().trim().equals("")) {
                return true;
            }
        }
        if (item.getVisibleFor().trim().equals("users_with_some_purchase")) {
            if (rootConfig.getSubscribeOrders().trim().equals("")) {
                return true;
            }
        }
        if (item.getVisibleFor().trim().equals("except_cafebazaar_users")) {
            if (vals.a == vals.d) {
                return true;
            }
        }
        if (item.getVisibleFor().trim().equals("only_for_cafebazaar_users")) {
            if (vals.a != vals.d) {
                return true;
            }
        }
        if (item.getVisibleFor().trim().equals("except_myket_users")) {
            if (vals.a == vals.e) {
                return true;
            }
        }
        if (item.getVisibleFor().trim().equals("only_for_myket_users")) {
            if (vals.a != vals.e) {
                return true;
            }
        }
        if (item.getVisibleFor().trim().equals("except_googleplay_users")) {
            if (vals.a == vals.f) {
                return true;
            }
        }
        if (item.getVisibleFor().trim().equals("only_for_googleplay_users")) {
            if (vals.a != vals.f) {
                return true;
            }
        }
        if (item.getVisibleFor().trim().equals("except_private_users")) {
            if (vals.a == vals.g) {
                return true;
            }
        }
        if (item.getVisibleFor().trim().equals("only_for_private_users")) {
            if (vals.a != vals.g) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a two-column group. Column 1 gets start_col_share percent of the width as a weight,
     * and column 2 gets the rest. Each column renders its own JSON array through
     * MajorisContentBuilderBlockJsonRenderer. On phones with the vertical flag set, the columns
     * stack and the divider hides.
     */
    public View GroupMaker(GroupVal val) {
        PostItemGroupBinding bind = PostItemGroupBinding.inflate(inflater);


        int col1_share = AppUtil.toInt(val.getStartColShare());
        // The share is a percentage turned into a fraction: 30 gives a weight of 0.3 to column 1
        // and 0.7 to column 2.
        float col1_float_share = (float) col1_share / 100f;

        LinearLayout.LayoutParams col1param = (LinearLayout.LayoutParams) bind.col1.getLayoutParams();
        LinearLayout.LayoutParams col2param = (LinearLayout.LayoutParams) bind.col2.getLayoutParams();

        col1param.weight = col1_float_share;
        col2param.weight = 1.0f - col1_float_share;
        bind.col1.setLayoutParams(col1param);
        bind.col2.setLayoutParams(col2param);

        GradientDrawable llIconbg = new GradientDrawable();
        llIconbg.setCornerRadius(AppUtil.dpStringToPx(val.getRadius()));
        // An empty background color leaves the group transparent. Otherwise the themed variant of
        // the given color is used.
        if (!val.getBackgroundColor().equals("")) {
            llIconbg.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, val.getBackgroundColor(), 4));
        } else {
            llIconbg.setColor(Color.TRANSPARENT);
        }
        bind.innerRoot.setBackground(llIconbg);


        int inner_root_padding = AppUtil.dpToPx(AppUtil.toInt(val.getInnerRootPadding()));
        // Full inner padding goes on top, and half of it on the sides and bottom. For example 16
        // dp at density 2 gives 32 px on top and 16 px elsewhere.
        int inner_root_sided_padding = (int) (((float) inner_root_padding) / 2);

        bind.innerRoot.setPadding(inner_root_sided_padding, inner_root_padding, inner_root_sided_padding, inner_root_sided_padding);

        // Half the gap goes on each column's inner edge. The dp value is halved with integer
        // division first, so 15 dp becomes 7 dp per side and 14 dp in total.
        int space_between_cols = AppUtil.dpToPx(AppUtil.toInt(val.getSpaceBetween()) / 2);

        bind.col1.setPadding(0, 0, space_between_cols, 0);
        bind.col2.setPadding(space_between_cols, 0, 0, 0);

        // The divider shows only for "1". An empty color keeps the layout's own divider color.
        if ("1".equals(val.getDivider())) {
            bind.divider.setVisibility(View.VISIBLE);
            if (!val.getDividerColor().equals("")) {
                bind.divider.setBackgroundColor(AppUtil.parseColor(val.getDividerColor()));
            }
        }
        if ("ltr".equals(val.getDirection())) {
            bind.innerRoot.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            // Any direction other than "ltr", including empty, lays the group out right to left.
            bind.innerRoot.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        if ("center".equals(val.getGravity())) {
            bind.innerRoot.setGravity(Gravity.CENTER);
        } else if ("bottom".equals(val.getGravity())) {
            bind.innerRoot.setGravity(Gravity.BOTTOM);
        } else {
            bind.innerRoot.setGravity(Gravity.TOP);
        }

        /*
         * first we need to deserialize serialized string with gson*/

        Gson gson = new Gson();
        JsonArray array = null;
        try {
            array = JsonParser.parseString(val.getGroupCol1Data()).getAsJsonArray();
        } catch (Exception e) {
            e.getMessage();
            // A bad column array adds an error row to the group root, and that column stays empty.
            // The other column still renders.
            PostRowModel model = postBuilder.makeTextRow("group col1 json is wrong");
            bind.root.addView(model.getView());
        }

        JsonObject block;
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                block = AppUtil.toJsonObject(array.get(i));
                // As on the home list, a non-object row stops that column with a snackbar, while
                // earlier rows stay.
                if (block == null) {
                    AppUtil.showSnackbar(appConfig, activity, this.bind.main.root, ("Wrong Json Row at " + i));
                    break;
                }
                String key = block.keySet().iterator().next();
                // Audio and video blocks inside a column register their players with the same
                // counters and lists as top-level blocks, so pausing and seek tracking cover them
                // too.
                MajorisContentBuilderBlockJsonRenderer(key, block, bind.col1);
            }
        }


        array = null;
        try {
            array = JsonParser.parseString(val.getGroupCol2Data()).getAsJsonArray();
        } catch (Exception e) {
            e.getMessage();
            PostRowModel model = postBuilder.makeTextRow("group col2 json is wrong");
            bind.root.addView(model.getView());
        }

        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                block = AppUtil.toJsonObject(array.get(i));
                if (block == null) {
                    AppUtil.showSnackbar(appConfig, activity, this.bind.main.root, ("Wrong Json Row at " + i));
                    break;
                }
                String key = block.keySet().iterator().next();
                MajorisContentBuilderBlockJsonRenderer(key, block, bind.col2);
            }
        }


        // Stacking happens only when the flag is "1" and AppUtil.isTablet is false. The column gap
        // then becomes bottom padding on column 1.
        if ("1".equals(val.getVerArrangeOnMobile())) {
            if (!AppUtil.isTablet(activity)) {
                bind.innerRoot.setOrientation(LinearLayout.VERTICAL);

                bind.divider.setVisibility(View.GONE);

                bind.col1.setPadding(0, 0, 0, space_between_cols);
                bind.col2.setPadding(0, 0, 0, 0);

                // The new MATCH_PARENT and WRAP_CONTENT params drop the weights set earlier, so
                // each stacked column takes the full width.
                LinearLayout.LayoutParams col1paramNew = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                LinearLayout.LayoutParams col2paramNew = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                bind.col1.setLayoutParams(col1paramNew);
                bind.col2.setLayoutParams(col2paramNew);
            }
        }

        int paddingBottom = AppUtil.getBottomMarginPx(val.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
        int paddingSides = AppUtil.getHorizontalMarginPx(val.getMargin(), appConfig.getPostPadding());

        // The top padding keeps the layout's value, while the sides and bottom come from the block
        // margins.
        bind.root.setPadding(paddingSides,
                bind.root.getPaddingTop(),
                paddingSides,
                paddingBottom);

        return bind.getRoot();
    }

    /**
     * On every touch-down outside the focused EditText's visible area, clears its focus and hides
     * the keyboard. The event is then dispatched as usual, so the tap still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Every result goes to AppUtil.handleActivityResult first. Request 2611 returning RESULT_OK
     * while offlineDAO.isLoggedIn() is true closes the force login dialog. A failure while dismissing is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);

        if (requestCode == 2611) {
            if (resultCode == Activity.RESULT_OK) {
                if (offlineDAO.isLoggedIn()) {
                    if (forceLoginDialog != null) {
                        try {
                            forceLoginDialog.dismiss();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Back first closes an open drawer. Otherwise exit type "0" or any unknown type exits at once,
     * "1" needs a second press within 1800 ms, and "2" asks in a confirm dialog. Every exit goes
     * through DecideToCloseApp, and super is never called, so the default back handling does not
     * run.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        if (bind.drawerLayout.isDrawerOpen(bind.drawer.drawerMenuLayout)) {
            bind.drawerLayout.closeDrawer(bind.drawer.drawerMenuLayout);
        } else {
            if (appConfig.getAppExitType().equals("0")) {
                DecideToCloseApp();
            } else if (appConfig.getAppExitType().equals("1")) {
                if (closeApp) {
                    DecideToCloseApp();
                } else {
                    Toast.makeText(context, appTexts.getAppExitDoubleTap(), Toast.LENGTH_LONG).show();
                }
                // The flag is set after the check, so the first press only shows the toast.
                // Example: a press at 0 ms arms it and a press at 1000 ms exits, while a second
                // press at 2000 ms only shows the toast again.
                closeApp = true;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            closeApp = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1800);
            } else if (appConfig.getAppExitType().equals("2")) {
                // The confirm button runs DecideToCloseApp, while cancel and neutral do nothing
                // and the user stays on the home screen.
                new DialogBuilder(bind.main.root, activity, rootConfig, offlineDAO).showConfirmDialog(
                        true,
                        appTexts.getAppExitDialogTitle(),
                        appTexts.getAppExitDialogDesc(),
                        appTexts.getExit(),
                        appTexts.getCancel(),
                        "",
                        new DialogBuilder.DialogListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                DecideToCloseApp();
                            }

                            @Override
                            public void onNeutral() {
                            }
                        }
                );
            } else {
                DecideToCloseApp();
            }
        }

    }

    /**
     * Order matters. Config and helpers come first, then theme values and isDark, window flags,
     * orientation and layout direction, all before setContentView inflates the views. Next come
     * the splash and the bars. Content needing stringParser waits for OnlineDAO's onComplete,
     * which is also where the home feed, drawer and bottom bar are first built.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;

        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);

        // The stored root config is used as is, and a fresher one arrives only through the turbo
        // reload.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();

        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();

        vps = new ArrayList<>();//For Voice Player
        audios = new ArrayList<>();
        videos = new ArrayList<>();
        videoVals = new ArrayList<>();

        vals = new Co();
        recreate_just_for_theme_switch = false;

        // initial dark theme preference, unless the user changed it
        SharedPrefDAO themePrefs = ir.tapsell.plus.StyleHelper.wrapWindow(activity, activity);
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The two "depend_on_device" values differ only below Q. There the first calls
            // themePrefs.k() and the second passes DarkTheme "0". On Q and later both call
            // themePrefs.l() and follow the night_mode string resource.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    themePrefs.l();
                    // The night_mode string resource is compared with "night" to learn the current
                    // system night mode.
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
                // "yes" calls themePrefs.k(), and any other value passes DarkTheme "0". Both pass
                // DarkThemeByOS "0" to themePrefs.b.
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.k();
            } else {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }
        isDark = sharedPrefDAO.g();

        // follow the system night mode when the OS controls the theme
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean dark = isDark;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // On Q and later, a DarkThemeByOS value other than empty or "0" means the system
            // decides. DarkTheme is rewritten to match the current night mode, and isDark follows
            // it, overriding the value from sharedPrefDAO.g().
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    SwitchDelegate.putStringPreference(defaultSharedPreferences, "DarkTheme", "1");
                    dark = true;
                } else {
                    SwitchDelegate.putStringPreference(defaultSharedPreferences, "DarkTheme", "0");
                    dark = false;
                }
            }
        }
        isDark = dark;

        // status and navigation bars
        SharedPrefDAO windowPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // The status and navigation bars each have three cases. When windowPrefs.g() is true,
        // SwitchDelegate's helper runs. A light-mode flag of "1" gives a white bar with dark
        // icons. Otherwise StyleHelper applies the config style. Below O_MR1 only the navigation
        // bar color is set, with #E3E3E3 for light mode.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            ir.tapsell.plus.StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (windowPrefs.g()) {
                SwitchDelegate.applyLightNavigationBar(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                ir.tapsell.plus.StyleHelper.applyNavigationBarStyle(insetsController, false, appConfig, window);
            }
        } else if (windowPrefs.g()) {
            SwitchDelegate.setNavigationBarColor(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            ir.tapsell.plus.StyleHelper.setNavigationBarColor(appConfig, window);
        }
        // FLAG_SECURE is added or cleared on every create, so a recreate after a config change
        // always matches the current setting.
        if (SwitchDelegate.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // FLAG_KEEP_SCREEN_ON follows windowPrefs.i() and is also set or cleared explicitly on
        // every create.
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Unknown orientation values fall back to FULL_USER, the same as "full_user".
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

        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            ir.tapsell.plus.StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            ir.tapsell.plus.StyleHelper.setLayoutDirection2(activity, 0);
        }
        purchase = rootConfig.getSubscribeOrders().trim(); //subscribe_orders are separated with , and you can {indexOf:id} to check if user haz purchased it or not.

        bind = ActivityMainDrawerBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // When sharedPrefDAO.a gives a value other than empty or "0" here, this create counts as a
        // theme-switch recreate, and "0" is passed back at once so the next normal launch shows
        // the splash again. The drawer lock is set here because the splash path that would set it
        // is skipped.
        String recreateFlag = sharedPrefDAO.a("RecreateJustForThemeSwitch");
        if (!recreateFlag.equals("") && !recreateFlag.equals("0")) {
            recreate_just_for_theme_switch = true;
            sharedPrefDAO.b("RecreateJustForThemeSwitch", "0");

            if (appConfig.getNavigationDrawerActive().equals("0")) {
                bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

        }
        // Registered in onCreate as the API requires. Each PostBuilder receives it, and the result
        // only shows a toast about location access.
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        AppUtil.showToast(this, "Permission Granted. Now You Can Get Your Location");
                    } else {
                        AppUtil.showToast(this, "Permission denied. Can't get your location.");
                    }
                }
        );
        // These run before OnlineDAO completes, so the splash appears at once. When the splash is
        // off, HandleSplashScreenMode already runs the startup checks here, and none of them needs
        // stringParser.
        AppEnvironmentColorsTextsFontsSetter();
        getIntentFromScheme();
        HandleSplashScreenMode();
        SetPaddingToMainRoot();
        CreateActionBar();
        HandleFirstInitNavDrawerFunctionality();
        SetBackground();
        AddDeviceToFcmTopic();

        // onComplete is where everything needing stringParser starts. It decrypts the ad key for
        // TapsellPlus.initialize, checks the stored user id, then builds swipe refresh, home,
        // drawer and bottom bar, followed by the turbo reload, notification permission, deep
        // action and demo dialog. On error only a toast appears and none of that content is built.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(activity, onlineDAO);
                stringParser.decryptAsync(appConfig.getTapsellKey(), new NativeStringParser.ParseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Neither initialization callback changes activity state, so an ad network
                        // failure has no effect on the screen.
                        TapsellPlus.initialize(activity, result, new TapsellPlusInitListener() {
                            @Override
                            public void onInitializeSuccess(AdNetworks adNetworks) {
                                adNetworks.name();
                            }

                            @Override
                            public void onInitializeFailed(AdNetworks adNetworks, AdNetworkError adNetworkError) {
                                adNetworks.name();
                                adNetworkError.getErrorMessage();
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
                // This must come after stringParser is assigned above, as must the drawer and
                // bottom bar builders, whose clicks decrypt through it.
                CheckIfAESKeyIsNotValidAndLogout();
                SwipeRefreshHandler();
                CreateMainMenu();
                CreateNavDrawer();
                CreateBottomBar();
                GetAppConfigDataIfTurboLoadIsOn();
                GetAndroid13NotificationPermisson();
                HandleSchemeIntentIfPresent();
                ShowItsAlmelixAppDialogIfVarIsDemo();
            }

            @Override
            public void onError(String error) {
                SwitchDelegate.showToastMessage("Error:", error, context);
            }
        });
        // The seek refresher starts at once, independent of OnlineDAO, and idles until an audio
        // becomes the tracked one.
        LoadSeekBarRefreshSystem();
    }

    /**
     * offlineDAO.close() runs only if onCreate got as far as creating it. The players are released
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDAO != null)
            offlineDAO.close();
        releaseAllVideos();
        releaseAllAudios();
        // Removing all callbacks ends the seek loop. The delayed runnables posted on other
        // handlers rely on their isDestroyed checks instead.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Pauses every player when the activity leaves the foreground and clears both current indexes,
     * then forwards to postBuilder once the first CreateMainMenu has created it.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseAllVideos();
        pauseAllAudios();
        if (postBuilder != null) {
            postBuilder.onPause();
        }
    }

    /**
     * Players are not resumed here, so the user restarts them; only postBuilder is told.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (postBuilder != null) {
            postBuilder.onResume();
        }
    }


}
