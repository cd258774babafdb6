package ir.almelix.mpapp.activities;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionToken;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.databinding.HomeItemSpaceBinding;
import ir.almelix.mpapp.databinding.ItemSubscribeForPostBinding;
import ir.almelix.mpapp.databinding.PostItemGroupBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.libraries.TaskRunner;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.SubscribesItem;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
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
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.B4;
import ir.tapsell.plus.Co;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.Oi;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.MessageFormatter;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.k3;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.p8;
import ir.tapsell.plus.q8;
import ir.tapsell.plus.SharedPrefDAO;
import ir.tapsell.plus.th;
import ir.tapsell.plus.xp;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import retrofit2.Retrofit;

/**
 * The Media3 UnstableApi annotation on the class opts all its members into Media3 APIs marked
 * unstable, such as the ExoPlayer, PlayerView, PlayerControlView and MediaController calls used
 * below; without it lint reports those uses as errors.
 */
@UnstableApi
public class PostActivity extends AppCompatActivity {

    static {
        // Runs once when the class is first loaded, before any instance exists. The native
        // GetPositionById is resolved from this library, and if the library cannot be found this
        // line throws UnsatisfiedLinkError, so the activity cannot even be created.
        System.loadLibrary("JNIEncrypt");
    }

    // used for getting activity instance in this page !
    AppCompatActivity activity;
    // view binder of this page !
    ActivityPostBinding bind;
    /**
     * Quick-menu dialog built by MenuDialog, either a BottomSheetDialog or a plain Dialog
     * depending on the configured dialog type. It is null until the menu has been opened once,
     * which is why DismissQuickSettingsDialog checks for null before asking whether it is showing.
     */
    Dialog dialog;
    // context of this page
    Context c;
    /**
     * App-wide settings taken from rootConfig in onCreate. Nearly every styling decision below
     * reads a string flag from it and compares it with "1", so it must be set before any view
     * setup runs.
     */
    AppConfig appConfig;
    /**
     * Localised texts from rootConfig; the labels, errors and dialog messages of this screen come
     * from here rather than from string resources.
     */
    AppText appTexts;
    /**
     * Root configuration read from offlineDAO at creation. Besides appConfig and appTexts it
     * supplies the user object, the encrypted purchases, the subscribe orders and the defined
     * subscribes that the access steps check.
     */
    RootConfig rootConfig;
    // LayoutInflator is necessary for inflating xml page !
    LayoutInflater inflater;
    /**
     * Row factory for the current render. GeneratePostDataByJsons replaces it on every call, and
     * it stays null until the first render, so onPause and onResume test for null before
     * forwarding to it.
     */
    PostBuilder postBuilder;
    /**
     * Dark theme flag decided once in onCreate from the stored theme preferences and, on Android
     * 10 and above when the theme follows the OS, from the system night mode; views read it
     * whenever they pick themed colors.
     */
    boolean isDark;
    /**
     * Index the next audio block will get. It is reset to 0 at the start of each render and
     * increased right after each audio row, so it equals the position at which that row's
     * VoicePlayer lands in vps.
     */
    int voice_counter = 0;
    /**
     * Index the next video block will get, reset per render; VideoViewMaker uses it for the view
     * tags vpv, vrv and vcv and for the matching entries in videos, videoVals and
     * videsoFullScreenFlags.
     */
    int video_counter = 0;
    /**
     * Local store opened in onCreate and closed in onDestroy; it answers login state, caches posts
     * by id, holds quiz answers and gives the root configuration.
     */
    OfflineDAO offlineDAO;
    /**
     * Server access created at the end of onCreate. Its completion callback is what starts loading
     * content, and its API client's Retrofit instance is handed to the native GetPositionById.
     */
    OnlineDAO onlineDAO;
    /**
     * Preference access used for saved audio positions, remembered post passwords, theme and font
     * settings.
     */
    SharedPrefDAO sharedPrefDAO;
    /**
     * Audio values of the current render, in page order. It is parallel to vps, so the playlist
     * built from it in initializeMediaControllerPlaylist has item i matching vps.get(i), which the
     * progress loop and the controller listener rely on.
     */
    public List<AudioVal> audioVals;
    // video vals used for getting value of current player again !
    public ArrayList<VideoVal> videoVals;
    /**
     * True only when the intent carries from_list and its list_array parses;
     * JumpToNextLayoutsHandler hides the next and previous links when it is false.
     */
    boolean from_list;
    /**
     * Posts of the list the user came from, used to find this post's neighbours; it stays empty
     * when no list was passed or the list failed to parse.
     */
    List<Post> list;
    /**
     * Index of this post inside list, found by id in HandleJumpToNextOrPrevious; it stays 0 when
     * the id is not in the list.
     */
    int pos_in_list;
    /**
     * Set when the intent asks to show a given block of data instead of a post. In that mode post
     * stays null, and GeneratePostDataByJsons must not read it.
     */
    boolean forDirectDataShowOnly = false;
    /**
     * Action bar title for the direct data mode, taken from the intent extra
     * direct_data_show_title.
     */
    String directDataShowTitle = "";
    /**
     * Encrypted JSON rows for the direct data mode; HandleTheDirectDataShowMode decrypts this
     * before rendering.
     */
    String directDataShowJsonData = "";
    /**
     * Set when the intent asks to show a single form; the page is then built from one generated
     * formloader row.
     */
    boolean forDirectFormPresent = false;
    /**
     * Form id from the intent, placed into the generated formloader row.
     */
    String formId = "";
    /**
     * Order id passed to the form loader for resubmitting; it becomes "0" when the form id is
     * present but this extra is missing.
     */
    String formOrderIdForResubmit = "";
    /**
     * Resubmit marker passed to the form loader with the order id; "0" unless the intent sets it.
     */
    String formResubmit = "0";
    /**
     * Set when the intent asks to show a single poll; the page is then built from one generated
     * pollloader row.
     */
    boolean forDirectPollPresent = false;
    /**
     * Poll id from the intent, placed into the generated pollloader row.
     */
    String pollId = "";
    /**
     * Plain text of the rendered title, text and text2 rows, each followed by a newline. It is
     * cleared at each render and sent as the share text from the quick menu.
     */
    String text_for_share = "";
    /**
     * Created in the OnlineDAO completion callback, so it is null until content starts loading;
     * every decrypt call in this class runs after that point.
     */
    NativeStringParser nativeStringParser;
    // track fullscreen mode flag of videos in this post !
    public ArrayList<Boolean> videsoFullScreenFlags;
    // video exoplayers are used for tracking all video players in this page !
    // so we can pause or play or release them
    public ArrayList<ExoPlayer> videos;
    // voice players of the audio items of this post
    // so we track all voice players
    public ArrayList<VoicePlayer> vps;
    /**
     * Set by Step4 when a paid singlepost purchase for this post id is found;
     * GeneratePostDataByJsons then adds the already-purchased notice at the top of the page.
     */
    private boolean UserHasPurchasedThisSingleProduct = false;
    /**
     * Set by Step3 when an active subscribe order matches one of the post's subscribe ids;
     * GeneratePostDataByJsons then adds the subscribers-only notice at the top of the page.
     */
    private boolean UserHasPurchasedNeededSubscribeForThisProduct = false;
    /**
     * Trimmed subscribe orders string from rootConfig, passed with each top-level row to
     * AppUtil.isHiddenForUser, so rows can be hidden depending on the user's orders.
     */
    private String purchase;
    // tracking current playing video player in all video players
    // because we need to pause video players which are still playing !
    private int currentPlayingVideoPos = -1;
    // track video is in full screen or not !
    private boolean isVideoFullscreen = false;
    /**
     * Searchable rows of the current render in page order, including rows nested in groups. Match
     * counting and the scroll target both walk this list, so its order has to follow the order of
     * the rows on screen.
     */
    private ArrayList<PostRowModel> findInPageModels = new ArrayList<>();
    int currentVpPos = 0;
    /**
     * One-based index of the match shown in the find bar, as in "2/5"; the up and down arrows wrap
     * it between 1 and currentFindInPageFoundedItems.
     */
    int currentFindInPagePos = 1;
    /**
     * Number of matches counted by the last StartSearchInAllStringsInPage call; with 0 the arrows
     * stay disabled.
     */
    int currentFindInPageFoundedItems = 0;
    /**
     * Text the up and down arrows pass to FindInPageSmoothScrollToPos when moving between matches.
     */
    String currentFindInPageTextToSearch = "";
    /**
     * Main-thread handler that runs updateProgressAction; removeCallbacks on it is how the
     * progress loop is stopped.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Controller interface for communicating with media session services.
     */
    MediaController mediaController;
    /**
     * audioSpeedIndex indexes this array, so it must stay between 0 and 2.
     */
    // Used for audio speed control
    private static final float[] AUDIO_SPEEDS = {1.0f, 1.5f, 2.0f};
    /**
     * Current position in AUDIO_SPEEDS. The speed button advances it modulo 3, and
     * syncAudioSpeedUI sets it from the controller's actual speed.
     */
    private int audioSpeedIndex = 0;
    /**
     * Runs PositionCallable for the offline path and delivers either the Integer result or an
     * error string to a callback.
     */
    TaskRunner taskRunner = new TaskRunner();
    /**
     * Registered in onCreate, since activity result launchers must be registered before the
     * activity starts, and passed into each PostBuilder so rows can ask for a runtime permission.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * True while the subscription wall is hidden to show the post preview; HandleBackPress then
     * goes back to the wall instead of closing the screen.
     */
    private boolean isShowingPreview = false;
    /**
     * Handler for search work; searchRunnable next to it is assigned from outside through
     * setSearchRunnable.
     */
    private Handler searchHandler = new Handler();
    private Runnable searchRunnable;
    /**
     * Typeface provider shared by all styling calls; created in onCreate before any view is
     * styled.
     */
    FontHolder fontHolder;
    /**
     * Created in onCreate and passed with purchase to AppUtil.isHiddenForUser for every top-level
     * row.
     */
    Co vals;
    /**
     * Listener added to the MediaController once in setupPlayerListener; being non-null is what
     * stops a second registration, and onDestroy removes it.
     */
    private Player.Listener audioPlayerListener;
    /**
     * Whether the post was liked when LikesViewsDateHandler ran. The shown count is the server
     * count adjusted against this start state: with 10 likes and liked at start, unliking shows 9
     * and liking again 10; with 10 likes and not liked at start, liking shows 11.
     */
    boolean isLikedFromStart = false;
    /**
     * Post being shown, set by GetPost from the server or the cache; it stays null in the direct
     * data, form and poll modes.
     */
    Post post;
    /**
     * Id parsed from the post_id extra, 0 when missing or not an integer. It is used in preference
     * keys and server requests, and to tell whether the controller's audio belongs to this post.
     */
    int post_id;
    /**
     * Progress loop for the audio player. Each run updates the current voice player and
     * reschedules itself one second later only while the controller is playing, so it ends on its
     * own after a pause. onIsPlayingChanged restarts it, removing pending copies first so only one
     * loop runs.
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            if (mediaController != null && mediaController.isPlaying()) {
                long currentPosition = mediaController.getCurrentPosition();
                mediaController.getDuration();

                // Integer division drops the milliseconds: a position of 65432 ms becomes 65
                // seconds, the unit the seekbars and saved positions use.
                int currentSeconds = (int) (currentPosition / 1000);
                // Index of the playing item in the playlist; because the playlist was built from
                // audioVals, it also indexes vps.
                int mediaCounter = mediaController.getCurrentMediaItemIndex();

                // Updates the voice player at that index and the sticky bar time text.
                updateTrackProgress(mediaCounter, currentSeconds);

                //For seekBar
                if (appConfig.getSaveAudioPlayerSeekbar().equals("1")) {
                    // With saving enabled, the current second goes to sharedPrefDAO.b on every
                    // tick under a key joining post id and item index, for example
                    // VoiceSeekPos12-0 with "65" for post 12, first audio, 65 seconds;
                    // sharedPrefDAO.j is later called with the same post id and index.
                    sharedPrefDAO.b("VoiceSeekPos" + post_id + "-" + mediaCounter, String.valueOf(currentSeconds));
                }

                // Loop again while the audio is playing
                handler.postDelayed(this, 1000); // Run every second
            }
        }
    };
    // handlers and runnables of video watermarks, kept so they can be stopped
    private final List<Handler> watermarkHandlers = new ArrayList<>();
    /**
     * One handler and one runnable per watermarked video, filled in step by VideoViewMaker, so
     * releaseAllVideos can remove their pending callbacks before the players are released.
     */
    private final List<Runnable> watermarkRunnables = new ArrayList<>();

    // Static entry points to private members
    public static void runGeneratePostDataByJsons(PostActivity activity, String json) {
        // The static wrappers from here on forward to private instance methods, giving code
        // outside this class that holds the activity a way to call them.
        activity.GeneratePostDataByJsons(json);
    }

    public static void runGetPost(PostActivity activity, int id) {
        activity.GetPost(id);
    }

    public static void runGotoCurrentPlayingAudioWithEmphasis(PostActivity activity) {
        activity.GotoCurrentPlayingAudioWithEmphasis();
    }

    public static void runHandleBackPress(PostActivity activity) {
        activity.HandleBackPress();
    }

    public static void runHandleBackgroundColorOrImage(PostActivity activity, Post post) {
        activity.HandleBackgroundColorOrImage(post);
    }

    public static void runHandlePriceAndBuyForProduct(PostActivity activity) {
        // Always passes true, so the price row is drawn in its purchased state: the buy card is
        // faded and tapping it only shows the already-purchased message.
        activity.HandlePriceAndBuyForProduct(true);
    }

    /**
     * Removes every BackgroundColorSpan from the searchable rows, which is the span type search
     * highlighting adds. Each text is copied into a SpannableString that keeps its other spans,
     * the background spans are removed and the copy is set back. Rows with a single text view are
     * handled directly, table rows cell by cell, and rows with neither are left alone.
     */
    private void ClearAllSearchHighlightsFromAllTextView() {

        for (int i = 0; i < findInPageModels.size(); i++) {
            PostRowModel m = findInPageModels.get(i);
            if (m.getTextView() == null) {
                // Clear table list
                if (m.getAllTableTvs() != null) {
                    List<TextView> list = m.getAllTableTvs();
                    for (int j = 0; j < list.size(); j++) {
                        TextView t = list.get(j);
                        SpannableString spannable = new SpannableString(t.getText());
                        // Only background color spans are removed, so other styling of the text
                        // survives; a background span the content itself brought is removed along
                        // with the highlights.
                        BackgroundColorSpan[] spans = spannable.getSpans(0, spannable.length(), BackgroundColorSpan.class);
                        for (BackgroundColorSpan span : spans) {
                            spannable.removeSpan(span);
                        }
                        t.setText(spannable);
                    }
                    m.setAllTableTvs(list);
                }
            } else {
                TextView t = m.getTextView();
                SpannableString spannable = new SpannableString(t.getText());
                BackgroundColorSpan[] spans = spannable.getSpans(0, spannable.length(), BackgroundColorSpan.class);
                for (BackgroundColorSpan span : spans) {
                    spannable.removeSpan(span);
                }
                t.setText(spannable);
                m.setTextView(t);
            }
            findInPageModels.set(i, m);
        }
    }

    /**
     * Shows a modal dialog telling the user to pass the depended quiz first, with the quiz title
     * appended. It is built by hand from dialog_simple using a DialogBuilder's configuration,
     * activity and font holder. The ok text gets a p8 listener built from that DialogBuilder and
     * the quiz id, the cancel text a q8 listener. Nothing here calls the next step, so the access
     * chain stops at this dialog.
     */
    private void AskUserToTakeDependedQuizFirst() {
        // The message is the pass-first text, a blank line, the depended-quiz label and then the
        // quiz title on its own line.
        String msg = appTexts.getPassDependedQuizFirstBeforeStartThisPost() + "\n\n" + appTexts.getDependedQuiz() + "\n" + post.getDependedQuizData().getTitle();
        DialogBuilder dd = new DialogBuilder(bind.root, activity, rootConfig, offlineDAO);
        String quizId = String.valueOf(post.getDependedQuizData().getId());
        AppConfig dialogAppConfig = dd.rootConfig.getAppConfig();
        AppText dialogAppText = dd.rootConfig.getAppText();
        String dialogType = dialogAppConfig.getDialogType();
        int theme = AppUtil.getDialogTheme(dialogType, dd.isDark);
        View view = View.inflate(dd.activity, ir.almelix.mpapp.R.layout.dialog_simple, null);
        Dialog quizDialog;
        // The config value "bottom" gives a bottom sheet; any other value gives a centered dialog
        // with the same theme.
        if (dialogType.equals("bottom")) {
            quizDialog = new BottomSheetDialog(dd.activity, theme);
        } else {
            quizDialog = new Dialog(dd.activity, theme);
        }
        quizDialog.setContentView(view);
        // Not cancelable, so back presses and outside taps do nothing; the user has to pick one of
        // the two buttons.
        quizDialog.setCancelable(false);
        // Mode 2 is WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN, keeping the keyboard
        // closed when the dialog opens.
        quizDialog.getWindow().setSoftInputMode(2);
        if (!dialogType.equals("bottom")) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and the height of the
            // content. Bottom sheets keep their own sizing.
            quizDialog.getWindow().setLayout(-1, -2);
        }
        LinearLayout dialogBackground = view.findViewById(ir.almelix.mpapp.R.id.dialog_background);
        IconicsImageView icon = view.findViewById(ir.almelix.mpapp.R.id.icon);
        View close = view.findViewById(ir.almelix.mpapp.R.id.close);
        TextView okBtnText = view.findViewById(ir.almelix.mpapp.R.id.ok_btn_text);
        TextView cancelBtnText = view.findViewById(ir.almelix.mpapp.R.id.cancel_btn_text);
        TextView neutralBtnText = view.findViewById(ir.almelix.mpapp.R.id.neutral_btn_text);
        CardView okBtn = view.findViewById(ir.almelix.mpapp.R.id.ok_btn);
        CardView cancelBtn = view.findViewById(ir.almelix.mpapp.R.id.cancel_btn);
        CardView neutralBtn = view.findViewById(ir.almelix.mpapp.R.id.neutral_btn);
        TextView title = view.findViewById(ir.almelix.mpapp.R.id.title);
        TextView desc = view.findViewById(ir.almelix.mpapp.R.id.desc);
        close.setVisibility(View.GONE);
        dialogBackground.setBackground(AppUtil.getDialogBackground(dialogAppConfig, dd.activity, dd.isDark));
        icon.setIcon(AppUtil.getIconFromCode(dialogAppConfig.getDialogIconCode()));
        icon.setColorFilter(AppUtil.parseColor(dialogAppConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
        String font = dialogAppConfig.getFontOfAppEnvironment();
        // applyFont returns a font name that is fed into the next call; the description uses the
        // name left after the last call, in its non-bold face.
        font = MessageFormatter.applyFont(dd.fontHolder, font, false, okBtnText, dialogAppConfig);
        font = MessageFormatter.applyFont(dd.fontHolder, font, false, cancelBtnText, dialogAppConfig);
        font = MessageFormatter.applyFont(dd.fontHolder, font, false, neutralBtnText, dialogAppConfig);
        font = MessageFormatter.applyFont(dd.fontHolder, font, true, title, dialogAppConfig);
        desc.setTypeface(dd.fontHolder.getFace(font, false));
        // Title and icon are hidden, so only the message and the buttons show; their colors are
        // still set below.
        title.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
        desc.setText(msg);
        title.setTextColor(AppUtil.getThemedTextColor(dd.activity, dd.isDark, dialogAppConfig.getDialogHeaderColor(), 5));
        desc.setTextColor(AppUtil.getThemedTextColor(dd.activity, dd.isDark, dialogAppConfig.getDialogTextColor(), 4));
        okBtnText.setText(dialogAppText.getGotoDependedQuiz());
        cancelBtnText.setText(dialogAppText.getCancel());
        okBtn.setCardBackgroundColor(AppUtil.parseColor(dialogAppConfig.getDialogPositiveBtnColor()));
        cancelBtn.setCardBackgroundColor(AppUtil.parseColor(dialogAppConfig.getDialogNegativeBtnColor()));
        neutralBtn.setCardBackgroundColor(AppUtil.parseColor(dialogAppConfig.getDialogNeutralBtnColor()));
        okBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogAppConfig.getAppEnvironmentCardRadius())));
        cancelBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogAppConfig.getAppEnvironmentCardRadius())));
        neutralBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogAppConfig.getAppEnvironmentCardRadius())));
        okBtnText.setTextColor(AppUtil.parseColor(dialogAppConfig.getAppOnButtonTextColor()));
        cancelBtnText.setTextColor(AppUtil.parseColor(dialogAppConfig.getAppOnButtonTextColor()));
        neutralBtnText.setTextColor(AppUtil.parseColor(dialogAppConfig.getAppOnButtonTextColor()));
        // Only the ok and cancel buttons are used in this dialog.
        neutralBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.VISIBLE);
        // The listeners are attached to the button text views, not to the cards around them.
        okBtnText.setOnClickListener(new p8(dd, quizId, 0));
        cancelBtnText.setOnClickListener(new q8(dd, 0));
        if (quizDialog.getWindow() != null) {
            // "rtl" gives direction 1, any other value 0.
            if (dialogAppConfig.getAppLayoutsDirection().equals("rtl")) {
                SwitchDelegate.setDialogLayoutDirection(quizDialog, 1);
            } else {
                SwitchDelegate.setDialogLayoutDirection(quizDialog, 0);
            }
        }
        quizDialog.show();
    }

    /**
     * Shows the comments row only when the post's comments flag is 1. With no comments, a count of
     * 0 or less, it invites the first comment; otherwise it shows the formatted count and a
     * see-all link. A tap runs PostActionHandler action "119" with the post id.
     */
    private void CommentsHandler() {
        if (post.getComments() == 1) {
            //Clickable
            bind.commentsLayout.setVisibility(View.VISIBLE);
            bind.commentsIc.setIcon(AppUtil.getIconFromCode(appConfig.getCommentIconCode()));
            bind.commentsIc.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), android.graphics.PorterDuff.Mode.SRC_IN);
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.commentsTv);
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.commentsTv2);
            SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.commentsTv);
            bind.commentsTv2.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 4));
            if (post.getCommentsCount() <= 0) {
                bind.commentsTv.setText(appTexts.getNoCommentsSubmitted());
                bind.commentsTv2.setText(appTexts.getSendFirstComment());
            } else {
                // For example a count of 12 shows the number formatted per the app settings, a
                // space and the comment label.
                bind.commentsTv.setText(AppUtil.formatNumber(appConfig, post.getCommentsCount()) + " " + appTexts.getComment());
                bind.commentsTv2.setText(appTexts.getCommentsSeeAll());
            }
            bind.commentsLayout.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    new PostActionHandler(bind.root, activity, rootConfig, offlineDAO).handleAction("119", String.valueOf(post_id));
                }
            });
        } else {
            //Disabled
            bind.commentsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tints the action bar menu icon dark grey for a light action bar and white otherwise, styles
     * the bar, and routes the back icon through HandleBackPress so fullscreen video and the
     * preview are left before the screen closes.
     */
    private void CreateActionBar() {
        if (appConfig.getLightActionBar().equals("1")) {
            bind.actionbarIcon.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#202020", 5), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            bind.actionbarIcon.setColorFilter(AppUtil.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        AppUtil.applyActionBarStyle(c, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                HandleBackPress();
            }
        });
    }

    /**
     * Disabled arrows are also drawn at half opacity, the same look FindInPageFunctions starts
     * them with.
     */
    private void DisableFindInPageArrows() {
        bind.findInPageUp.setEnabled(false);
        bind.findInPageDown.setEnabled(false);
        bind.findInPageUp.setAlpha(0.5f);
        bind.findInPageDown.setAlpha(0.5f);
    }

    /**
     * Does nothing when the menu was never opened or is already closed.
     */
    private void DismissQuickSettingsDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Wires the find bar. It starts hidden with an empty result and disabled arrows; edits go
     * through FindInPageTextWatcher, the close button posts CloseFindInPageRunnable 200 ms later,
     * and the clear button empties the field. The arrows move the one-based current match,
     * wrapping at both ends, and scroll to it.
     */
    private void FindInPageFunctions() {
        bind.findInPageLayout.setVisibility(View.GONE);
        bind.findInPageClose.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                bind.findInPageEt.postDelayed(new CloseFindInPageRunnable(PostActivity.this), 200);
            }
        });
        bind.findInPageEt.addTextChangedListener(new FindInPageTextWatcher(this));
        bind.findInPageLoading.setVisibility(View.GONE);
        bind.findInPageResult.setText("");
        bind.findInPageUp.setEnabled(false);
        bind.findInPageDown.setEnabled(false);
        bind.findInPageUp.setAlpha(0.5f);
        bind.findInPageDown.setAlpha(0.5f);
        bind.findInPageUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going up from the first match wraps to the last: with 3 matches, position 1
                // becomes 0 and then 3, and the bar shows 3/3.
                currentFindInPagePos = currentFindInPagePos - 1;
                if (currentFindInPagePos < 1) {
                    currentFindInPagePos = currentFindInPageFoundedItems;
                }
                bind.findInPageResult.setText(currentFindInPagePos + "/" + currentFindInPageFoundedItems);
                findInPageSmoothScrollToPos(PostActivity.this, currentFindInPagePos, currentFindInPageTextToSearch);
            }
        });
        bind.findInPageDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going down from the last match wraps to the first: with 3 matches, position 3
                // becomes 4 and then 1, and the bar shows 1/3.
                currentFindInPagePos = currentFindInPagePos + 1;
                if (currentFindInPagePos > currentFindInPageFoundedItems) {
                    currentFindInPagePos = 1;
                }
                bind.findInPageResult.setText(currentFindInPagePos + "/" + currentFindInPageFoundedItems);
                findInPageSmoothScrollToPos(PostActivity.this, currentFindInPagePos, currentFindInPageTextToSearch);
            }
        });
        bind.findInPageClearText.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                bind.findInPageEt.setText("");
            }
        });
    }




    /**
     * Wraps the native GetPositionById call on the API client's Retrofit instance so TaskRunner
     * can run it and hand the Integer to a callback.
     */
    public final class PositionCallable implements Callable<Integer> {
        @Override
        public Integer call() {
            return GetPositionById(onlineDAO.apiClient.retrofit);
        }
    }

    // Scrolls to the position-th match of the searched text among all find-in-page rows
    private void FindInPageSmoothScrollToPos(final int position, final String searching) {
        // Running total of matches in the rows walked so far; a row owns the positions from the
        // previous total plus one up to the new total.
        final int[] counter = {0};
        for (int i=0; i<findInPageModels.size(); i++) {
            final PostRowModel model = findInPageModels.get(i);
            // Rows without the query are skipped and add nothing. Worked example: rows with 2 and
            // 3 matches and position 4. After the first row the total is 2 and 4 is not in 1..2;
            // after the second it is 5 and 4 is in 3..5, so that row is used with local occurrence
            // 4 - (5 - 3) = 2.
            if(model.getStringData().contains(searching)) {
                int modelCount = AppUtil.countOccurrences(model.getStringData(), searching);
                counter[0] = modelCount + counter[0];
                if(position>counter[0] - modelCount && position<=counter[0]) {
                    if(model.getTextView()!=null) {
                        final TextView textView = model.getTextView();
                        // Turns the local occurrence into a character offset in the row's text,
                        // then into the text line holding it, so the scroll lands on that line
                        // rather than on the row's top.
                        int newPosition = AppUtil.indexOfNthOccurrence(position - (counter[0] - modelCount),textView.getText().toString(),searching);
                        int lineIndex = textView.getLayout().getLineForOffset(newPosition);
                        // The scroll is posted to the scroll view and runs later on its UI queue.
                        bind.postContainerScrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                int halfofscreen = Resources.getSystem().getDisplayMetrics().heightPixels/3;
                                int y = model.getView().getTop()-halfofscreen;
                                int lineTop = textView.getLayout().getLineTop(lineIndex);
                                bind.postContainerScrollview.smoothScrollTo(0,y+lineTop);
                            }
                        });
                    } else if(model.getAllTableTvs()!=null) {
                        // For a table, the cell is found by adding each cell's matches until the
                        // sum reaches the local occurrence: cells with 0, 2 and 1 matches and
                        // occurrence 3 give sums 0, 2 and 3, so the third cell is chosen.
                        List<TextView> allTableTvs = model.getAllTableTvs();
                        int sum = 0;
                        int newPosition = position - (counter[0] - modelCount);
                        TextView cell = null;
                        for (int j = 0; j < allTableTvs.size(); j++) {
                            int pos = AppUtil.countOccurrences(allTableTvs.get(j).getText().toString(),searching);
                            sum = sum + pos;
                            if(newPosition<=sum) {
                                cell = allTableTvs.get(j);
                                break;
                            }
                        }
                        if(cell!=null) {
                            TextView finalCell = cell;
                            bind.postContainerScrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    int halfofscreen = Resources.getSystem().getDisplayMetrics().heightPixels/3;
                                    int y = model.getView().getTop()-halfofscreen;
                                    // The top of the cell's parent is added so the scroll lands on
                                    // the table row holding the cell, not just on the table.
                                    int newY = y+ ((ViewGroup) finalCell.getParent()).getTop();
                                    bind.postContainerScrollview.smoothScrollTo(0,newY);
                                }
                            });
                        } else {
                            // When no cell reaches the occurrence, the scroll falls back to the
                            // table's own top.
                            bind.postContainerScrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The posted runnable can run after the activity has been
                                    // finished; it then does nothing.
                                    if (!activity.isDestroyed()) {
                                        int halfofscreen = Resources.getSystem().getDisplayMetrics().heightPixels/3;
                                        int y = model.getView().getTop()-halfofscreen;
                                        bind.postContainerScrollview.smoothScrollTo(0,y);
                                    }
                                }
                            });
                        }
                    } else {
                        // Rows with neither a text view nor table cells scroll to the row's top.
                        bind.postContainerScrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isDestroyed()) {
                                    int halfofscreen = Resources.getSystem().getDisplayMetrics().heightPixels/3;
                                    int y = model.getView().getTop()-halfofscreen;
                                    bind.postContainerScrollview.smoothScrollTo(0,y);
                                }
                            }
                        });
                    }
                    // Only the first row whose range holds the position is used.
                    break;
                }

            }
        }
    }

    /**
     * Entry point of the direct data mode, called from the OnlineDAO completion.
     */
    public static void RunDirectDataShowMode(PostActivity activity) {
        activity.HandleTheDirectDataShowMode();
    }

    /**
     * Renders a JSON array of rows into the post container, replacing the previous render.
     * Per-render state is reset first so all indexes restart at 0 and stay paired. Notices for
     * subscribers, buyers and logged-out buyers come first, then the primary image setup, a spacer
     * and the rows. Empty text, unparsable JSON or a non-object row each put a message in place of
     * content from that point on.
     */
    private void GeneratePostDataByJsons(String s) {
        bind.postContainer.removeAllViews();
        // Players are released before videos is cleared; clearing first would drop the only
        // references and leave them unreleased, and their watermark loops, stopped inside
        // releaseAllVideos, would keep firing.
        releaseAllVideos();
        videos.clear();
        videoVals.clear();
        videsoFullScreenFlags.clear();
        video_counter = 0;
        vps.clear();
        audioVals.clear();
        voice_counter = 0;
        findInPageModels.clear();
        text_for_share = "";
        // Shown when Step3 found an active subscription for this post and the notice text is not
        // blank.
        if(UserHasPurchasedNeededSubscribeForThisProduct) {
            if(!appTexts.getThisPostIsOnlyForSubscribedUsers().trim().equals("")) {
                View itemView = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
                TextView text = itemView.findViewById(R.id.text);
                CardView card = itemView.findViewById(R.id.card);
                card.setRadius(StyleHelper.getCardRadiusPx(appConfig));
                card.setCardBackgroundColor(AppUtil.parseColor(appConfig.getProPostWarningBackgroundColor()));
                text.setTypeface(fontHolder.getFace(fontHolder.getPostFontName(appConfig.getFontOfAppEnvironment()),false));
                text.setText(appTexts.getThisPostIsOnlyForSubscribedUsers());
                text.setTextColor(AppUtil.parseColor(appConfig.getProPostWarningTextColor()));
                bind.postContainer.addView(itemView);
            }
        }

        // Shown when Step4 found this post among the paid single purchases and the notice text is
        // not blank.
        if(UserHasPurchasedThisSingleProduct) {
            if(!appTexts.getYouAlreadyPurchasedThisProduct().trim().equals("")) {
                View itemView = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
                TextView text = itemView.findViewById(R.id.text);
                CardView card = itemView.findViewById(R.id.card);
                card.setRadius(StyleHelper.getCardRadiusPx(appConfig));
                card.setCardBackgroundColor(AppUtil.parseColor(appConfig.getProPostWarningBackgroundColor()));
                text.setTypeface(fontHolder.getFace(fontHolder.getPostFontName(appConfig.getFontOfAppEnvironment()),false));
                text.setText(appTexts.getYouAlreadyPurchasedThisProduct());
                text.setTextColor(AppUtil.parseColor(appConfig.getProPostWarningTextColor()));
                bind.postContainer.addView(itemView);
            }
        }

        // Only in the normal post mode. The mode flags are tested first, so in the direct modes
        // the && stops before post, which is null there, is read. A tap on the notice runs
        // PostActionHandler action "105".
        if(!forDirectPollPresent && !forDirectFormPresent && !forDirectDataShowOnly && post.getSingleBuy()==1 && !offlineDAO.isLoggedIn()) {
            View itemView = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
            TextView text = itemView.findViewById(R.id.text);
            CardView card = itemView.findViewById(R.id.card);
            card.setRadius(StyleHelper.getCardRadiusPx(appConfig));
            StyleHelper.setCardColor(appConfig,card);
            text.setTypeface(fontHolder.getFace(fontHolder.getPostFontName(appConfig.getFontOfAppEnvironment()),false));
            text.setText(appTexts.getIfYouAlreadyPurchasedThisSinglePostPleaseLogin());
            text.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
            card.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    new PostActionHandler(bind.root,activity,rootConfig,offlineDAO).handleAction("105","");
                }
            });
            bind.postContainer.addView(itemView);
        }

        // The primary image shows only when the config flag is "1" and the post has a non-empty
        // image; a missing flag, a null post in the direct modes or a null image all hide it.
        if(appConfig.getShowPostSheetImageOnContent()!=null) {
            if(post!=null) {
                if (post.getImage() != null) {
                    if (appConfig.getShowPostSheetImageOnContent().equals("1") && !post.getImage().equals("")) {
                        bind.primaryImgConstraint.setVisibility(View.VISIBLE);
                        String postImage = post.getImage();
                        bind.primaryImg.setVisibility(View.VISIBLE);
                        AppUtil.loadImage(c, postImage, bind.primaryImg, appConfig, isDark);
                        ShapeableImageView im = bind.primaryImg;
                        ShapeAppearanceModel.Builder shapeAppearanceModel =
                                im.getShapeAppearanceModel().toBuilder();
                        shapeAppearanceModel.setAllCornerSizes(AppUtil.dpStringToPx(appConfig.getAppEnvironmentCardRadius()));
                        im.setShapeAppearanceModel(shapeAppearanceModel.build());

                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bind.primaryImg.getLayoutParams();
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) bind.primaryImgConstraint.getLayoutParams();

                        // An empty ratio falls back to "1:1". With height 0 and a dimension ratio
                        // the constraint layout derives the height from the width: "16:9" on a
                        // 1080 px width gives about 608 px.
                        String ratio = appConfig.getDefaultPostListImagesAspectRatio();
                        if (ratio.equals(""))
                            ratio = "1:1";
                        params.dimensionRatio = ratio;
                        params.height = 0;
                        params.width = -1;
                        params2.width = -1;
                        // Left, right and top margins all come from the configured post padding,
                        // so the image lines up with the rows below it.
                        params2.rightMargin = AppUtil.paddingToPx("", appConfig.getPostPadding());
                        params2.leftMargin = AppUtil.paddingToPx("", appConfig.getPostPadding());
                        params2.topMargin = AppUtil.paddingToPx("", appConfig.getPostPadding());
                        bind.primaryImg.setLayoutParams(params);
                        bind.primaryImgConstraint.setLayoutParams(params2);
                    } else {
                        bind.primaryImgConstraint.setVisibility(View.GONE);
                    }
                } else {
                    bind.primaryImgConstraint.setVisibility(View.GONE);
                }
            } else {
                bind.primaryImgConstraint.setVisibility(View.GONE);
            }
        }
        else {
            bind.primaryImgConstraint.setVisibility(View.GONE);
        }

        // A new builder per render, so it sees the current theme and config and the
        // nativeStringParser that exists by now.
        postBuilder = new PostBuilder(bind.root, fontHolder, activity, inflater, appConfig, isDark, offlineDAO,rootConfig,onlineDAO, nativeStringParser,requestPermissionLauncher);

        // Whitespace-only content counts as empty and shows the post-is-empty row instead.
        if (!s.trim().equals("")) {
            JsonArray array = null;
            try {
                // Anything that is not a JSON array, such as an object or broken syntax, ends the
                // render with the format error followed by the raw text; the sticky skip buttons
                // keep their previous visibility in that case.
                array = JsonParser.parseString(s).getAsJsonArray();
            } catch (Exception e) {
                e.getMessage();
                PostRowModel model = postBuilder.makeTextRow(appTexts.getPostIsNotInCorrectFormatToRender()+"\n"+s.trim());
                bind.postContainer.addView(model.getView());
                return;
            }

            // A spacer with the configured vertical spacing comes before the first row;
            // parseIntOrDefault gives 0 dp when the setting is not a number.
            HomeItemSpaceBinding bee = HomeItemSpaceBinding.inflate(postBuilder.inflater);
            ViewGroup.LayoutParams spaceParams = bee.space.getLayoutParams();
            spaceParams.height = AppUtil.dpToPx(AppUtil.parseIntOrDefault(0, appConfig.getPostPageItemsVerticalSpacing()));
            bee.space.setLayoutParams(spaceParams);
            LinearLayout ll = bee.getRoot();
            bind.postContainer.addView(ll);
            for (int k = 0; k < array.size(); k++) {
                // A row that is not a JSON object stops the loop: a snackbar names its index,
                // earlier rows stay and later rows are not rendered.
                JsonObject object = AppUtil.toJsonObject(array.get(k));
                // Gson's JsonObject keeps keys in insertion order, so the type is the first key
                // written in the row, and any further keys in the same row are not rendered.
                if (object != null) {
                    // first key of the row object names the block type
                    String firsterator = object.keySet().iterator().next();

                    // Rows hidden for this user are skipped before rendering, so they add nothing
                    // to findInPageModels, vps or videos and do not advance the counters.
                    if(!AppUtil.isHiddenForUser(offlineDAO,purchase,vals,object.get(firsterator))) {
                        MajorisContentBuilderBlockJsonRenderer(firsterator, object, bind.postContainer);
                    }

                } else {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "Wrong Json Row at " + k);
                    break;
                }
            }
            // The skip buttons of the sticky bar need at least two audio players and the config
            // flag "1"; with one or none they are hidden.
            if(vps.size()>1) {
                if(appConfig.getAudioPlayerSkipsOption().trim().equals("1")) {
                    bind.stickyVoiceSkipNext.setVisibility(View.VISIBLE);
                    bind.stickyVoiceSkipPrevious.setVisibility(View.VISIBLE);
                } else {
                    bind.stickyVoiceSkipNext.setVisibility(View.GONE);
                    bind.stickyVoiceSkipPrevious.setVisibility(View.GONE);
                }
            } else {
                bind.stickyVoiceSkipNext.setVisibility(View.GONE);
                bind.stickyVoiceSkipPrevious.setVisibility(View.GONE);
            }
        }
        else {
            PostRowModel model = postBuilder.makeTextRow(appTexts.getPostIsEmpty());
            bind.postContainer.addView(model.getView());
        }
    }

    /**
     * Loads the post with the given id and starts the access steps. Online, the server result is
     * cached under the id and Step0 runs from the success callback, while a server error shows a
     * dialog that closes the screen. Offline, the cached copy goes through the same step chain,
     * and with no cached copy a no-internet dialog closes the screen.
     */
    private void GetPost(int id) {
        bind.loadingView.setVisibility(View.VISIBLE);
        bind.collapsingToolbar.setVisibility(View.GONE);
        // Brought to the front so the loading view covers the page until a step hides it.
        bind.loadingView.bringToFront();

        String token;
        // A token is sent only when offlineDAO.isLoggedIn() holds. Otherwise the request goes out with
        // null.
        if(offlineDAO.isLoggedIn())
            token = offlineDAO.getUserId();
        else
            token = null;

        if(AppUtil.isInternetConnected(c)) {
            onlineDAO.fetchPost(String.valueOf(id), token, new OnlineDAO.PostListener() {
                @Override
                public void onError4(SimpleError error) {
                    if (!activity.isDestroyed()) {
                        bind.collapsingToolbar.setVisibility(View.VISIBLE);
                        String msg = "";
                        // Error code 26404 is shown with the localised not-found text; any other
                        // error shows the server's own message.
                        if (error.getErrorCode() == 26404)
                            msg = appTexts.getPostNotFound404Error();
                        else
                            msg = error.getErrorMessage();
                        new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showConfirmDialog(false, appTexts.getError(), msg, appTexts.getOk(), "", "", new DialogBuilder.DialogListener() {
                            @Override
                            public void onNeutral() {

                            }

                            @Override
                            public void onConfirm() {
                                // Confirming the error closes the screen; there is no retry.
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }

                @Override
                public void onSuccess(Post posts) {
                    // The response can arrive after the user has left; a destroyed activity is not
                    // touched.
                    if (!activity.isDestroyed()) {
                        post = posts;
                        // Caching here is what lets a later visit without internet take the
                        // offline branch below.
                        offlineDAO.cachePost(id, post.toJson());
                        // The background is set before the step chain starts, so the walls are
                        // drawn over it.
                        runHandleBackgroundColorOrImage(PostActivity.this, post);

                        ArrayList<String> titles = new ArrayList<>();
                        titles.add(post.getTitle());
                        bind.actionbarTitle.setText(titles.get(GetPositionById(onlineDAO.apiClient.retrofit)));
                        bind.actionbarTitle.setSelected(true);
                        bind.actionbar.setVisibility(View.GONE);
                        // Starts the chain Step0 to Step7; each step either stops on a wall or
                        // calls the next.
                        runStep0CheckForUnderConstruction(PostActivity.this);
                    }
                }
            });
        }
        else
        {
            Post _post = offlineDAO.getCachedPost(id);
            if(_post!=null){
                post = _post;
                // For intent-type posts the loading view stays up; otherwise the offline path
                // hides it right away.
                if (!post.getType().trim().equals("intent"))
                    bind.loadingView.setVisibility(View.GONE);

                // A hide flag of 1 hides the options menu icon; only the online success path
                // leaves it as the layout set it.
                if (post.getHideOptionMenu() == 1) {
                    bind.actionbarIcon.setVisibility(View.GONE);
                } else {
                    bind.actionbarIcon.setVisibility(View.VISIBLE);
                }
                // A post can ask to open with the find bar already visible.
                if(post.getShowFindInPageByDefault()==1) {
                    bind.findInPageLayout.setVisibility(View.VISIBLE);
                } else {
                    bind.findInPageLayout.setVisibility(View.GONE);
                }
                HandleBackgroundColorOrImage(post);

                ArrayList<String> titles = new ArrayList<>();
                titles.add(post.getTitle());
                // Runs the native lookup through TaskRunner; the title is set in the callback, and
                // on error it falls back to a fixed message.
                taskRunner.executeAsync(new PositionCallable(), new TaskRunner.TaskCallback<Integer>() {
                    @Override
                    public void onComplete(Integer result) {
                        bind.actionbarTitle.setText(titles.get(result));
                    }

                    @Override
                    public void onError(String error) {
                        bind.actionbarTitle.setText("Error Reading Data From Server");
                    }
                });
                bind.actionbar.setVisibility(View.GONE);
                // Same step chain as the online path, now over the cached copy.
                Step0_CheckForUnderConstruction();
            } else {
                // Without internet and without a cached copy, confirming the dialog closes the
                // screen.
                new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showConfirmDialog(false, appTexts.getError(), appTexts.getErrorNoInternet(), appTexts.getOk(), "", "",new DialogBuilder.DialogListener() {
                    @Override
                    public void onNeutral() {
                    }
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
    }

    /**
     * Reads the post id, the optional neighbour list and the direct-mode extras from the launching
     * intent. onCreate calls it before any setup that reads post_id or the mode flags.
     */
    private void GetPostIdAndListFromIntent() {
        Intent intent = getIntent();
        post_id = 0;
        if (intent.hasExtra("post_id")) {
            String id = intent.getStringExtra("post_id");

            // Only an integer string is used: "42" gives 42, while "abc" or a missing extra leaves
            // 0.
            if(AppUtil.isInteger(id))
                post_id = AppUtil.toInt(id);
        }

        list = new ArrayList<>();
        if (intent.hasExtra("from_list")) {
            try {
                from_list = true;
                String json_array = intent.getStringExtra("list_array");
                // If parsing throws, from_list goes back to false and list stays empty, since
                // addAll never receives a result.
                list.addAll(Post.fromJsonArray(json_array));
            } catch (Exception e) {
                from_list = false;
                e.getMessage();
            }
        }

        if (intent.hasExtra("for_direct_data_show_only")) {
            forDirectDataShowOnly = true;
            if (intent.hasExtra("direct_data_show_data")) {
                try {
                    directDataShowJsonData = intent.getStringExtra("direct_data_show_data");
                } catch (Exception e) {
                }
            }
            if (intent.hasExtra("direct_data_show_title")) {
                try {
                    directDataShowTitle = intent.getStringExtra("direct_data_show_title");
                } catch (Exception e) {
                }
            }
        }

        if (intent.hasExtra("for_direct_form_present")) {
            forDirectFormPresent = true;
            if (intent.hasExtra("form_id")) {
                try {
                    formId = intent.getStringExtra("form_id");
                    formOrderIdForResubmit = intent.getStringExtra("form_order_id");
                    formResubmit = intent.getStringExtra("form_resubmit");
                    // Missing resubmit extras become "0" so the form loader does not receive null
                    // for them.
                    if(formResubmit==null)
                        formResubmit="0";
                    if(formOrderIdForResubmit==null)
                        formOrderIdForResubmit="0";
                } catch (Exception e) {
                }
            }
        }

        if (intent.hasExtra("for_direct_poll_present")) {
            forDirectPollPresent = true;
            if (intent.hasExtra("poll_id")) {
                try {
                    // The poll id is used by presentPoll once OnlineDAO is ready.
                    pollId = intent.getStringExtra("poll_id");
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Scrolls the voice player of the currently playing audio to about a third of the screen height
     * and briefly shows its emphasis layout.
     */
    private void GotoCurrentPlayingAudioWithEmphasis() {
        // Needs a controller and at least one voice player. The controller's item index is used
        // directly as an index into vps, which holds as long as the playlist was built from this
        // post's audioVals.
        if (mediaController != null && vps.size() > 0) {
            // 1. Get the currently playing item index
            int currentAudioItemIndex = mediaController.getCurrentMediaItemIndex();
            //2. find the currently playing item layout view
            View targetView = vps.get(currentAudioItemIndex);
            //3. scroll the view to 1/3 of the screen height
            // Get the view's position in the window
            int[] viewLocationOnScreen = new int[2];
            // Window positions of the player and the scroll view are compared, and the current
            // scroll is then added to get the player's offset inside the scrolled content.
            targetView.getLocationInWindow(viewLocationOnScreen);

            // Get the NestedScrollView's position in the window
            int[] scrollViewLocationOnScreen = new int[2];
            bind.postContainerScrollview.getLocationInWindow(scrollViewLocationOnScreen);

            // One third of the screen height
            int visibleScrollViewHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 3;

            int targetYWithinViewport = visibleScrollViewHeight;

            // The location of the view relative to the top of the NestedScrollView's *content*
            int viewY_relativeToScrollViewContent = (viewLocationOnScreen[1] - scrollViewLocationOnScreen[1]) + bind.postContainerScrollview.getScrollY();

            // Worked example: player at window y 1500, scroll view at 200 and current scroll 1000
            // give content y 2300; on a 2400 px screen a third is 800, so the scroll goes to 1500
            // and leaves the player 800 px below the scroll view's top.
            int scrollToContentY = viewY_relativeToScrollViewContent;

            // The scroll amount needed is this content Y minus the desired target viewport Y
            int scrollBy = scrollToContentY - targetYWithinViewport;

            // Perform the smooth scroll
            bind.postContainerScrollview.smoothScrollTo(0, scrollBy);

            //4. set an emphasis feedback to the user
            VoicePlayer currentViewPlayer = vps.get(currentAudioItemIndex);
            // The emphasis layout is shown fully opaque and faded out over one second; a B4
            // listener built from the player is attached to the animation.
            currentViewPlayer.binding.emphasisLayout.setVisibility(View.VISIBLE);
            currentViewPlayer.binding.emphasisLayout.setAlpha(1f);
            currentViewPlayer.binding.emphasisLayout.animate().alpha(0f).setDuration(1000)
                    .setListener(new B4(currentViewPlayer, 6));
        }
    }

    /**
     * Entry point of the direct form mode, called from the OnlineDAO completion.
     */
    public static void presentForm(PostActivity activity, String formId) {
        activity.HandleTheDirectFormPresent(formId);
    }

    /**
     * Back handling in priority order: leave fullscreen video first, then leave the preview back
     * to the subscription wall, and otherwise close the screen.
     */
    private void HandleBackPress() {
        // 1. Handle video fullscreen
        if (bind.fullscreenVideoView.isShown()) {
            // With no video flagged fullscreen, the index is -1 and the flag update throws. The
            // catch then reports the error and closes the activity instead of leaving a stuck
            // fullscreen view.
            try {
                // First video whose fullscreen flag is set; its index rebuilds the tags that
                // VideoViewMaker gave that video's views.
                int fullscreenPos = videsoFullScreenFlags.indexOf(true);
                // 1. find the views of the video shown in fullscreen
                PlayerView pv = bind.root.findViewWithTag("vpv" + fullscreenPos);
                // The player view is searched from the root because in fullscreen it sits in the
                // fullscreen container, outside the post container, while the row is searched
                // inside the post container.
                CardView cardView = bind.root.findViewWithTag("vcv" + fullscreenPos);
                LinearLayout video_rv = bind.postContainer.findViewWithTag("vrv" + fullscreenPos);

                //2. set the fullscreen flag to false in the fullscreen video position in the arraylist
                videsoFullScreenFlags.set(fullscreenPos, false);
                isVideoFullscreen = false;
                //3. exit from fullscreen
                exitFullscreen(pv, video_rv, cardView);
            } catch (Exception e) {
                AppUtil.showToast(c, "Error on exit fullscreen mode");
                finish();
            }
        }
        // 2. Handle preview mode
        else if (isShowingPreview) {
            // Leaving the preview mirrors the return button on the preview warning card.
            bind.actionbar.setVisibility(View.GONE);
            bind.subscribeView.setVisibility(View.VISIBLE);
            bind.previewWarningCard.setVisibility(View.GONE);
            isShowingPreview = false;
        }
        // 3. Just finish
        else {
            finish();
        }
    }

    /**
     * A background shorter than two characters counts as none and the post's background color is
     * used. Otherwise Glide loads the image into the background view, and the loading view is
     * hidden and the collapsing toolbar shown whichever way the load ends.
     */
    private void HandleBackgroundColorOrImage(Post post) {
        if (post.getBackground().length() < 2) {
            bind.collapsingToolbar.setVisibility(View.VISIBLE);
            bind.postsBackgroundImage.setVisibility(View.GONE);
            bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, post.getBackgroundColor(), 4));
        } else {
            // the collapsing toolbar is shown once the image has loaded or failed to load
            RequestManager glideRequests = Glide.with(c);
            // Caching follows the app's image caching setting.
            glideRequests.applyDefaultRequestOptions(AppUtil.getImageRequestOptions(c, appConfig.getImageCaching()));

            glideRequests.load(post.getBackground()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure the background image view is hidden and the category background
                    // color from the app config is used instead of the post's own color.
                    bind.loadingView.setVisibility(View.GONE);
                    bind.collapsingToolbar.setVisibility(View.VISIBLE);
                    bind.postsBackgroundImage.setVisibility(View.GONE);
                    bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, appConfig.getCategoryBackgroundColor(), 4));
                    // Returning false lets Glide carry on with its normal handling of the failure.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    bind.loadingView.setVisibility(View.GONE);
                    bind.collapsingToolbar.setVisibility(View.VISIBLE);
                    // Returning false lets Glide put the drawable into the target view itself.
                    return false;
                }
            }).into(bind.postsBackgroundImage);
        }
    }

    /**
     * With the setting "0" the collapsing toolbar gets no scroll flags, so it stays in place while
     * the page scrolls; other values keep the flags from the layout.
     */
    private void HandleHidingActionbar() {
        if (appConfig.getScrollToHideActionbarInPosts().equals("0")) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) bind.collapsingToolbar.getLayoutParams();
            params.setScrollFlags(0);
        }
    }

    /**
     * Finds this post in the list by id and fills the previous and next titles. At index 0 only
     * next is shown, at the last index only previous. If a neighbour index is out of range, as in
     * a one-item list, the exception hides the whole layout. A tap opens the neighbour with the
     * same list and finishes this screen.
     */
    private void HandleJumpToNextOrPrevious() {
        pos_in_list = 0;
        // 0. get current post pos in the list
        for (int k = 0; k < list.size(); k++) {
            if (list.get(k).getId() == post_id) {
                // The first entry with this id wins.
                pos_in_list = k;
                break;
            }
        }

        try {
            if (pos_in_list == 0) {
                bind.prevl.setVisibility(View.GONE);
                bind.nextPostTitle.setText(list.get(pos_in_list + 1).getTitle());
            } else if (pos_in_list == list.size() - 1) {
                // Example: in a list of 3 with this post at index 2, next is hidden and the
                // previous card shows the title of item 1.
                bind.nextl.setVisibility(View.GONE);
                bind.prevPostTitle.setText(list.get(pos_in_list - 1).getTitle());
            } else {
                bind.prevPostTitle.setText(list.get(pos_in_list - 1).getTitle());
                bind.nextPostTitle.setText(list.get(pos_in_list + 1).getTitle());
            }

        } catch (Exception e) {
            bind.jumpToNextLayout.setVisibility(View.GONE);
        }

        //next post
        bind.nextl.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                int next_pos_in_list = pos_in_list + 1;
                // check if the next post exists in the list
                if (next_pos_in_list < 0 || next_pos_in_list >= list.size()) {
                    // Positions past either end show a snackbar instead of opening anything.
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "no post found");
                    return;
                }
                //if it exists in the list, go to it
                Post nextPost = list.get(next_pos_in_list);
                // The list is passed on so the opened post can offer its own neighbours; finish
                // keeps this chain of posts to one screen on the stack.
                AppUtil.openPostDetail(activity, rootConfig, offlineDAO, bind.root, nextPost, 1, AppUtil.convertPostList(list));
                finish();
            }
        });

        //previous post
        bind.prevl.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                int prev_pos_in_list = pos_in_list - 1;
                // check if the previous post exists in the list
                if (prev_pos_in_list < 0 || prev_pos_in_list >= list.size()) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "no post found");
                    return;
                }
                //if it exists in the list, go to it
                Post prevPost = list.get(prev_pos_in_list);
                AppUtil.openPostDetail(activity, rootConfig, offlineDAO, bind.root, prevPost, 1, AppUtil.convertPostList(list));
                finish();
            }
        });
    }

    /**
     * Styles the price row and the buy button. With a discount price above 0, that price is shown,
     * the full price struck through and the percent from AppUtil.calculateDiscountPercent in a
     * rounded badge. Without a discount the full price shows, or the free text without currency
     * symbol when it is 0. purchased fades the button and turns its tap into a message; otherwise
     * a tap starts GatewayActivity.
     */
    private void HandlePriceAndBuyForProduct(boolean purchased) {
        //0. Decoration
        bind.priceLayoutBackground.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));
        GradientDrawable s = new GradientDrawable();
        s.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        s.setColor(AppUtil.parseColor(appConfig.getDiscountPercentBgColor()));
        bind.discount.setTextColor(AppUtil.parseColor(appConfig.getDiscountPercentTxtColor()));
        bind.discount.setBackground(s);
        // The OR keeps the existing paint flags and adds strike-through.
        bind.priceOld.setPaintFlags(bind.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        SwitchDelegate.applyTextViewFont(this.appConfig, this.fontHolder, true, bind.price);
        SwitchDelegate.applyTextViewFont(this.appConfig, this.fontHolder, false, bind.priceOld);
        SwitchDelegate.applyTextViewFont(this.appConfig, this.fontHolder, true, bind.discount);
        bind.priceOld.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getPriceOldTextColor(), 2));
        bind.price.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getPriceTextColor(), 5));
        SwitchDelegate.setCurrencySymbolImage(this.appConfig, bind.currencySymbol);
        bind.currencySymbol.setColorFilter(AppUtil.getThemedTextColor(c, isDark, appConfig.getPriceTextColor(), 5), PorterDuff.Mode.SRC_IN);

        if (post.getPriceOff() > 0) {
            bind.price.setVisibility(View.VISIBLE);
            bind.priceOld.setVisibility(View.VISIBLE);
            bind.price.setText(AppUtil.formatPrice(appConfig, (post.getPriceOff())));
            bind.priceOld.setText(AppUtil.formatPrice(appConfig, post.getPrice()));

            // Full price and discount price go in as stored, for example 200000 and 150000, and
            // the formatted result is followed by a percent sign.
            int discount = AppUtil.calculateDiscountPercent(post.getPrice(), post.getPriceOff());
            bind.discount.setText(AppUtil.formatNumber(appConfig, String.valueOf(discount)) + "%");
            bind.discount.setVisibility(View.VISIBLE);
        } else {
            bind.price.setVisibility(View.VISIBLE);
            bind.priceOld.setVisibility(View.GONE);
            bind.discount.setVisibility(View.GONE);
            // A zero price with no discount reads as free and hides the currency symbol.
            if (post.getPrice() == 0) {
                bind.price.setText(appTexts.getFree());
                bind.currencySymbol.setVisibility(View.GONE);
            } else {
                bind.price.setText(AppUtil.formatPrice(appConfig, (post.getPrice())));
                bind.currencySymbol.setVisibility(View.VISIBLE);
            }
        }

        //Product Already Purchased
        if (purchased) {
            // Faded to 40 percent opacity; the button still receives taps, which the listener
            // below turns into a message.
            bind.buyBtnCard.setAlpha(0.4f);
        }

        bind.buyBtnCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
        bind.buyBtnCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));
        bind.buyBtnIcon.setIcon(AppUtil.getIconFromCode(appConfig.getBuyBtnIcon()));
        SwitchDelegate.applyTextViewFont(this.appConfig, this.fontHolder, true, bind.buyBtnText);
        bind.buyBtnText.setText(appTexts.getBuyBtnText());
        SwitchDelegate.setButtonTextColor(this.appConfig, bind.buyBtnText);
        bind.buyBtnIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

        // Button Action
        bind.buyBtnCard.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                if (purchased) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getYouAlreadyPurchasedThisProduct());
                } else {
                    // The gateway gets the purchase type, post id, title and both prices as
                    // strings; request code 2611 is matched in onActivityResult, where a
                    // successful payment recreates the screen.
                    Intent payment = new Intent(c, GatewayActivity.class);
                    payment.putExtra("purchase_type", "singlepost");
                    payment.putExtra("type_id", String.valueOf(post.getId()));
                    payment.putExtra("single_post_title", post.getTitle());
                    payment.putExtra("single_post_price", String.valueOf(post.getPrice()));
                    payment.putExtra("single_post_price_off", String.valueOf(post.getPriceOff()));
                    activity.startActivityForResult(payment, 2611);
                }
            }
        });
    }

    /**
     * Direct data mode: hides the post chrome, sets the title from the intent, decrypts the data
     * and renders it. A failed decryption leaves the page without rows.
     */
    private void HandleTheDirectDataShowMode() {
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, "#ffffff", 4));
        bind.actionbarIcon.setVisibility(View.GONE);
        bind.commentsLayout.setVisibility(View.GONE);
        bind.loadingView.setVisibility(View.GONE);
        bind.priceLayoutBackground.setVisibility(View.GONE);
        bind.jumpToNextLayout.setVisibility(View.GONE);
        bind.likesLayout.setVisibility(View.GONE);
        bind.viewsLayout.setVisibility(View.GONE);
        bind.dateLayout.setVisibility(View.GONE);
        bind.lastUpdateLayout.setVisibility(View.GONE);
        bind.actionbarTitle.setText(directDataShowTitle);

        // The decrypted rows arrive in a callback and are rendered through the static wrapper.
        nativeStringParser.decryptAsync(directDataShowJsonData, new NativeStringParser.ParseCallback() {
            @Override
            public void onSuccess(String data) {
                runGeneratePostDataByJsons(PostActivity.this, data);
            }

            @Override
            public void onError(String error) {
                // errors are ignored
            }
        });
    }

    /**
     * Presents a form directly by building its post json for {@link #GeneratePostDataByJsons(String)}.
     *
     * @param formId :the id of form
     */
    private void HandleTheDirectFormPresent(String formId) {
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, "#ffffff", 4));
        bind.actionbarIcon.setVisibility(View.GONE);
        bind.commentsLayout.setVisibility(View.GONE);
        bind.loadingView.setVisibility(View.GONE);
        bind.priceLayoutBackground.setVisibility(View.GONE);
        bind.jumpToNextLayout.setVisibility(View.GONE);
        bind.likesLayout.setVisibility(View.GONE);
        bind.viewsLayout.setVisibility(View.GONE);
        bind.dateLayout.setVisibility(View.GONE);
        bind.lastUpdateLayout.setVisibility(View.GONE);
        bind.actionbarTitle.setText(appTexts.getForm());
        // Builds a one-row page: form id 7 gives [{"formloader":{"id":"7"}}]. The id is put
        // between the quotes unchanged.
        String jsonData = "[{\"formloader\":{\"id\":\"" + formId + "\"}}]";
        GeneratePostDataByJsons(jsonData);
    }

    /**
     * Presents a poll directly by building its post json for {@link #GeneratePostDataByJsons(String)}.
     *
     * @param pollId :the id of poll
     */
    private void HandleTheDirectPollPresent(String pollId) {
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, "#ffffff", 4));
        bind.actionbarIcon.setVisibility(View.GONE);
        bind.commentsLayout.setVisibility(View.GONE);
        bind.loadingView.setVisibility(View.GONE);
        bind.priceLayoutBackground.setVisibility(View.GONE);
        bind.jumpToNextLayout.setVisibility(View.GONE);
        bind.likesLayout.setVisibility(View.GONE);
        bind.viewsLayout.setVisibility(View.GONE);
        bind.dateLayout.setVisibility(View.GONE);
        bind.lastUpdateLayout.setVisibility(View.GONE);
        bind.actionbarTitle.setText(appTexts.getPoll());
        // Same one-row page for a poll: poll id 7 gives [{"pollloader":{"id":"7"}}].
        String jsonData = "[{\"pollloader\":{\"id\":\"" + pollId + "\"}}]";
        GeneratePostDataByJsons(jsonData);
    }

    public static void presentPoll(PostActivity activity, String pollId) {
        activity.HandleTheDirectPollPresent(pollId);
    }

    /**
     * @param voicePlayer     : The voice player attached to a post audio item
     * @param audioVal:       The audioItemValue of voice player
     * @param index:          the index of audio in post (used for playback)
     */
    private void InitializeAndSetCallBacksAndAddToListVoicePlayer(VoicePlayer voicePlayer, AudioVal audioVal, int index) {
        // Play and pause taps drive the shared MediaController rather than a player owned by the
        // voice player.
        voicePlayer.setPlayPauseCallBack(new VoicePlayer.PlayPauseCallBack() {
            @Override
            public void onPlayPause(int index) {
                //0. Check if the Media controller is connected or not
                if (mediaController == null || !mediaController.isConnected()) {
                    // The connection completes later, so this tap only starts it; the code below
                    // needs a connected mediaController.
                    runConnectMediaController(PostActivity.this);
                    return;
                }
                //1. this is an audio, so the video players have to be paused
                pauseAllVideos();
                //2. gather information and some metadata
                String MediaStatePostId = getCurrentPlayingAudioPostId(mediaController);
                boolean isNewItemAudioRelatedToTheCurrentPost = String.valueOf(post_id).equals(MediaStatePostId);

                //3. set new playlist if there is no playing audio or the item belongs to a different post
                if (mediaController.getMediaItemCount() == 0 || !isNewItemAudioRelatedToTheCurrentPost) {
                    // An empty controller has no current item, so MediaStatePostId is null and the
                    // related flag is false; a tap therefore either builds a new playlist here or
                    // toggles or switches below, never both. The playlist starts at the tapped
                    // index, so that item plays first.
                    initializeMediaControllerPlaylist(index, audioVals);
                    //4. prepare the playlist before playing
                    mediaController.prepare();
                    //5. check if user wants to retrieve previous seek position
                    if (appConfig.getSaveAudioPlayerSeekbar().equals("1")) {
                        // The value from sharedPrefDAO.j is taken as seconds: 65 becomes a seek to
                        // 65000 ms.
                        int seek = sharedPrefDAO.j(post_id, mediaController.getCurrentMediaItemIndex());
                        mediaController.seekTo(seek * 1000);
                    }
                    mediaController.play();
                    syncAudioSpeedUI();
                }

                //6. synchronize current voicePlayer and MediaController Player
                if (isNewItemAudioRelatedToTheCurrentPost) {
                    int mediaControllerCurrentPostAudioIndex = mediaController.getCurrentMediaItemIndex();
                    boolean isTheSameAudio = mediaControllerCurrentPostAudioIndex == index;
                    boolean isAudioPlaying = mediaController.isPlaying();

                    // if the playing audio is the same one tapped on, toggle its state
                    if (isTheSameAudio) {
                        // Same item: a playing item is paused and a paused one resumed.
                        // changePlayPauseIcons gets true for paused and false for playing.
                        if (isAudioPlaying) {
                            changePlayPauseIcons(index, true);
                            mediaController.pause();
                        } else {
                            changePlayPauseIcons(index, false);
                            mediaController.play();
                        }
                    } else {
                        // otherwise move to the tapped audio item and play it
                        changePlayPauseIcons(index, false);
                        // Another item of this post: jump to the start of the tapped item, then
                        // apply any saved position before playing.
                        mediaController.seekToDefaultPosition(index);
                        //check if user wants to retrieve previous seek position
                        if (appConfig.getSaveAudioPlayerSeekbar().equals("1")) {
                            int seek = sharedPrefDAO.j(post_id, mediaController.getCurrentMediaItemIndex());
                            mediaController.seekTo(seek * 1000);
                        }
                        mediaController.play();
                    }
                }
            }
        });
        voicePlayer.setSeekChangeCallBack(new VoicePlayer.OnSeekListener() {
            @Override
            public void onSeek(int newSeekPos) {
                // if user seeks the seekbar, seek to the new position
                if (mediaController != null) {
                    // Seekbar positions are in seconds; multiplying by 1000L gives milliseconds as
                    // a long.
                    mediaController.seekTo(newSeekPos * 1000L);
                    // start sync of the voice player timer
                    if (mediaController.isPlaying()) {
                        // Posting here restarts the progress loop in case it had stopped.
                        handler.post(updateProgressAction);
                    }
                }
            }
        });

        //3. Now Initialize the item Values and insert into array list
        voicePlayer.setup(activity, audioVal, isDark, appConfig, fontHolder, index);
        // setup receives the same index the callbacks report; adding after it keeps vps and
        // audioVals at the same length and in the same order.
        vps.add(voicePlayer);
        audioVals.add(audioVal);
    }

    /**
     * Sets up the layout for jumping to the next or previous post.
     */
    public static void jumpToNextLayouts(PostActivity postActivity) {
        postActivity.JumpToNextLayoutsHandler();
    }

    /**
     * Shows the next and previous links only when enabled in config, opened from a list and that
     * list holds at least two posts; it then styles both cards and fills them.
     */
    private void JumpToNextLayoutsHandler() {
        if (appConfig.getJumpToNextPrevious().equals("0") || !from_list || list.size() < 2) {
            bind.jumpToNextLayout.setVisibility(View.GONE);
        } else {
            bind.jumpToNextLayout.setVisibility(View.VISIBLE);
            bind.nextIc.setIcon(AppUtil.getIconFromCode(appConfig.getJumpToNextNextIc()));
            bind.prevIc.setIcon(AppUtil.getIconFromCode(appConfig.getJumpToNextPrevIc()));
            bind.nextIc.setColorFilter(AppUtil.getThemedTextColor(c, isDark, appConfig.getJumpToNextTextColor(), 5), PorterDuff.Mode.SRC_IN);
            bind.prevIc.setColorFilter(AppUtil.getThemedTextColor(c, isDark, appConfig.getJumpToNextTextColor(), 5), PorterDuff.Mode.SRC_IN);

            bind.nextTv.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getJumpToNextTextColor(), 5));
            bind.prevTv.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getJumpToNextTextColor(), 5));
            bind.nextPostTitle.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getJumpToNextTextColor(), 5));
            bind.prevPostTitle.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getJumpToNextTextColor(), 5));

            bind.nextTv.setTypeface(fontHolder.getPostFace(appConfig.getFontDefault(), false));
            bind.prevTv.setTypeface(fontHolder.getPostFace(appConfig.getFontDefault(), false));
            bind.nextPostTitle.setTypeface(fontHolder.getPostFace(appConfig.getFontDefault(), false));
            bind.prevPostTitle.setTypeface(fontHolder.getPostFace(appConfig.getFontDefault(), false));

            bind.nextTv.setText(appTexts.getJumpToNextNext());
            bind.prevTv.setText(appTexts.getJumpToNextPrev());
            bind.nextl.setCardBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, appConfig.getJumpToNextBackgroundColor(), 2));
            bind.prevl.setCardBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, appConfig.getJumpToNextBackgroundColor(), 2));
            bind.nextl.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getJumpToNextCardRadius())));
            bind.prevl.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getJumpToNextCardRadius())));
            HandleJumpToNextOrPrevious();
        }
    }


    /**
     * Requests and shows a rewarded ad before opening the post. Request errors, show errors and
     * the reward all continue to Step7. Opening the ad shows the please-watch view; closing it
     * only hides the loading view, so closing early leaves the please-watch view up, whose button
     * requests the ad again.
     */
    private void LetsLoadAndShowRewardedAd() {
        bind.loadingView.setVisibility(View.VISIBLE);
        TapsellPlus.requestRewardedVideoAd(activity, appConfig.getTapsellRewardedKey(), new AdRequestCallback() {

            @Override
            public void error(String s) {
                runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
            }

            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                super.response(tapsellPlusAdModel);
                String adId = tapsellPlusAdModel.getResponseId();
                TapsellPlus.showRewardedVideoAd(activity, adId, new AdShowListener() {

                    @Override
                    public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onClosed(tapsellPlusAdModel);
                        bind.loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                        super.onError(tapsellPlusErrorModel);
                        tapsellPlusErrorModel.getErrorMessage();
                        runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                    }

                    @Override
                    public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onOpened(tapsellPlusAdModel);
                        bind.pleaseWatchFullAdView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onRewarded(tapsellPlusAdModel);
                        // The reward is what opens the post after a complete view.
                        runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                    }
                });
            }
        });
    }

    /**
     * Fills the likes, views, date and last-update rows. A hideLikeViewDates value of 1 hides all
     * four; otherwise each follows its own config flag. The likes row toggles the like: icon and
     * count change at once, the liked_posts table is updated through the local database handle,
     * and like_a_post or remove_like_a_post is sent to the server.
     */
    private void LikesViewsDateHandler() {
        if (post.getHideLikeViewDates() == 1) {
            bind.likesLayout.setVisibility(View.GONE);
            bind.viewsLayout.setVisibility(View.GONE);
            bind.dateLayout.setVisibility(View.GONE);
            bind.lastUpdateLayout.setVisibility(View.GONE);
        } else {
            if (appConfig.getShowLikesOfPost().equals("1")) {
                bind.likesLayout.setVisibility(View.VISIBLE);
                bind.viewsIc.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                bind.likesTv.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter()));
                SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.likesTv);
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.likesTv);
                // The local liked state decides both the starting icon and isLikedFromStart.
                if (offlineDAO.isPostLiked(post_id)) {
                    isLikedFromStart = true;
                    bind.likesIc.setIcon(AppUtil.getIconFromCode("mdi-heart"));
                    bind.likesIc.setColorFilter(AppUtil.parseColor(appConfig.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
                } else {
                    isLikedFromStart = false;
                    bind.likesIc.setIcon(AppUtil.getIconFromCode("mdi-heart-outline"));
                    bind.likesIc.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                }
                bind.likesLayout.setOnClickListener(new ClickAction() {

                    @Override
                    public final void onAction() {
                        // The local table, not the server, decides which way a tap goes.
                        if (offlineDAO.isPostLiked(post_id)) {
                            bind.likesIc.setIcon(AppUtil.getIconFromCode("mdi-heart-outline"));
                            bind.likesIc.setColorFilter(AppUtil.getThemedTextColor(PostActivity.this.c, isDark, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                            // Remove the post from the local liked list
                            SQLiteDatabase likedDb = offlineDAO.a.j;
                            // When the database handle is closed the local list is left as it is,
                            // while the icon, count and server request still change.
                            if (likedDb.isOpen()) {
                                likedDb.delete("liked_posts", "post_id=" + post_id, null);
                            }
                            // Unlike: one less than the server count if the post was liked at
                            // start, else the server count itself.
                            if (isLikedFromStart) {
                                bind.likesTv.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter() - 1));
                            } else {
                                bind.likesTv.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter()));
                            }
                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.app");
                            params.put("id", String.valueOf(post_id));
                            MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Post", "remove_like_a_post", params);
                            // Sent without waiting; the response goes to a th instance.
                            onlineDAO.apiService.sendMajorRequest(json).enqueue(new th());
                        } else {
                            bind.likesIc.setIcon(AppUtil.getIconFromCode("mdi-heart"));
                            bind.likesIc.setColorFilter(AppUtil.parseColor(appConfig.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
                            // Store the post in the local liked list
                            SQLiteDatabase likedDb = offlineDAO.a.j;
                            if (likedDb.isOpen()) {
                                ContentValues values = new ContentValues();
                                values.put("post_id", Integer.valueOf(post_id));
                                likedDb.insert("liked_posts", null, values);
                            }
                            // Like: the server count if the post was liked at start, else one
                            // more.
                            if (isLikedFromStart) {
                                bind.likesTv.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter()));
                            } else {
                                bind.likesTv.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter() + 1));
                            }
                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.app");
                            params.put("id", String.valueOf(post_id));
                            MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Post", "like_a_post", params);
                            onlineDAO.apiService.sendMajorRequest(json).enqueue(new th());
                        }
                    }
                });
            } else {
                bind.likesLayout.setVisibility(View.GONE);
            }
            if (appConfig.getShowViewsOfPost().equals("1")) {
                bind.viewsLayout.setVisibility(View.VISIBLE);
                bind.viewsIc.setIcon(AppUtil.getIconFromCode("mdi-eye"));
                bind.viewsIc.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                bind.viewsTv.setText(AppUtil.formatNumber(appConfig, post.getViewCounter()));
                SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.viewsTv);
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.viewsTv);
            } else {
                bind.viewsLayout.setVisibility(View.GONE);
            }
            if (appConfig.getShowDateOfPost().equals("1")) {
                bind.dateLayout.setVisibility(View.VISIBLE);
                bind.dateTv.setText(AppUtil.formatDate(appConfig, post.getDate()));
                bind.dateIc.setIcon(AppUtil.getIconFromCode("mdi-calendar"));
                bind.dateIc.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.dateTv);
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.dateTv);
            } else {
                bind.dateLayout.setVisibility(View.GONE);
            }
            if (appConfig.getShowLastUpdateOfPost().equals("1")) {
                // A last-update value of two characters or fewer counts as absent and hides the
                // row.
                if (post.getDateUpdated().length() > 2) {
                    bind.lastUpdateLayout.setVisibility(View.VISIBLE);
                    bind.lastUpdateTv.setText(AppUtil.formatDate(appConfig, post.getDateUpdated()));
                    bind.lastUpdateTvText.setText(appTexts.getLastUpdateAt());
                    bind.lastUpdateIc.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                    SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.lastUpdateTv);
                    SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 4, bind.lastUpdateTvText);
                    SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.lastUpdateTv);
                    SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.lastUpdateTvText);
                    SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.lastUpdateTvText);
                } else {
                    bind.lastUpdateLayout.setVisibility(View.GONE);
                }
            } else {
                bind.lastUpdateLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one row from its type key and adds it to mainLayout, the post container or a group
     * column. Each value is serialized back with toString and parsed by the matching model. Title,
     * text and text2 rows feed findInPageModels and text_for_share; table, audio and button rows
     * only feed findInPageModels. Any exception replaces the row with an error text naming the
     * key.
     */
    private void MajorisContentBuilderBlockJsonRenderer(String key, JsonObject obj, LinearLayout mainLayout) {
        try {
            View viewToAdd;
            if (key.equals("title")) {
                PostRowModel model = postBuilder.makeTitle(TitleVal.fromJson(obj.get(key).toString()));
                viewToAdd = model.getView();
                findInPageModels.add(model);
                text_for_share += model.getStringData() + "\n";
            } else if (key.equals("text")) {
                PostRowModel model = postBuilder.makeText(TextVal.fromJson(obj.get(key).toString()));
                viewToAdd = model.getView();
                findInPageModels.add(model);
                text_for_share += model.getStringData() + "\n";
            } else if (key.equals("text2")) {
                PostRowModel model = postBuilder.makeText2(Text2Val.fromJson(obj.get(key).toString()));
                viewToAdd = model.getView();
                findInPageModels.add(model);
                text_for_share += model.getStringData() + "\n";
            } else if (key.equals("image")) {
                // Image rows are not added to findInPageModels, so search never finds them.
                viewToAdd = postBuilder.makeImage(ImageVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("image_raw")) {
                viewToAdd = postBuilder.makeImageRaw(ImageVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("space")) {
                viewToAdd = postBuilder.makeSpace(SpaceVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("image_zoom")) {
                viewToAdd = postBuilder.makeImageZoom(ImageZoomVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("image_dual")) {
                viewToAdd = postBuilder.makeImageDual(ImageDualVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("image_slider")) {
                viewToAdd = postBuilder.makeImageSlider(ImageSliderVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("table")) {
                PostRowModel model = postBuilder.makeTable(TableVal.fromJson(obj.get(key).toString()));
                findInPageModels.add(model);
                viewToAdd = model.getView();
            } else if (key.equals("audio")) {
                // The voice player is added to the layout directly, wrapped in a padded container
                viewToAdd = inflater.inflate(R.layout.home_item_space, null);
                AudioVal vals = AudioVal.fromJson(obj.get(key).toString());
                VoicePlayer player = new VoicePlayer(activity);
                InitializeAndSetCallBacksAndAddToListVoicePlayer(player, vals, voice_counter);
                // Bottom padding comes from the row's own margin or the configured item spacing,
                // horizontal padding from its margin or the post padding.
                int def = AppUtil.getBottomMarginPx(vals.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
                int def2 = AppUtil.getHorizontalMarginPx(vals.getMargin(), appConfig.getPostPadding());
                // Audio rows are added right here inside a padded vertical wrapper, which is why
                // the general addView at the end skips the audio key.
                LinearLayout linVoicePos = new LinearLayout(activity);
                linVoicePos.setOrientation(LinearLayout.VERTICAL);
                linVoicePos.addView(player);
                linVoicePos.setPadding(def2, 0, def2, def);
                mainLayout.addView(linVoicePos);
                // Increased only after the player was registered, so the next audio row gets the
                // next index.
                voice_counter++;
                findInPageModels.add(player.getPostRowModel());
            } else if (key.equals("button")) {
                PostRowModel model = postBuilder.makeButton(ButtonVal.fromJson(obj.get(key).toString()));
                findInPageModels.add(model);
                viewToAdd = model.getView();
            } else if (key.equals("button_dual")) {
                PostRowModel model = postBuilder.makeButtonDual(ButtonDualVal.fromJson(obj.get(key).toString()));
                findInPageModels.add(model);
                viewToAdd = model.getView();
            } else if (key.equals("pollloader")) {
                viewToAdd = postBuilder.makePollLoader(PollLoaderVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("formloader")) {
                // Form rows also receive the resubmit values from the intent.
                viewToAdd = postBuilder.makeFormLoader(FormLoaderVal.fromJson(obj.get(key).toString()), formResubmit, formOrderIdForResubmit);
            } else if (key.equals("video")) {
                // Video rows take the current index, which VideoViewMaker uses for tags and list
                // entries, and then advance it.
                viewToAdd = VideoViewMaker(VideoVal.fromJson(obj.get(key).toString()), video_counter);
                video_counter++;
            } else if (key.equals("notif")) {
                viewToAdd = postBuilder.makeNotif(NotifVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("date")) {
                viewToAdd = postBuilder.makeDate(DateVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("account")) {
                viewToAdd = postBuilder.makeAccount(AccountVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("grid")) {
                viewToAdd = postBuilder.makeGrid(GridVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("text_button")) {
                viewToAdd = postBuilder.makeTextButton(TextButtonVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("line_posts_byids")) {
                viewToAdd = postBuilder.makeLinePostsByIds(LinePostByIdsVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("line_posts_bycat")) {
                viewToAdd = postBuilder.makeLinePostsByCat(LinePostByCatVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("line_posts_bytype")) {
                viewToAdd = postBuilder.makeLinePostsByType(LinePostByTypeVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("line_cats_bycat")) {
                viewToAdd = postBuilder.makeLineCatsByCat(LineCatsByCatVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("post_slider")) {
                viewToAdd = postBuilder.makePostSlider(PostSliderVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("image_quad")) {
                viewToAdd = postBuilder.makeImageQuad(ImageQuadVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("video_aparat")) {
                viewToAdd = postBuilder.makeVideoAparat(VideoAparatVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("html")) {
                viewToAdd = postBuilder.makeHtml(HtmlVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("timer")) {
                viewToAdd = postBuilder.makeTimer(TimerVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("map")) {
                viewToAdd = postBuilder.makeMap(MapVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("text_image")) {
                viewToAdd = postBuilder.makeTextImage(TextImageVal.fromJson(obj.get(key).toString()));
            } else if (key.equals("group")) {
                // A group renders its two columns by calling back into this method, so nested rows
                // share the same counters and lists, in layout order.
                GroupVal val = GroupVal.fromJson(obj.get(key).toString());
                viewToAdd = GroupMaker(val);
            } else {
                // An unknown key is shown as a visible message instead of being dropped.
                viewToAdd = inflater.inflate(R.layout.post_item_text, null);
                TextView txtItem = viewToAdd.findViewById(R.id.text);
                txtItem.setText("Not Supported Type Key: " + key);
                txtItem.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getAppEnvironmentTextColor(), 5));
            }
            if (!key.equals("audio")) {
                mainLayout.addView(viewToAdd);
            }
        } catch (Exception e) {
            // Logged under the tag EXXP; the row is then replaced by an error text that starts
            // with the key.
            Log.e("EXXP", String.valueOf(e.getMessage()));
            View viewToAdd = inflater.inflate(R.layout.post_item_text, null);
            TextView txtItem = viewToAdd.findViewById(R.id.text);
            txtItem.setText(key + " Error: Empty Json, please enter data in json");
            SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, txtItem);
            mainLayout.addView(viewToAdd);
        }
    }

    /**
     * Used by the watermark loop in VideoViewMaker.
     */
    public static void randomizeWatermark(PostActivity activity, TextView watermarkTextView, PlayerView playerView) {
        activity.RandomizeVideoWatermarkPosition(watermarkTextView,playerView);
    }

    /**
     * Used by the please-watch button, the wall's watch-ad button and the rewarded-ad confirm
     * dialog.
     */
    public static void loadRewardedAd(PostActivity activity) {
        activity.LetsLoadAndShowRewardedAd();
    }

    public static void handleLikesViewsDate(PostActivity activity) {
        activity.LikesViewsDateHandler();
    }

    /**
     * Sets the action bar menu icon to open the quick menu; only the normal post mode calls it.
     */
    public static void handleOptionsMenuClick(PostActivity activity) {
        activity.OptionsMenuClickHandler();
    }


    public static void runShowBannerAdDecide(PostActivity postActivity) {
        postActivity.ShowBannerAdDecide();
    }

    private void OptionsMenuClickHandler() {
        bind.actionbarIcon.setOnClickListener(new ClickAction() {
            @Override
            public final void onAction() {
                MenuDialog();
            }
        });
    }

    public static void runStartSearchInAllStringsInPage(
            PostActivity postActivity,
            String mustSearchIn
    ) {
        postActivity.StartSearchInAllStringsInPage(mustSearchIn);
    }

    public static void runStep0CheckForUnderConstruction(PostActivity postActivity) {
        postActivity.Step0_CheckForUnderConstruction();
    }

    public static void runStep3CheckForNeedOfSubscribes(PostActivity postActivity) {
        postActivity.Step3_CheckForNeedOfSubscribes();
    }

    /**
     * Moves the watermark to a random offset from where the layout puts it: x by up to 70 percent
     * and y by up to 40 percent of half the player size. For a 1000 by 600 player, x lands between
     * -350 and 350 px and y between -120 and 120 px. Before the player is laid out its size is 0
     * and the watermark stays where it is.
     */
    private void RandomizeVideoWatermarkPosition(TextView watermarkView, PlayerView playerView) {

        int w = playerView.getWidth();
        int h = playerView.getHeight();

        if (w > 0 && h > 0) {

            Random random = new Random();

            float xRatio = -0.7f + (random.nextFloat() * 1.4f);
            float yRatio = -0.4f + (random.nextFloat() * 0.8f);

            watermarkView.setTranslationX((w / 2f) * xRatio);
            watermarkView.setTranslationY((h / 2f) * yRatio);

        }

    }

    /**
     * Used by the ad callbacks to continue the chain.
     */
    public static void runStep7LoadPostNormallyOrDoIntent(PostActivity postActivity) {
        postActivity.Step7_LoadPostNormallyOrDoIntent();
    }

    /**
     * Likes, comments and password views start hidden; later steps show the ones the post needs.
     */
    private void SetDefaultVisibilities() {
        bind.likesLayout.setVisibility(android.view.View.GONE);
        bind.commentsLayout.setVisibility(android.view.View.GONE);
        bind.passwordView.setVisibility(android.view.View.GONE);
    }

    /**
     * Styles the loading view and the please-watch-ad view, whose button requests a rewarded ad,
     * and hides the price row until Step4 decides.
     */
    private void SetLoadingBackgroundAndModel() {
        bind.loading.setIndicator(appConfig.getLoadingModel());
        ir.tapsell.plus.StyleHelper.setLoaderColor(appConfig, bind.loading);
        bind.loadingView.setBackgroundColor(
                AppUtil.getThemedBackgroundColor(
                        appConfig,
                        c,
                        isDark,
                        appConfig.getLoadingViewBackgroundColor(),
                        4
                )
        );
        bind.pleaseWatchFullAdView.setBackgroundColor(
                AppUtil.getThemedBackgroundColor(
                        appConfig,
                        c,
                        isDark,
                        appConfig.getAppEnvironmentMainBackgroundColor(),
                        2
                )
        );
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.pleaseWatchFullAdText);
        SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.pleaseWatchFullAdText);
        bind.pleaseWatchFullAdText.setText(appTexts.getPleaseWatchFullAdToOpenPost());
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.pleaseWatchFullAdButton);
        SwitchDelegate.setButtonTextColor(appConfig, bind.pleaseWatchFullAdButton);
        bind.pleaseWatchFullAdButton.setText(appTexts.getWatchAdAndShowPost());
        // One drawable instance is set on both the preview button and the please-watch button, so
        // the two share its state.
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setCornerRadius(ir.tapsell.plus.StyleHelper.getCardRadiusPx(appConfig));
        TaggedDispatcher.setBackgroundFromConfig(appConfig, gradientDrawable2);
        bind.subscribeLayoutPreview.setBackground(gradientDrawable2);
        bind.pleaseWatchFullAdButton.setBackground(gradientDrawable2);
        bind.pleaseWatchFullAdButton.setOnClickListener(new ClickAction() {
            @Override
            public final void onAction() {
                loadRewardedAd(PostActivity.this);
            }
        });
        bind.priceLayoutBackground.setVisibility(android.view.View.GONE);
    }

    /**
     * Decides whether to show a banner ad. Each failing check overwrites the code, so a
     * single-buy, password-protected post ends with 5; only whether it stayed 0 matters. No banner
     * when banners are off, the post is single-buy, needs a subscription or a password, no banner
     * key is set, or the user has any subscribe orders at all.
     */
    private void ShowBannerAdDecide() {
        // 0 = show the banner; any other value is the reason not to show it
        int showAds = 0;

        if (!appConfig.getTapsellBannerAdsActive().equals("1")) {
            showAds = 1;
        }

        if (post.getSingleBuy() == 1) {
            showAds = 2;
        }
        post.getSubscribeIds();

        if (AppUtil.isNotEmpty(post.getSubscribeIds())) {
            showAds = 3;
        }

        if (appConfig.getTapsellBannerKey().trim().length() < 1) {
            showAds = 4;
        }

        if (post.getPasswordProtected().trim().length() > 0) {
            showAds = 5;
        }

        if (!rootConfig.getSubscribeOrders().trim().equals("")) {
            showAds = 6;
        }

        if (showAds != 0) {
            return;
        }

        // The container is made visible before the request is sent.
        bind.adContainer.setVisibility(android.view.View.VISIBLE);

        // A 320x50 standard banner; once the request answers, the ad is shown into adContainer.
        TapsellPlus.requestStandardBannerAd(
                activity,
                appConfig.getTapsellBannerKey().trim(),
                TapsellPlusBannerType.BANNER_320x50,
                new AdRequestCallback() {
                    @Override
                    public void response(TapsellPlusAdModel s) {
                        super.response(s);
                        TapsellPlus.showStandardBannerAd(
                                activity,
                                s.getResponseId(),
                                bind.adContainer,
                                new AdShowListener() {
                                    @Override
                                    public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                                        super.onError(tapsellPlusErrorModel);
                                        tapsellPlusErrorModel.getErrorMessage();
                                    }

                                    @Override
                                    public void onOpened(TapsellPlusAdModel s) {
                                        super.onOpened(s);
                                    }
                                });
                    }

                    @Override
                    public void error(@NonNull String message) {
                    }
                }
        );
    }

    /**
     * Renders the post's preview rows instead of its full content, with the action bar, likes and
     * comments, for users who have not bought a single-buy post.
     */
    private void ShowSinglePostProductPreview() {
        bind.actionbar.setVisibility(android.view.View.VISIBLE);
        GeneratePostDataByJsons(post.getDataPreview());
        LikesViewsDateHandler();
        CommentsHandler();
    }

    /**
     * Counts and highlights the query in every searchable row, then scrolls to the first match.
     * Matching is case-sensitive. Text rows get background spans in the configured highlight
     * color, table rows go through AppUtil.highlightInTextView cell by cell. The total drives the
     * result label, the arrows and currentFindInPageFoundedItems.
     */
    private void StartSearchInAllStringsInPage(String search) {
        bind.findInPageLoading.setVisibility(android.view.View.VISIBLE);
        bind.findInPageResult.setVisibility(android.view.View.VISIBLE);

        bind.findInPageResult.setText("");

        int result = 0;

        for (int i = 0; i < findInPageModels.size(); i++) {

            PostRowModel postRowModel = findInPageModels.get(i);

            // The count uses the row's string data while the highlighting uses the view's text;
            // rows whose data has no match are skipped entirely.
            if (postRowModel.getStringData().contains(search)) {
                result = result + AppUtil.countOccurrences(postRowModel.getStringData(), search);
            } else {
                continue;
            }
            if (postRowModel.getTextView() != null) {

                TextView textview = postRowModel.getTextView();

                if (postRowModel.getStringData().contains(search)) {
                    String searchColor = appConfig.getSearchActivityHighlightColor();
                    SpannableString spannable = new SpannableString(textview.getText());
                    // Each search restarts after the end of the previous match, so highlights do
                    // not overlap: "aa" in "aaaa" is highlighted at 0 and at 2.
                    for (int index = spannable.toString().indexOf(search); index > -1; index = spannable.toString().indexOf(search, index + search.length())) {
                        spannable.setSpan(new BackgroundColorSpan(AppUtil.parseColor(searchColor)), index, index + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textview.setText(spannable);
                }
                postRowModel.setTextView(textview);
            } else if (postRowModel.getAllTableTvs() != null) {

                List<TextView> allTableTvs = postRowModel.getAllTableTvs();

                for (int a = 0; a < allTableTvs.size(); a++) {
                    if (allTableTvs.get(a).getText().toString().trim().contains(search)) {
                        AppUtil.highlightInTextView(appConfig.getSearchActivityHighlightColor(), allTableTvs.get(a), search);
                    }
                }

                postRowModel.setAllTableTvs(allTableTvs);
            }
            findInPageModels.set(i, postRowModel);
        }

        if (result > 0) {
            bind.findInPageUp.setAlpha(1f);
            bind.findInPageDown.setAlpha(1f);
            bind.findInPageUp.setEnabled(true);
            bind.findInPageDown.setEnabled(true);

            // The label starts at the first match, for example 1/5.
            bind.findInPageResult.setText("1/" + result);
            // The scroll to the first match runs 200 ms later, after the highlighted texts have
            // been set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findInPageSmoothScrollToPos(PostActivity.this, 1, search);
                }
            }, 200);
        } else {
            bind.findInPageUp.setAlpha(0.5f);
            bind.findInPageDown.setAlpha(0.5f);
            bind.findInPageUp.setEnabled(false);
            bind.findInPageDown.setEnabled(false);
            bind.findInPageResult.setText("0/0");
        }

        bind.findInPageResult.setVisibility(android.view.View.VISIBLE);
        bind.findInPageLoading.setVisibility(android.view.View.GONE);
        currentFindInPageFoundedItems = result;
    }

    /**
     * First access step. A post under construction blocks everyone except logged-in admins: others
     * get a full-screen notice whose back icon closes the screen, and the chain stops. Admins get
     * a snackbar and continue to Step1, as every user does for a normal post.
     */
    private void Step0_CheckForUnderConstruction() {
        if (post.getIsUnderConstruction() != 0) {
            // Not logged in, no user object or not an admin each count as non-admin.
            if (!offlineDAO.isLoggedIn()
                    || offlineDAO.getRootConfig().getUserObject() == null
                    || offlineDAO.getRootConfig().getUserObject().getIsAdmin() != 1) {
                bind.loadingView.setVisibility(android.view.View.GONE);
                bind.underConstructView.setVisibility(android.view.View.VISIBLE);
                bind.underConstructView.setBackgroundColor(
                        AppUtil.getThemedBackgroundColor(
                                appConfig,
                                c,
                                isDark,
                                appConfig.getAppEnvironmentMainBackgroundColor(),
                                2
                        )
                );
                bind.underConstructBackIcon.setIcon(
                        AppUtil.getIconFromCode(appConfig.getBackArrowIconCode())
                );
                bind.underConstructBackIcon.setColorFilter(
                        AppUtil.getThemedTextColor(
                                c,
                                isDark,
                                appConfig.getAppEnvironmentTextColor(),
                                5
                        ),
                        PorterDuff.Mode.SRC_IN
                );
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.underConstructTitle);
                SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.underConstructTitle);
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.underConstructDescription);
                SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 4, bind.underConstructDescription);
                bind.underConstructBackIcon.setOnClickListener(new ClickAction() {
                    @Override
                    public final void onAction() {
                        finish();
                    }
                });
                bind.underConstructTitle.setText(post.getTitle());
                bind.underConstructIcon.setColorFilter(
                        AppUtil.getThemedTextColor(
                                c,
                                isDark,
                                appConfig.getAppEnvironmentTextColor(),
                                4
                        ),
                        PorterDuff.Mode.SRC_IN
                );
                bind.underConstructIcon.setIcon(
                        AppUtil.getIconFromCode(appConfig.getUnderConstructionIconCode())
                );
                bind.underConstructDescription.setText(appTexts.getPostIsUnderConstruction());
                return;
            }
            // Admins may still open the post, but are told it is under construction
            AppUtil.showSnackbar(
                    appConfig,
                    activity,
                    bind.root,
                    appTexts.getPostIsUnderConstruction() + "\n" + appTexts.getYouHaveAccessToThisAsAnAdmin()
            );
        }
        bind.underConstructView.setVisibility(android.view.View.GONE);
        Step1_PasswordProtectionAndShowAdDecide();
    }

    /**
     * Second step. A non-empty protected value shows the password view; otherwise Step2 runs at
     * once. The field is prefilled from a remembered password, and submit decrypts the post's
     * value asynchronously and compares the trimmed input with it. A match remembers or forgets
     * the password per the checkbox, hides the view and calls Step2; a mismatch shows a snackbar.
     */
    private void Step1_PasswordProtectionAndShowAdDecide() {
        if (post.getPasswordProtected().trim().length() > 0) {
            bind.loadingView.setVisibility(android.view.View.GONE);
            bind.passwordView.setVisibility(android.view.View.VISIBLE);
            bind.passwordView.setBackgroundColor(
                    AppUtil.getThemedBackgroundColor(
                            appConfig,
                            c,
                            isDark,
                            appConfig.getAppEnvironmentMainBackgroundColor(),
                            2
                    )
            );
            bind.passwordLayoutBackIcon.setIcon(
                    AppUtil.getIconFromCode(appConfig.getBackArrowIconCode())
            );
            bind.passwordLayoutBackIcon.setColorFilter(
                    AppUtil.getThemedTextColor(
                            c,
                            isDark,
                            appConfig.getAppEnvironmentTextColor(),
                            5
                    ),
                    PorterDuff.Mode.SRC_IN
            );
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.passwordLayoutTitle);
            SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.passwordLayoutTitle);
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.passwordLayoutDescription);
            SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 4, bind.passwordLayoutDescription);
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.passwordLayoutRememberText);
            SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 4, bind.passwordLayoutRememberText);
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.passwordLayoutSubmitText);
            SwitchDelegate.setButtonTextColor(appConfig, bind.passwordLayoutSubmitText);
            bind.passwordLayoutBackIcon.setOnClickListener(new ClickAction() {
                @Override
                public final void onAction() {
                    finish();
                }
            });
            bind.passwordLayoutSubmitCard.setRadius(
                    ir.tapsell.plus.StyleHelper.getCardRadiusPx(appConfig)
            );
            bind.passwordLayoutSubmitCard.setCardBackgroundColor(
                    AppUtil.parseColor(
                            appConfig.getMainAppElementsColor()
                    )
            );

            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setCornerRadius(ir.tapsell.plus.StyleHelper.getCardRadiusPx(appConfig));
            gradientDrawable2.setColor(
                    AppUtil.getThemedBackgroundColor(
                            appConfig,
                            c,
                            isDark,
                            appConfig.getAppEnvironmentBackgroundOfTextsColor(),
                            4
                    )
            );
            bind.passwordLayoutPasswordEt.setHint(appTexts.getPassword());
            bind.passwordLayoutPasswordEt.setHintTextColor(
                    AppUtil.getThemedTextColor(
                            c,
                            isDark,
                            appConfig.getAppEnvironmentTransparentTextColor(),
                            2
                    )
            );
            SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, bind.passwordLayoutPasswordEt);
            ir.tapsell.plus.StyleHelper.setEditTextColor(appConfig, c, isDark, 4, bind.passwordLayoutPasswordEt);
            bind.passwordLayoutPasswordEt.setBackground(gradientDrawable2);

            // When sharedPrefDAO.a returns a non-empty string for the key post_password followed
            // by the id, for example post_password42, that string fills the field.
            if (!sharedPrefDAO.a("post_password" + post.getId()).equals("")) {
                bind.passwordLayoutPasswordEt.setText(sharedPrefDAO.a("post_password" + post.getId()));
            }

            bind.passwordLayoutSubmitCard.setOnClickListener(new ClickAction() {
                @Override
                public final void onAction() {
                    nativeStringParser.decryptAsync(
                            post.getPasswordProtected().trim(),
                            passwordProtected -> {
                                if (bind.passwordLayoutPasswordEt
                                        .getText()
                                        .toString()
                                        .trim()
                                        .equals(passwordProtected)
                                ) {
                                    // Checked: the typed password goes to sharedPrefDAO.b under
                                    // that key; unchecked: an empty string goes there, which the
                                    // prefill check above treats as nothing remembered.
                                    if (bind.passwordLayoutRememberCheckbox.isChecked()) {
                                        sharedPrefDAO.b(
                                                "post_password" + post.getId(),
                                                bind.passwordLayoutPasswordEt.getText().toString().trim()
                                        );
                                    } else {
                                        sharedPrefDAO.b(
                                                "post_password" + post.getId(),
                                                ""
                                        );
                                    }
                                    bind.passwordView.setVisibility(android.view.View.GONE);
                                    Step2_ForceLoginNeeded();
                                } else {
                                    AppUtil.showSnackbar(
                                            appConfig,
                                            activity,
                                            bind.root,
                                            appTexts.getWrongPassword()
                                    );
                                }
                            }
                    );
                }
            });
            bind.passwordLayoutTitle.setText(post.getTitle());
            bind.passwordLayoutDescription.setText(appTexts.getThisPostIsPasswordProtectedEnterPass());
            bind.passwordLayoutSubmitText.setText(appTexts.getSubmitAndEnter());
            bind.passwordLayoutRememberText.setText(appTexts.getRememberPasswordForThisPost());
            CompoundButtonCompat.setButtonTintList(
                    bind.passwordLayoutRememberCheckbox,
                    ColorStateList.valueOf(
                            AppUtil.parseColor(
                                    appConfig.getMainAppElementsColor()
                            )
                    )
            );
            // Remember starts checked every time this view is built.
            bind.passwordLayoutRememberCheckbox.setChecked(true);
        } else {
            bind.passwordView.setVisibility(android.view.View.GONE);
            Step2_ForceLoginNeeded();
        }
    }

    /**
     * Third step. A post for logged-in users stops here with a login message when nobody is logged
     * in; every other case goes on to Step3.
     */
    private void Step2_ForceLoginNeeded() {
        if (post.getOnlyForLogedinUsers() == 1) {

            if (!offlineDAO.isLoggedIn()) {
                bind.loadingView.setVisibility(android.view.View.GONE);

                new DialogBuilder(
                        bind.root,
                        activity,
                        rootConfig,
                        offlineDAO
                ).showMessageDialog(appTexts.getYouNeedLoginToAccessThis(), true
                );
            } else {
                Step3_CheckForNeedOfSubscribes();
            }
        } else {
            Step3_CheckForNeedOfSubscribes();
        }
    }



    /**
     * Fourth step: subscription. For a post with subscribe ids, a logged-in user's decrypted
     * orders are matched against them; an active match sets the subscribed flag and passes.
     * Otherwise the wall is shown with subscribe cards and, as configured, login, rewarded-ad and
     * preview options. Posts without subscribe ids go straight to Step4.
     */
    private void Step3_CheckForNeedOfSubscribes() {
        // Despite its name, true here means the wall must be shown.
        boolean PostIsFreeForSubscribesUsers = false;
        boolean UserHasActiveSubscription = false;
        boolean SubscriptionIsExpired = false;

        if (AppUtil.isNotEmpty(post.getSubscribeIds())) {
            //This post need subscribing


            if (offlineDAO.isLoggedIn()) {
                //User is logged in, find status locally
                String ActiveSubscribes = rootConfig.getSubscribeOrders();
                List<SubscribeOrderItem> ActiveSubscribesList = AppUtil.parseSubscribeOrders(nativeStringParser, ActiveSubscribes);

                if (ActiveSubscribesList.size() > 0) {

                    for (int Subscribei = 0; Subscribei < ActiveSubscribesList.size(); Subscribei++) {

                        // Ids are matched together with their quotes, so order id 1 does not match
                        // "12" inside the list. For ids ["3","7"] and an active order for 7, the
                        // search text is 7 in quotes and it matches.
                        if (post.getSubscribeIds().trim().contains("\"" + ActiveSubscribesList.get(Subscribei).getSubscribeId() + "\"")) {
                            //Subscribe id is in this post needing subscribes
                            if (ActiveSubscribesList.get(Subscribei).getStatus().trim().equals("expired")) {
                                // An expired match only sets the expired banner; another active
                                // match in the same list still lets the user in.
                                SubscriptionIsExpired = true;

                            } else if (ActiveSubscribesList.get(Subscribei).getStatus().trim().equals("active")) {
                                UserHasPurchasedNeededSubscribeForThisProduct = true;
                                UserHasActiveSubscription = true;
                            }
                        }
                    }
                    // No active match among the orders, whether they expired or are for other
                    // subscribes, means the wall.
                    if (!UserHasActiveSubscription) {
                        PostIsFreeForSubscribesUsers = true;
                    }

                } else {
                    PostIsFreeForSubscribesUsers = true;
                }
            } else {
                //User not logged in
                PostIsFreeForSubscribesUsers = true;
            }
        }

        if (PostIsFreeForSubscribesUsers) {

            bind.loadingView.setVisibility(View.GONE);

            // ── Subscribe view background ─────────────────────────────────────────────
            bind.subscribeView.setVisibility(View.VISIBLE);
            bind.subscribeView.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 2));

            // ── Back icon ─────────────────────────────────────────────────────────────
            bind.subscribeLayoutBackIcon.setIcon(AppUtil.getIconFromCode(appConfig.getBackArrowIconCode()));
            bind.subscribeLayoutBackIcon.setColorFilter(AppUtil.getThemedTextColor(c, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);

            // ── Header title / description ─────────────────────────────────────────────
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.subscribeLayoutTitle);
            SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.subscribeLayoutTitle);

            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.subscribeLayoutDescription);
            SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 4, bind.subscribeLayoutDescription);

            // ── Buy row ───────────────────────────────────────────────────────────────
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.subscribeLayoutBuyText);
            SwitchDelegate.setButtonTextColor(appConfig, bind.subscribeLayoutBuyText);

            bind.subscribeLayoutBuyLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));

            // ── Description 2 ─────────────────────────────────────────────────────────
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.subscribeLayoutDescription2);
            SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 4, bind.subscribeLayoutDescription2);

            // ── Expired banner ────────────────────────────────────────────────────────
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.subscribeLayoutSubscribeExpired);
            bind.subscribeLayoutSubscribeExpired.setTextColor(AppUtil.parseColor(appConfig.getExpiredSubscribeTextColor()));

            GradientDrawable expiredBg = new GradientDrawable();
            expiredBg.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
            expiredBg.setColor(AppUtil.parseColor(appConfig.getExpiredSubscribeBackgroundColor()));
            bind.subscribeLayoutSubscribeExpired.setBackground(expiredBg);

            bind.subscribeLayoutBackIcon.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    finish();
                }
            });

            // With rewarded-ad opening enabled the wall also offers an ad; its reward continues at
            // Step7, passing over Step4 to Step6.
            if (post.getOpenwithRewardedAd() == 1) {
                bind.subscribeLayoutDescription.setText(appTexts.getShowPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe());

                bind.subscribeLayoutWatchAd.setVisibility(View.VISIBLE);
                bind.subscribeLayoutWatchAd.setText(appTexts.getWatchAdAndShowPost());
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.subscribeLayoutWatchAd);
                bind.subscribeLayoutWatchAd.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));

                GradientDrawable readAdsBg = new GradientDrawable();
                readAdsBg.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
                TaggedDispatcher.setBackgroundFromConfig(appConfig, readAdsBg);
                bind.subscribeLayoutWatchAd.setBackground(readAdsBg);

                bind.subscribeLayoutWatchAd.setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        loadRewardedAd(PostActivity.this);
                    }
                });
            } else {
                bind.subscribeLayoutWatchAd.setVisibility(View.GONE);
                bind.subscribeLayoutDescription.setText(appTexts.getYouNeedBuySubscribeToAccessThisPost());
            }

            // More than one id switches the wording to one-of-the-above-subscribes.
            if (AppUtil.countItems(post.getSubscribeIds().trim()) > 1) {
                bind.subscribeLayoutDescription2.setText(appTexts.getYouCanAccessThisPostByHavingOneOfAboveSubscribes());

            } else {
                bind.subscribeLayoutDescription2.setText(appTexts.getYouCanAccessThisPostByHavingAboveSubscribe());

            }


            List<SubscribesItem> subscribesList = rootConfig.getSubscribes();
            int numberOfFoundSubscribes = 0;
            if (subscribesList.size() < 1) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, "NO DEFINED SUBSCRIBE FOUND");

            } else {


                for (int index = 0; index < subscribesList.size(); index++) {
                    // Only subscribes active in config and listed on the post get a card; each
                    // card runs PostActionHandler action "104" with the post's id list.
                    if (subscribesList.get(index).getActive() != 0 && post.getSubscribeIds().trim().contains("\"" + subscribesList.get(index).getId() + "\"")) {
                        numberOfFoundSubscribes++;
                        ItemSubscribeForPostBinding binding = ItemSubscribeForPostBinding.inflate(inflater);
                        binding.card.setCardBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                        binding.card.setRadius(StyleHelper.getCardRadiusPx(appConfig));
                        binding.icon.setIcon(AppUtil.getIconFromCode(subscribesList.get(index).getIconCode()));
                        binding.icon.setColorFilter(AppUtil.parseColor(subscribesList.get(index).getIconColor()), PorterDuff.Mode.SRC_IN);

                        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, binding.title);
                        SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, binding.title);
                        binding.title.setText(subscribesList.get(index).getName());

                        binding.card.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new PostActionHandler(bind.root, activity, rootConfig, offlineDAO).handleAction("104", post.getSubscribeIds());
                            }
                        });

                        bind.subscribeLayoutSubsRoot.addView(binding.getRoot());
                    }


                }


            }

            // No matching card means the post names ids the config does not define; this message
            // is not localised.
            if (numberOfFoundSubscribes == 0) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, "Id of needed subscribe on this post can't be found on defined subscribes");
            }

            // Shown when some matching order had expired and none was active.
            if (SubscriptionIsExpired) {
                bind.subscribeLayoutSubscribeExpired.setVisibility(View.VISIBLE);
                bind.subscribeLayoutSubscribeExpired.setText(appTexts.getYourSubscribeHasExpired());
            } else {
                bind.subscribeLayoutSubscribeExpired.setVisibility(View.GONE);
            }

            //region if user don't logged in
            if (offlineDAO.isLoggedIn()) {
                //User have login
                bind.subscribeLayoutIfAlreadyPurchasedLogin.setVisibility(View.GONE);
                bind.subscribeLayoutLogin.setVisibility(View.GONE);
            } else {
                // Logged-out users also get a login prompt and button, which runs action "105".
                bind.subscribeLayoutIfAlreadyPurchasedLogin.setVisibility(View.VISIBLE);
                bind.subscribeLayoutLogin.setVisibility(View.VISIBLE);

                SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.subscribeLayoutIfAlreadyPurchasedLogin);
                bind.subscribeLayoutIfAlreadyPurchasedLogin.setText(appTexts.getIfYouAlreadyPurchasedAnySubscribePleaseLogin());
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.subscribeLayoutIfAlreadyPurchasedLogin);

                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.subscribeLayoutLogin);
                SwitchDelegate.setButtonTextColor(appConfig, bind.subscribeLayoutLogin);
                bind.subscribeLayoutLogin.setText(appTexts.getLogin());
                GradientDrawable loginBg = new GradientDrawable();
                loginBg.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
                TaggedDispatcher.setBackgroundFromConfig(appConfig, loginBg);
                bind.subscribeLayoutLogin.setBackground(loginBg);

                bind.subscribeLayoutLogin.setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        new PostActionHandler(
                                bind.root,
                                activity,
                                rootConfig,
                                offlineDAO
                        ).handleAction(
                                "105",
                                ""
                        );
                    }
                });
            }
            //endregion

            //region: Preview
            if (AppUtil.isNotEmpty(post.getDataPreview())) {
                // The preview button hides the wall, shows the warning card and renders the
                // preview rows into the container; the return button and the back key both undo
                // it.
                bind.subscribeLayoutPreview.setVisibility(View.VISIBLE);
                GradientDrawable readAdsBg = new GradientDrawable();
                readAdsBg.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
                readAdsBg.setColor(AppUtil.parseColor(appConfig.getLowFocusButtonColor()));
                bind.subscribeLayoutPreview.setBackground(readAdsBg);

                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.subscribeLayoutPreview);
                bind.subscribeLayoutPreview.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getLowFocusButtonTextColor(), 5));
                bind.subscribeLayoutPreview.setText(appTexts.getPreviewOfPost());

                bind.previewWarningCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getPreviewWarningCardBackgroundColor()));
                bind.previewWarningCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));

                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.previewWarningReturn);
                bind.previewWarningReturn.setText(appTexts.getJsonMemberReturn());
                SwitchDelegate.setButtonTextColor(appConfig, bind.previewWarningReturn);

                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.previewWarningText);
                bind.previewWarningText.setText(appTexts.getYouAreInPreview());
                SwitchDelegate.setButtonTextColor(appConfig, bind.previewWarningText);

                bind.subscribeLayoutPreview.setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        bind.subscribeView.setVisibility(View.GONE);
                        bind.previewWarningCard.setVisibility(View.VISIBLE);
                        bind.actionbar.setVisibility(View.VISIBLE);

                        runGeneratePostDataByJsons(PostActivity.this, post.getDataPreview());
                        isShowingPreview = true;
                    }
                });
                bind.previewWarningReturn.setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        bind.actionbar.setVisibility(View.GONE);
                        bind.subscribeView.setVisibility(View.VISIBLE);
                        bind.previewWarningCard.setVisibility(View.GONE);
                        isShowingPreview = false;
                    }
                });
            } else {
                bind.subscribeLayoutPreview.setVisibility(View.GONE);
            }
            //endregion

            bind.subscribeLayoutBuyText.setText(appTexts.getReadDetailsAndBuySubscribe());
            bind.subscribeLayoutTitle.setText(post.getTitle());
            bind.passwordLayoutBackIcon.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    finish();
                }
            });

            // The main buy row runs the same action "104" as the cards.
            bind.subscribeLayoutBuyLayout.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    new PostActionHandler(bind.root, activity, rootConfig, offlineDAO).handleAction("104", post.getSubscribeIds());
                }
            });

        } else {
            // No wall: hide it and check for a single purchase.
            bind.subscribeView.setVisibility(View.GONE);
            Step4_CheckForNeedOfSingleBuy();
        }
    }

    /**
     * Fifth step: single purchase. For a single-buy post, a logged-in user's decrypted purchases
     * are searched for a paid singlepost entry with this post id. Found: the flag is set, Step5
     * continues and the price row is drawn as purchased. Not found or not logged in: the preview
     * renders with a buy button and the chain stops. The price row shows either way.
     */
    private void Step4_CheckForNeedOfSingleBuy() {
        if (post.getSingleBuy() == 1) {
            if (offlineDAO.isLoggedIn()) {
                List<Purchase> purchases;
                String encryptedPurchases = rootConfig.getPurchases();
                // A value of one character or less counts as no purchases, and a decryption or
                // parse failure also gives an empty list.
                if (encryptedPurchases.trim().length() > 1) {
                    try {
                        purchases = Purchase.fromJsonArray(nativeStringParser.decrypt(encryptedPurchases));
                    } catch (Exception e) {
                        purchases = new ArrayList<>();
                    }
                } else {
                    purchases = new ArrayList<>();
                }


                if (purchases.size() > 0) {
                    boolean FoundByThisId = false;

                    for (int i = 0; i < purchases.size(); i++) {
                        Purchase purchase = purchases.get(i);
                        // All three must hold: type singlepost, type id equal to this post's id,
                        // and status paid after trimming.
                        if (purchase.getPurchaseType().trim().equals("singlepost") && post.getId() == purchase.getTypeId() && purchase.getStatus().trim().equals("paid")) {
                            FoundByThisId = true;
                        }
                    }
                    if (FoundByThisId) {
                        UserHasPurchasedThisSingleProduct = true;
                        Step5_CheckForQuizDependency();
                        HandlePriceAndBuyForProduct(true);
                    } else {
                        bind.loadingView.setVisibility(View.GONE);
                        ShowSinglePostProductPreview();
                        HandlePriceAndBuyForProduct(false);

                    }

                } else {
                    bind.loadingView.setVisibility(View.GONE);
                    ShowSinglePostProductPreview();
                    HandlePriceAndBuyForProduct(false);

                }
            } else {
                bind.loadingView.setVisibility(View.GONE);
                ShowSinglePostProductPreview();
                HandlePriceAndBuyForProduct(false);
            }

            bind.priceLayoutBackground.setVisibility(View.VISIBLE);
        } else {
            //Post don't need Single buy check for next step
            bind.priceLayoutBackground.setVisibility(View.GONE);
            Step5_CheckForQuizDependency();
        }
    }


    /**
     * Sixth step: quiz dependency. The server's verdict string picks the path: independent or
     * wrong-id goes on; server_have_answer and server_does_not_save_answers score the user's
     * answers and go on when the score reaches the quiz minimum; missing answers or a low score
     * lead to the take-the-quiz dialog; needing login shows a login message. Any other verdict
     * does nothing, so the chain stops.
     */
    private void Step5_CheckForQuizDependency() {
        // Start step5 checking for quiz dependency

        if (post.getDependOnQuiz() != 0) {
            String dependedQuizPassed = post.getIsDependedQuizPassed();
            if (dependedQuizPassed.equals("quiz_is_independent") ||
                    dependedQuizPassed.equals("wrong_depended_quiz_id")) {
                // if here : it means quiz_independent or wrong quiz key, so run step6 :
                Step6_CheckIfRewardedAdMustShowUp();
            } else if (dependedQuizPassed.equals("server_does_not_save_answers")) {

                // if here : it means the server dos not store quiz answers,
                // check for quiz answers in user device instead.

                int defaultNegativeMark = 3;

                // Locally stored answers are scored with a fixed negative mark of 3, while the
                // server path uses the quiz's own negative mark.
                List<QuizKeyModel> quizUserAnswerList =
                        offlineDAO.getQuizAnswers(post.getDependedQuizData().getId());

                // A null list means no answers were stored on the device for this quiz.
                if (quizUserAnswerList != null) {
                    // means users might have attend to quiz before and have some answers
                    int client_percentage = AppUtil.calculateQuizPercentage(
                            defaultNegativeMark,
                            nativeStringParser,
                            post.getDependedQuizData().getQuizKey(),
                            quizUserAnswerList
                    );
                    // Passing needs a score at least equal to the minimum: with a minimum of 60,
                    // 60 passes and 59 does not.
                    if (client_percentage >= post.getDependedQuizData().getMinPercentToPass()) {
                        // if here : user passed quiz and we are going to run step6
                        Step6_CheckIfRewardedAdMustShowUp();
                    } else {
                        AskUserToTakeDependedQuizFirst();
                    }
                } else {
                    // means no answers at all, bring user to quiz page to attend the quiz.
                    AskUserToTakeDependedQuizFirst();
                }

            } else if (dependedQuizPassed.equals("server_have_answer_but_user_is_not_loggedin")) {
                // if here : the post depends on a quiz and the user has to log in first.
                bind.loadingView.setVisibility(View.GONE);
                new DialogBuilder(bind.root, activity, rootConfig, offlineDAO)
                        .showMessageDialog(
                                appTexts.getYouNeedLoginToAccessThis(),
                                true
                        );
            } else if (dependedQuizPassed.equals("server_have_answer_but_no_user_answer_found")) {
                AskUserToTakeDependedQuizFirst();
            } else if (dependedQuizPassed.equals("server_have_answer")) {

                int user_percentage = AppUtil.calculateQuizPercentage(
                        post.getDependedQuizData().getNegativeMark(),
                        nativeStringParser,
                        post.getDependedQuizData().getQuizKey(),
                        QuizKeyModel.fromJsonArray(
                                nativeStringParser.decrypt(post.getDependedQuizData().getQuizUserAnswer())
                        )
                );
                if (user_percentage >= post.getDependedQuizData().getMinPercentToPass()) {
                    // if here : user passed quiz and we are going to run step6
                    Step6_CheckIfRewardedAdMustShowUp();
                } else {
                    AskUserToTakeDependedQuizFirst();
                }

            }
        } else {
            // this post is independent to quiz object
            // go to Step 6
            Step6_CheckIfRewardedAdMustShowUp();
        }

        // End of step5 checking for quiz dependency
    }

    /**
     * Seventh step: entry ads. An interstitial is tried first when the post asks for one,
     * interstitials are on, a key is set, and neither the post nor the user has subscriptions; any
     * outcome of it then goes to Step7. Otherwise a rewarded ad is offered under the matching
     * conditions through a confirm dialog, and with none of them Step7 runs directly.
     */
    private void Step6_CheckIfRewardedAdMustShowUp() {
        // Start Step6 checking for showing Rewarded ad
        boolean showRewardedAd = true;

        // if post has interstitial/rewarded_ads
        // and is enabled then show this ads,
        // else go to step 7

        // start Interstitial :
        boolean runInterstitialAds = false;
        if (post.getOpenWithInterstitialAd() != 0) {
            runInterstitialAds = true;
        }
        if (!appConfig.getTapsellInterstitialAdsActive().equals("1")) {
            runInterstitialAds = false;
        }
        if (AppUtil.isNotEmpty(post.getSubscribeIds())) {
            runInterstitialAds = false;
        }
        if (appConfig.getTapsellInterstitialKey().trim().length() < 1) {
            runInterstitialAds = false;
        }
        // Any subscribe order held by the user, for any subscribe, turns entry ads off.
        if (!rootConfig.getSubscribeOrders().trim().equals("")) {
            runInterstitialAds = false;
        }

        if (runInterstitialAds) {
            showRewardedAd = false;

            // The loading view covers the page while the ad is requested.
            bind.loadingView.setVisibility(View.VISIBLE);

            TapsellPlus.requestInterstitialAd(activity, appConfig.getTapsellInterstitialKey(), new AdRequestCallback() {
                @Override
                public void error(@NonNull String error) {
                    runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                }

                @Override
                public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                    super.response(tapsellPlusAdModel);

                    String responseId = tapsellPlusAdModel.getResponseId();
                    TapsellPlus.showInterstitialAd(activity, responseId, new AdShowListener() {
                        @Override
                        public void onOpened(TapsellPlusAdModel adModel) {
                            super.onOpened(adModel);
                        }

                        @Override
                        public void onError(@NonNull TapsellPlusErrorModel tapsellPlusErrorModel) {
                            super.onError(tapsellPlusErrorModel);

                            String error = tapsellPlusErrorModel.getErrorMessage();

                            runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                        }

                        @Override
                        public void onClosed(TapsellPlusAdModel adModel) {
                            super.onClosed(adModel);

                            // Closing, failing and rewarding all continue to the post, so the
                            // interstitial never blocks it.
                            runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                        }

                        @Override
                        public void onRewarded(TapsellPlusAdModel adModel) {
                            super.onRewarded(adModel);

                            runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                        }

                    });

                }

            });
        }

        // start RewardedAds :
        if (showRewardedAd) {
            boolean runRewardedAds = false;
            if (post.getOpenwithRewardedAd() != 0) {
                runRewardedAds = true;
            }
            if (!appConfig.getTapsellRewardedAdsActive().equals("1")) {
                runRewardedAds = false;
            }
            if (AppUtil.isNotEmpty(post.getSubscribeIds())) {
                runRewardedAds = false;
            }
            if (appConfig.getTapsellRewardedKey().trim().length() < 1) {
                runRewardedAds = false;
            }
            if (!rootConfig.getSubscribeOrders().trim().equals("")) {
                runRewardedAds = false;
            }

            if (runRewardedAds) {
                new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showConfirmDialog(
                        false,
                        "",
                        appTexts.getShowPostIsPossibleAfterWatchRewardedAd(),
                        appTexts.getWatchAd(),
                        appTexts.getCancel(),
                        "",
                        new DialogBuilder.DialogListener() {

                            @Override
                            public void onNeutral() {
                            }

                            @Override
                            public void onCancel() {
                                // Declining the rewarded ad closes the screen.
                                finish();
                            }

                            @Override
                            public void onConfirm() {
                                loadRewardedAd(PostActivity.this);
                            }

                        }
                );
            } else {
                Step7_LoadPostNormallyOrDoIntent();
            }
        }

        // End of step6 checking for showing Rewarded ad
    }

    /**
     * Runs LoadPostRunnable on the UI thread; ad callbacks reach this through the static wrapper,
     * and when already on the UI thread runOnUiThread runs it at once.
     */
    private void Step7_LoadPostNormallyOrDoIntent() {
        // START OF STEP 7 LOAD POST NORMALLY
        activity.runOnUiThread(new LoadPostRunnable(this));
    }

    /**
     * Colors the sticky audio bar and the find bar from the action bar colors: dark grey controls
     * on a light action bar, white ones otherwise. It also sets fonts, the hint, the rounded
     * search box and half-opacity arrows. The second half repeats the sticky bar colors and adds
     * the skip buttons and the speed text.
     */
    private void StickyAudioAndFindInPageGraphics() {

        // START STICKY AUDIO GRAPHICS/STYLES
        bind.findInPageEt.clearFocus();

        if (isDark) {
            bind.stickyVoiceLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
            bind.findInPageLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            bind.stickyVoiceLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
            bind.findInPageLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }

        if (appConfig.getLightActionBar().equals("1")) {
            bind.stickyVoicePlaypause.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.stickyVoiceLoading.setIndicatorColor(AppUtil.getThemedTextColor(c, isDark, "#202020", 5));
            bind.stickyVoiceClose.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.stickyVoiceCaption.setTextColor(AppUtil.getThemedTextColor(c, isDark, "#202020", 5));
            bind.stickyVoiceTotaltime.setTextColor(AppUtil.getThemedTextColor(c, isDark, "#202020", 5));

            bind.findInPageClose.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.findInPageDown.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.findInPageUp.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.findInPageClearText.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.findInPageLoading.setIndicatorColor(AppUtil.getThemedTextColor(c, isDark, "#202020", 5));
            bind.findInPageResult.setTextColor(AppUtil.getThemedTextColor(c, isDark, "#202020", 5));
            bind.findInPageEt.setTextColor(AppUtil.getThemedTextColor(c, isDark, "#202020", 5));
            bind.findInPageEt.setHintTextColor(AppUtil.getThemedTextColor(c, isDark, "#20202040", 1));
        } else {
            bind.stickyVoicePlaypause.setColorFilter(Color.WHITE);
            bind.stickyVoiceClose.setColorFilter(Color.WHITE);
            bind.stickyVoiceCaption.setTextColor(Color.WHITE);
            bind.stickyVoiceTotaltime.setTextColor(Color.WHITE);
            bind.stickyVoiceLoading.setIndicatorColor(Color.WHITE);

            bind.findInPageClose.setColorFilter(Color.WHITE);
            bind.findInPageDown.setColorFilter(Color.WHITE);
            bind.findInPageUp.setColorFilter(Color.WHITE);
            bind.findInPageClearText.setColorFilter(Color.WHITE);
            bind.findInPageLoading.setIndicatorColor(Color.WHITE);
            bind.findInPageResult.setTextColor(Color.WHITE);
            bind.findInPageEt.setTextColor(Color.WHITE);
            bind.findInPageEt.setHintTextColor(AppUtil.parseColor("#ffffff90"));

        }

        bind.stickyVoiceLoading.setIndicator(appConfig.getLoadingModel());
        bind.findInPageLoading.setIndicator(appConfig.getLoadingModel());

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.stickyVoiceCaption);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.stickyVoiceTotaltime);

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.voiceSpeedChanger);

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.findInPageResult);
        SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, bind.findInPageEt);

        bind.findInPageEt.setHint(appTexts.getFindInPage());

        // Find in page background
        GradientDrawable gradientDrawable = new GradientDrawable();

        float radius = StyleHelper.getCardRadiusPx(appConfig);
        gradientDrawable.setCornerRadius(radius); // Set the radius of rounded corners
        gradientDrawable.setColor(AppUtil.parseColor(appConfig.getFindInPageSearchBoxBackgroundColor()));
        bind.findInPageBoxBackground.setBackground(gradientDrawable);

        bind.findInPageDown.setAlpha(0.5f);
        bind.findInPageUp.setAlpha(0.5f);

        // END STICKY AUDIO GRAPHICS/STYLES


        // START STICKY AUDIO GRAPHICS/STYLES

        if (isDark) {
            bind.stickyVoiceLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            bind.stickyVoiceLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }

        if (appConfig.getLightActionBar().equals("1")) {
            bind.stickyVoicePlaypause.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.stickyVoiceSkipNext.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.stickyVoiceSkipPrevious.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.stickyVoiceClose.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.stickyVoiceCaption.setTextColor(AppUtil.getThemedTextColor(c, isDark, "#202020", 5));
            bind.stickyVoiceTotaltime.setTextColor(AppUtil.getThemedTextColor(c, isDark, "#202020", 5));
            bind.voiceSpeedChanger.setTextColor(AppUtil.getThemedTextColor(c, isDark, "#202020", 5));
        } else {
            bind.stickyVoicePlaypause.setColorFilter(Color.WHITE);
            bind.stickyVoiceClose.setColorFilter(Color.WHITE);
            bind.stickyVoiceSkipNext.setColorFilter(Color.WHITE);
            bind.stickyVoiceSkipPrevious.setColorFilter(Color.WHITE);
            bind.stickyVoiceCaption.setTextColor(Color.WHITE);
            bind.stickyVoiceTotaltime.setTextColor(Color.WHITE);
            bind.voiceSpeedChanger.setTextColor(Color.WHITE);
        }

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.stickyVoiceCaption);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.stickyVoiceTotaltime);
    }

    /**
     * Wires the sticky audio bar, hidden until audio plays: close pauses and hides it, tapping the
     * bar scrolls to the playing player, play and pause talk to the controller, the skip buttons
     * move through the playlist and the speed button cycles through AUDIO_SPEEDS.
     */
    private void StickyAudioFunctions() {
        bind.stickyVoiceLayout.setVisibility(View.GONE);

        bind.stickyVoiceClose.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {

                // Close only pauses; the playlist stays in the controller and a voice player can
                // resume it.
                if (mediaController != null && mediaController.isPlaying()) {
                    mediaController.pause();
                }

                bind.stickyVoiceLayout.setVisibility(View.GONE);
            }
        });

        bind.stickyVoiceLayout.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {// Scroll back to current playing audio post

                // Posted to the scroll view so the scroll runs on its queue.
                bind.postContainerScrollview.post(() ->
                        runGotoCurrentPlayingAudioWithEmphasis(PostActivity.this)
                );
            }
        });

        // PLAY / PAUSE
        bind.stickyVoicePlaypause.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                if (mediaController != null) {
                    if (mediaController.isPlaying()) {
                        mediaController.pause();
                    } else {
                        // Resuming audio pauses every video first so only one source plays.
                        pauseAllVideos();

                        mediaController.play();
                    }
                } else {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "Current Playing VoicePlayer is NULL");
                }

            }
        });

        // SKIP NEXT
        bind.stickyVoiceSkipNext.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {

                // With one audio or none the skips do nothing. After the move every voice player
                // is drawn paused; the listener's state callbacks then draw the actual state.
                if (vps.size() > 1) {
                    if (mediaController != null) {
                        mediaController.seekToNextMediaItem();
                        changePlayPauseIcons(mediaController.getCurrentMediaItemIndex(), true);
                    }
                    // With the config flag "1" the page also scrolls to the new item.
                    if (appConfig.getAudioPlayerSkipsOptionJumpToPos().trim().equals("1")) {
                        runGotoCurrentPlayingAudioWithEmphasis(PostActivity.this);
                    }
                }

            }
        });

        // SKIP PREVIOUS
        bind.stickyVoiceSkipPrevious.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {

                if (vps.size() > 1) {
                    if (mediaController != null) {
                        mediaController.seekToPreviousMediaItem();
                        changePlayPauseIcons(mediaController.getCurrentMediaItemIndex(), true);
                    }
                    if (appConfig.getAudioPlayerSkipsOptionJumpToPos().trim().equals("1")) {
                        runGotoCurrentPlayingAudioWithEmphasis(PostActivity.this);
                    }
                }
            }
        });

        // SPEED CHANGER
        bind.voiceSpeedChanger.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                if (mediaController == null) {
                    return;
                }

                // Cycles 0, 1, 2, 0: 1x to 1.5x to 2x and back to 1x.
                int newIndex = (audioSpeedIndex + 1) % AUDIO_SPEEDS.length;
                audioSpeedIndex = newIndex;
                float newSpeed = AUDIO_SPEEDS[audioSpeedIndex];

                mediaController.setPlaybackParameters(new PlaybackParameters(newSpeed));

                String speedText = "1x";
                // Exact float comparisons work here because newSpeed is taken straight from the
                // same constants.
                if (newSpeed == 1.5f) {
                    speedText = "1.5x";
                } else if (newSpeed == 2.0f) {
                    speedText = "2x";
                }

                bind.voiceSpeedChanger.setText(speedText);

                bind.voiceSpeedChanger.setText(speedText);

            }
        });

        // END STICKY AUDIO FUNCTIONS
    }

    public static void runAutoPlayFirstVideoWithAutoPlayTag(PostActivity activity) {
        activity.autoPlayFirstVideoWithAutoPlayTag();
    }

    public static void runChangePlayPauseIcons(PostActivity activity, int index, boolean playing) {
        activity.changePlayPauseIcons(index, playing);
    }

    public static void runConnectMediaController(PostActivity activity) {
        activity.connectMediaController();
    }


    /**
     * Builds the view of a video item of this post.
     */
    private View VideoViewMaker(VideoVal video,int index){
        // Builds one video row: a looping ExoPlayer in a rounded card, a listener handling
        // autoplay, sizing and single playback, a fullscreen toggle, an optional moving watermark
        // and the row margins. Each call appends one entry to videsoFullScreenFlags, videos and
        // videoVals, so index must equal the number of earlier video rows.
        View view = inflater.inflate(R.layout.post_item_video, null);
        PlayerView playerView = view.findViewById(R.id.player_view);
        LinearLayout root = view.findViewById(R.id.root);
        CardView playerCard = view.findViewById(R.id.player_card);
        TextView watermark = view.findViewById(R.id.txt_watermark);

        // customisations

        // set corners
        playerCard.setRadius(AppUtil.dpToPx(AppUtil.parseDimension(video.getRadius())));

        // ------------------------------------------

        // set unique tags
        playerView.setTag("vpv" + index);
        // The tags carry the index so HandleBackPress can find this video's views later.
        root.setTag("vrv" + index);
        playerCard.setTag("vcv" + index);



        // player
        ExoPlayer myPlayer = new ExoPlayer.Builder(activity).build();
        // Controls hide 4 seconds after use and do not pop up by themselves; they are shown once
        // below.
        playerView.setControllerShowTimeoutMs(4000);
        playerView.setControllerAutoShow(false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(video.getVideoUrl()));
        myPlayer.setMediaItem(mediaItem);
        // Looping the single item means the video never reaches the ended state.
        myPlayer.setRepeatMode(Player.REPEAT_MODE_ONE); // loop videos !
        playerView.setPlayer(myPlayer);
        // Preparing starts loading right away; reaching STATE_READY calls onPlayerReady, which may
        // autoplay.
        myPlayer.prepare();
        playerView.showController();
        myPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_READY) {
                    onPlayerReady(PostActivity.this);
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                // Set custom size when video size is known
                int videoWidth = videoSize.width;
                int videoHeight = videoSize.height;

                if (videoWidth > 0 && videoHeight > 0) {
                    // Oi, built from the row, the video value, the index, the views and the pixel
                    // size, is posted to the row's queue; it is only built once both sizes are
                    // positive.
                    root.post(new Oi(PostActivity.this, root, video, index, playerView, playerCard, videoWidth, videoHeight));
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Only the start of playback is handled; a pause changes nothing here, so
                // currentPlayingVideoPos keeps pointing at the paused video.
                if (isPlaying) {
                    currentPlayingVideoPos = index;
                    // pause all videos
                    pauseAllVideosButCurrentPos(currentPlayingVideoPos);

                    // pause audio service !
                    if (mediaController != null) {
                        if (mediaController.isPlaying()) {
                            mediaController.pause();
                        }
                    }
                }
            }
        });



        // initialize fullscreen button
        PlayerControlView controller = playerView.findViewById(androidx.media3.ui.R.id.exo_controller);
        ImageButton fullscreenToggleBtn = controller.findViewById(R.id.my_fullscreen);


        // save current video in list
        videsoFullScreenFlags.add(false);

        // init fullscreen toggle btn !
        fullscreenToggleBtn.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // Pause other videos before entering full screen
                if (index != currentPlayingVideoPos) {
                    // change playing video pos to clicked video
                    currentPlayingVideoPos = index;
                    // pause prev selected video
                    pauseAllVideosButCurrentPos(currentPlayingVideoPos);
                    // The tapped video becomes current and plays before going fullscreen; tapping
                    // the already-current video leaves its play state alone.
                    videos.get(currentPlayingVideoPos).play();
                }


                boolean isFullscreen = videsoFullScreenFlags.get(index);

                // This video's flag decides the direction; it is set after entering and cleared
                // after leaving.
                if (!isFullscreen) {
                    setVideoFullscreen(PostActivity.this, true);
                    enterFullscreen(playerView,root);
                    // update fullscreen flag in list of videos !
                    videsoFullScreenFlags.set(index,true);
                }else {
                    setVideoFullscreen(PostActivity.this, false);
                    exitFullscreen(playerView,root,playerCard);
                    // update fullscreen flag in list of videos !
                    videsoFullScreenFlags.set(index,false);
                }
            }
        });




        // apply watermarks if user set it in admin panel !
        if (appConfig.getShowUserIdentityOnVideos().equals("android") || appConfig.getShowUserIdentityOnVideos().equals("both")) {
            // The watermark shows the user's identity when the config is "android" or "both".
            final Handler watermarkHandler = new Handler(Looper.getMainLooper());
            // While the video plays, the watermark alternates: 4 seconds visible at a new random
            // spot, then 2 seconds hidden. While paused it only checks again every 2 seconds and
            // keeps its current visibility.
            final Runnable watermarkRunnable = new Runnable() {
                private boolean showUserName = true;

                @Override
                public void run() {
                    if (myPlayer.isPlaying()) {

                        if (showUserName) {
                            // Place watermark in a new random location
                            randomizeWatermark(PostActivity.this,watermark,playerView);
                            watermark.setVisibility(View.VISIBLE);
                            watermarkHandler.postDelayed(this, 4000); // Show for 4 seconds
                            showUserName = false;
                        } else {
                            watermark.setVisibility(View.GONE);
                            watermarkHandler.postDelayed(this, 2000); // Hide for 2 seconds
                            showUserName = true;
                        }
                    } else {
                        watermarkHandler.postDelayed(this, 2000);
                    }
                }
            };

            // set username to watermarks !
            String username = "";
            if(offlineDAO.isLoggedIn()){
                // use phone, then email, then username, then the stored fallback
                username = rootConfig.getUserObject().getPhone();
                if (username.isEmpty()) {
                    username = rootConfig.getUserObject().getEmail();
                }
                if (username.isEmpty()) {
                    username = rootConfig.getUserObject().getUsername();
                }
                if(username.isEmpty()){
                    username = offlineDAO.getUserId();
                }
            }else {
                // When isLoggedIn() is false, the user object is not read at all.
                username = "unknown-user";
            }
            watermark.setText(username);
            watermark.bringToFront();
            // The high elevation draws the watermark above the player surface.
            watermark.setElevation(999f);
            watermarkHandler.post(watermarkRunnable);
            // Kept so releaseAllVideos can stop this loop; it otherwise reschedules itself for as
            // long as the handler lives.
            watermarkHandlers.add(watermarkHandler);
            watermarkRunnables.add(watermarkRunnable);
        }else {
            watermark.setVisibility(View.GONE);
        }





        // final customisation of post item !
        // apply margins

        // Get end margin that user set in admin panel (end margin for this item)
        int marginBottom = AppUtil.getBottomMarginPx(video.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
        int margin = AppUtil.getHorizontalMarginPx(video.getMargin() ,appConfig.getPostPadding());
        root.setPadding(margin,0,margin,marginBottom);

        // save player in global varibale
        videos.add(myPlayer);
        // save video val in global list
        videoVals.add(video);

        // return final poster item view !
        return view;
    }




    /**
     * Starts the first video marked autoplay "1", unless audio is playing. All videos are paused
     * first, which also resets currentPlayingVideoPos to -1.
     */
    private void autoPlayFirstVideoWithAutoPlayTag() {
        boolean isMusicPlaying = mediaController != null && mediaController.isPlaying();

        String.valueOf(isMusicPlaying);

        // Only play if no audio is playing
        if(!isMusicPlaying){
            pauseAllVideos();
            // lets auto play first video with auto play tag
            // be sure viewed items count is equal to videos count
            if(videoVals.size() != videos.size()){
                return;
            }
            for (int i = 0; i< videos.size(); i++) {
                if(videoVals.get(i).getAutoplay().equals("1")){
                    videos.get(i).play();
                    // now break preocess as we only play one video
                    break;
                }
            }
        }
    }



    /**
     * A video of the page is ready to play. Until a video has become current (none is playing
     * and none was started since the last pause of all), the first one tagged autoplay starts; a
     * later ready event (after a rebuffer or a seek) leaves the playing video alone.
     */
    private static void onPlayerReady(PostActivity activity) {
        if (activity.currentPlayingVideoPos == -1) {
            activity.autoPlayFirstVideoWithAutoPlayTag();
        }
    }

    // show or hide play and pause icons of voice players !
    // all voice players are reset, then the one at newPos is played unless isPaused
    private void changePlayPauseIcons(int newPos,boolean isPaused) {
        // Redraws every voice player as paused, replacing any loading spinner with the play
        // button, then marks newPos playing unless isPaused is true; newPos must be a valid index
        // in that case.
        for (int i = 0; i<vps.size(); i++){

            // if this is loading , hide it and show play pause btn !
            if(vps.get(i).binding.loading.getVisibility() == View.VISIBLE){
                vps.get(i).binding.loading.setVisibility(View.GONE);
                vps.get(i).binding.playpause.setVisibility(View.VISIBLE);
            }

            // reset seekbar progress and pause state of icons
            // of each voice player
            vps.get(i).reset();
        }

        // play clicked voice !
        if(!isPaused){
            vps.get(newPos).setPlayingState();
        }
    }



    // used for sending post to audio service
    private void sendPostIdToAudioPlayerService(int postId) {
        // check media controller !
        if (mediaController == null || !mediaController.isConnected()) {
            // Nothing is sent before the controller is connected.
            return;
        }

        // create custom command to update post id in service
        SessionCommand sessionCommand = new SessionCommand("UPDATE_POST_ID", new Bundle());

        // create bundle to hold the post id
        Bundle args = new Bundle();
        // The custom command UPDATE_POST_ID carries the id under CURRENT_POST_ID to the background
        // service.
        args.putInt("CURRENT_POST_ID", postId);

        // send custom command to the service
        mediaController.sendCustomCommand(sessionCommand, args);
    }



    // fill the media controller with the audios of this post and start from startIndex
    private void initializeMediaControllerPlaylist(int startIndex, List<AudioVal> audioVals) {
        // Pauses playback, tells the service the post id and replaces the controller's playlist
        // with one item per audio value, in page order.
        if (mediaController.isPlaying()) {
            mediaController.pause();
        }
        sendPostIdToAudioPlayerService(post_id);

        // post id is stored in extras so the playing post can be recognised later
        Bundle extras = new Bundle();
        // A single Bundle instance is shared by the metadata of every item.
        extras.putString("post_id", String.valueOf(post_id));

        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        for (AudioVal audioVal : audioVals) {
            String title = audioVal.getTitle();
            // Items without a title take the app name.
            if (title.isEmpty()) {
                title = getString(R.string.app_name);
            }
            mediaItems.add(new MediaItem.Builder()
                    .setUri(audioVal.getAudioUrl())
                    .setMediaMetadata(new MediaMetadata.Builder().setTitle(title).setExtras(extras).build())
                    .build());
        }
        // This replaces the whole playlist and starts startIndex, which must be a valid index into
        // audioVals, at its saved position when positions are kept (else at 0): a seek sent right
        // after would be dropped, as the controller cannot seek in an item not yet prepared.
        mediaController.setMediaItems(mediaItems, startIndex, appConfig.getSaveAudioPlayerSeekbar().equals("1") ? sharedPrefDAO.j(post_id, startIndex) * 1000L : 0L);
    }



    /**
     * At the end of an item the sticky bar is hidden and that item's player reset.
     */
    private void onTrackEnded(int position) {
        bind.stickyVoiceLayout.setVisibility(View.GONE);
        vps.get(position).reset();
    }



    // show loading state in the voice player that is being prepared
    private void onTrackPreparing(int position) {
        // While buffering, the player at position shows a spinner, with its seekbar disabled and
        // play button, warning and time cleared.
        if (vps.size() != 0) {
            VoicePlayer voicePlayer = vps.get(position);
            voicePlayer.binding.voiceseek.setEnabled(false);
            voicePlayer.binding.playpause.setVisibility(View.GONE);
            voicePlayer.binding.warn.setVisibility(View.GONE);
            voicePlayer.binding.totaltime.setText("");
            voicePlayer.binding.loading.setVisibility(View.VISIBLE);
        }
    }



    /**
     * After 300 ms, unless the activity is gone, calls sharedPrefDAO.c() and recreates the
     * activity so the new theme settings take effect.
     */
    private void restartWithDelay() {
        new Handler().postDelayed(() -> {
            if (!activity.isDestroyed()) {
                sharedPrefDAO.c();
                activity.recreate();
            }
        }, 300);
    }



    /**
     * Reports the location permission result with a toast.
     */
    public void onLocationPermissionResult(Boolean granted) {
        if (granted) {
            AppUtil.showToast(this, "Permission Granted. Now You Can Get Your Location");
        } else {
            AppUtil.showToast(this, "Permission denied. Can't get your location.");
        }
    }



    /**
     * Stops every watermark loop first so none of them touches a released player, then releases
     * all players. videos itself is not cleared here; GeneratePostDataByJsons clears it right
     * after the call.
     */
    private void releaseAllVideos() {
        for(Handler handler : watermarkHandlers) {
            handler.removeCallbacksAndMessages(null);
        }
        watermarkHandlers.clear();
        watermarkRunnables.clear();

        for (int i = 0; i< videos.size(); i++) {
            videos.get(i).release();
        }
        currentPlayingVideoPos = -1;
    }



    /**
     * Resetting currentPlayingVideoPos to -1 lets the next ready event autoplay again.
     */
    private void pauseAllVideos() {
        for (int i = 0; i< videos.size(); i++){
            videos.get(i).pause();
        }
        currentPlayingVideoPos = -1;
    }



    // pause all videos except this id pos
    private void pauseAllVideosButCurrentPos(int current_pos){
        // Used when one video becomes current; currentPlayingVideoPos is left to the caller.
        for (int i = 0; i< videos.size(); i++){
            // pause all videos but current position video
            if(i != current_pos){
                videos.get(i).pause();
            }
        }
    }



    // Initialize media controller (for playing audios) with foregroundService (for keeing audio running in the background) and other stuff !
    private void connectMediaController() {
        // Connects to BackgroundMusicService's media session asynchronously; an xp built from this
        // activity and the future is run on the main executor once the build completes.
        SessionToken sessionToken =
                new SessionToken(PostActivity.this, new ComponentName(PostActivity.this, BackgroundMusicService.class));
        ListenableFuture<MediaController> controllerFuture =
                new MediaController.Builder(PostActivity.this, sessionToken).buildAsync();

        // add callback listener !
        controllerFuture.addListener(new xp(this,controllerFuture,18), ContextCompat.getMainExecutor(PostActivity.this));
    }



    // ----- callback of media controller -----
    public void onMediaControllerConnected(ListenableFuture controllerFuture){
        // Takes the connected controller from the future and adds the player listener. If the
        // controller already holds items of this post, for example audio that kept playing while
        // the user was away, it restarts the progress loop and syncs the voice players and speed
        // label. Exceptions from the future are printed and leave mediaController as it was.
        try {
            mediaController = (MediaController) controllerFuture.get();

            // Auto sync UI when audio starts (e.g., from Service auto-start)
            setupPlayerListener();

            // get post id of current playing item
            // i need this to ensure user is on the same post that have media items
            String postId_strinf = getCurrentPlayingAudioPostId(mediaController);


            // A controller holding another post's audio is left alone here.
            boolean isCurrentPlayingPostId = false;
            if (String.valueOf(post_id).equals(postId_strinf)) {
                isCurrentPlayingPostId = true;
            }


            // media controller has contents !
            // sync UI if user swiped down and then up again !
            if (mediaController.getMediaItemCount() > 0 && isCurrentPlayingPostId) {
                // start progress updates
                handler.post(updateProgressAction);


                // sync voice player UI
                syncVoicePlayerUI(mediaController.getCurrentMediaItemIndex(), mediaController.isPlaying());

                // sync audio speed UI
                syncAudioSpeedUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    // Get current playing audio postId from media controller !
    @Nullable
    private String getCurrentPlayingAudioPostId(MediaController mediaController) {
        // Returns null when there is no current item or its metadata has no extras.
        MediaItem currentItem = mediaController.getCurrentMediaItem();

        if (currentItem == null) {
            return null;
        }

        // Safely access metadata extras
        MediaMetadata metadata = currentItem.mediaMetadata;
        Bundle extras = metadata.extras;

        if (extras == null) {
            return null;
        }

        return extras.getString("post_id");
    }




    // Enter fullscreen dynamically
    private void enterFullscreen(PlayerView playerView, LinearLayout root) {
        // Fullscreen: hides the status bar through FLAG_FULLSCREEN, gives a black navigation bar
        // with light icons on Android 8 and above, hides the action bar, moves the player view out
        // of its card into the fullscreen container and asks for landscape.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // reset light navigation bar and set nav color to black
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();

            // Remove the SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR flag to make navigation bar icons white
            uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            // Only the light-navigation-bar bit is cleared; the other system UI flags stay.
            decorView.setSystemUiVisibility(uiOptions);

            // Set navigation bar color to black
            Window window = getWindow();
            window.setNavigationBarColor(AppUtil.parseColor("#000000"));
        }


        bind.actionbar.setVisibility(View.GONE);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        // Remove from current parent
        ViewGroup parent = (ViewGroup) playerView.getParent();
        // A view must leave its parent before it can be added elsewhere, or addView throws.
        if (parent != null) {
            parent.removeView(playerView);
        }


        // Set orientation to landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        playerView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        // Add to fullscreen container
        bind.fullscreenVideoView.addView(playerView);
        bind.fullscreenVideoView.setVisibility(View.VISIBLE);

    }




    // Exit fullscreen
    private void exitFullscreen(PlayerView playerView, LinearLayout root, CardView playerCard) {
        // Undoes fullscreen: restores the status and navigation bar styles with the same rules
        // onCreate uses, reapplies the screenshot and keep-screen-on flags, shows the action bar,
        // empties the fullscreen container and puts the player view back into its card.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // restore status bar and navigation bar styles
        SharedPrefDAO sharedPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (sharedPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            ir.tapsell.plus.StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (sharedPrefs.g()) {
                SwitchDelegate.applyLightNavigationBar(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                ir.tapsell.plus.StyleHelper.applyNavigationBarStyle(insetsController, false, appConfig, window);
            }
        } else if (sharedPrefs.g()) {
            SwitchDelegate.setNavigationBarColor(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            ir.tapsell.plus.StyleHelper.setNavigationBarColor(appConfig, window);
        }

        if(SwitchDelegate.isScreenshotPrevented(appConfig,"1")){
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE); // prevents screenshot
        }else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE); // allows screenshot
        }


        if(sharedPrefs.i()){
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


        bind.actionbar.setVisibility(View.VISIBLE);

        // Remove from fullscreen container
        bind.fullscreenVideoView.removeAllViews();
        // Removing all views above already detached the player view, so the parent check below
        // normally finds none.
        bind.fullscreenVideoView.setVisibility(View.GONE);


        // Remove from current parent
        ViewGroup parent = (ViewGroup) playerView.getParent();
        if (parent != null) {
            parent.removeView(playerView);
        }


        // Allow orientation change
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Re-add to original container
        playerCard.addView(playerView);
    }


    /**
     * Registers the controller listener only once; later calls return at once. The listener syncs
     * the voice players on state and play changes, runs or stops the progress loop, pauses at the
     * start of the next item when auto-advance is off, and shows player errors on the affected
     * voice player.
     */
    private void setupPlayerListener() {
        if (audioPlayerListener != null) return;
        audioPlayerListener = new Player.Listener() {

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                int id = mediaController.getCurrentMediaItemIndex();
                // UI is synced only in the ready state so a buffering item keeps its spinner.
                if (mediaController.getPlaybackState() == Player.STATE_READY) {
                    syncVoicePlayerUI(id, isPlaying);
                }
                if (isPlaying) {
                    // Removing before posting keeps a single progress loop running.
                    handler.removeCallbacks(updateProgressAction);
                    handler.post(updateProgressAction);
                } else {
                    handler.removeCallbacks(updateProgressAction);
                }
            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                int id = mediaController.getCurrentMediaItemIndex();
                // AUTO means the previous item finished and the controller moved on; with
                // auto-play-next "0" the new item is paused at its start.
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                    if (appConfig.getAudioPlayerAutoPlayNextAudioOnFinish().trim().equals("0")) {
                        mediaController.pause();
                        mediaController.seekTo(id, 0);
                        handler.removeCallbacks(updateProgressAction);
                        syncVoicePlayerUI(id, false);
                    }
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                int id = mediaController.getCurrentMediaItemIndex();
                switch (state) {

                    case Player.STATE_READY:
                        syncVoicePlayerUI(id, mediaController.isPlaying());
                        break;

                    case Player.STATE_BUFFERING:
                        onTrackPreparing(id);
                        break;

                    case Player.STATE_ENDED:
                        onTrackEnded(id);
                        break;
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                int id = mediaController.getCurrentMediaItemIndex();
                error.getMessage();

                // The failing item's player is set paused and shows the error message followed by
                // the no-internet text.
                if (vps.size() > 0) {
                    vps.get(id).setPausedState();
                    bind.stickyVoicePlaypause.setIcon(AppUtil.getIconFromCode("play"));
                    vps.get(id).binding.loading.setVisibility(View.GONE);
                    vps.get(id).binding.playpause.setVisibility(View.VISIBLE);
                    vps.get(id).binding.warn.setVisibility(View.VISIBLE);
                    vps.get(id).binding.warn.setText(error.getMessage() + " (" + appTexts.getErrorNoInternet() + ")");
                }
            }
        };
        mediaController.addListener(audioPlayerListener);
    }

    /**
     * Maps the controller's speed to audioSpeedIndex and the label: 1.0, 1.5 and 2.0 give 0, 1 and
     * 2; any other speed keeps the old index and shows 1x.
     */
    private void syncAudioSpeedUI() {
        if (mediaController == null) return;
        String speedText = "1x";
        float speed = mediaController.getPlaybackParameters().speed;
        if (speed == 1.0f) {
            audioSpeedIndex = 0;
            speedText = "1x";
        } else if (speed == 1.5f) {
            audioSpeedIndex = 1;
            speedText = "1.5x";
        } else if (speed == 2.0f) {
            audioSpeedIndex = 2;
            speedText = "2x";
        }
        bind.voiceSpeedChanger.setText(speedText);
    }

    /**
     * Player id is made active and drawn playing or paused, with the sticky button icon to match;
     * every other player is drawn paused. The sticky bar is shown when sticky audio is "1".
     */
    private void syncVoicePlayerUI(int id, boolean isPlaying) {
        for (int i = 0; i < vps.size(); i++) {
            VoicePlayer voicePlayer = vps.get(i);
            if (i == id) {
                voicePlayer.binding.voiceseek.setEnabled(true);
                voicePlayer.binding.loading.setVisibility(View.GONE);
                voicePlayer.binding.playpause.setVisibility(View.VISIBLE);
                if (isPlaying) {
                    voicePlayer.setPlayingState();
                    bind.stickyVoicePlaypause.setIcon(AppUtil.getIconFromCode("pause"));
                } else {
                    voicePlayer.setPausedState();
                    bind.stickyVoicePlaypause.setIcon(AppUtil.getIconFromCode("play"));
                }
            } else {
                voicePlayer.setPausedState();
                voicePlayer.binding.loading.setVisibility(View.GONE);
                voicePlayer.binding.playpause.setVisibility(View.VISIBLE);
            }
        }
        if (appConfig.getStickyAudio().equals("1")) {
            bind.stickyVoiceLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void setVideoFullscreen(PostActivity activity, boolean isVideoFullscreen) {
        activity.isVideoFullscreen = isVideoFullscreen;
    }

    public static void setSearchRunnable(PostActivity activity, SearchRunnable searchRunnable) {
        activity.searchRunnable = searchRunnable;
    }

    /**
     * Sizes the player and its card to the container width at the video's aspect ratio, with at
     * least 190 dp height. A 1920x1080 video in a 1080 px container gives 1080 x 1080 / 1920 = 607
     * px; a portrait 1080x1920 one gives 1920 px. Nothing changes when any size is 0 or less.
     */
    public void updatePlayerSize(String mp4Url, int id, PlayerView playerView, CardView video_card, int videoWidth, int videoHeight, int containerWidth) {
        // Calculate the video aspect ratio
        if (videoWidth > 0 && videoHeight > 0 && containerWidth > 0) {
            float aspectRatio = (float) videoHeight / videoWidth;
            int calculatedHeight = (int) (containerWidth * aspectRatio);

            // Set minimum 190dp height
            int minHeight = AppUtil.dpToPx(190);
            if (calculatedHeight < minHeight) {
                calculatedHeight = minHeight;
            }

            // Apply to PlayerView
            ViewGroup.LayoutParams playerParams = playerView.getLayoutParams();
            playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            playerParams.height = calculatedHeight;
            playerView.setLayoutParams(playerParams);

            // Apply to Card container
            if (video_card != null) {
                ViewGroup.LayoutParams cardParams = video_card.getLayoutParams();
                cardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                cardParams.height = calculatedHeight;
                video_card.setLayoutParams(cardParams);
            }

            // Refresh layout
            playerView.requestLayout();
        }
    }


    /**
     * Updates the player at id with position and duration in seconds, and the formatted position
     * and duration joined by " / " on the player and in the sticky bar.
     */
    private void updateTrackProgress(int id, int currentPosition) {
        if (vps.size() > 0) {
            VoicePlayer voicePlayer = vps.get(id);
            if (mediaController.isPlaying()) {
                // A disabled seekbar marks a player left in the preparing state; the first tick
                // while playing enables it and draws it playing.
                if (!voicePlayer.binding.voiceseek.isEnabled()) {
                    voicePlayer.binding.voiceseek.setEnabled(true);
                    voicePlayer.setPlayingState();
                    bind.stickyVoicePlaypause.setIcon(AppUtil.getIconFromCode("pause"));
                }
            }
            voicePlayer.binding.voiceseek.setProgress(currentPosition);
            int duration = (int) mediaController.getDuration() / 1000;
            voicePlayer.binding.voiceseek.setMax(duration);
            String t1 = AppUtil.formatSeconds(currentPosition);
            String t2 = AppUtil.formatSeconds(duration);
            voicePlayer.binding.totaltime.setText(t1 + " / " + t2);

            bind.stickyVoiceTotaltime.setText(t1 + " / " + t2);
        }
    }

    /**
     * Uploads the chosen file for a form file field and updates that field's views. On success the
     * returned value goes into the value text and the check and delete icons show; on error the
     * select-file state comes back and a toast shows the message.
     */
    private void uploadFile(LinearLayout fileLayout, Uri uri) {
        File file = AppUtil.getFileFromUri(activity, uri);
        LinearLayout fileWrapper = fileLayout.findViewById(ir.almelix.mpapp.R.id.file_wrapper);
        LinearLayout fileTextWrapper = fileLayout.findViewById(ir.almelix.mpapp.R.id.file_text_wrapper);
        AVLoadingIndicatorView fileLoading = fileLayout.findViewById(ir.almelix.mpapp.R.id.file_loading);
        IconicsImageView fileUploadCheck = fileLayout.findViewById(ir.almelix.mpapp.R.id.file_upload_check);
        IconicsImageView fileDelete = fileLayout.findViewById(ir.almelix.mpapp.R.id.file_delete);
        IconicsImageView fileIcon = fileLayout.findViewById(ir.almelix.mpapp.R.id.file_ic);
        TextView fileVal = fileLayout.findViewById(ir.almelix.mpapp.R.id.file_val);
        TextView fileText = fileLayout.findViewById(ir.almelix.mpapp.R.id.file_text);
        onlineDAO.uploadFile(offlineDAO.getUserId(), file, new OnlineDAO.UploadListener() {
            @Override
            public void onSuccess(String uploadedValue) {
                fileVal.setText(uploadedValue);
                fileUploadCheck.setVisibility(View.VISIBLE);
                fileDelete.setVisibility(View.VISIBLE);
                fileLoading.setVisibility(View.GONE);
                fileWrapper.setEnabled(false);
            }

            @Override
            public void onError9(SimpleError error) {
                error.getErrorMessage();
                fileUploadCheck.setVisibility(View.GONE);
                fileLoading.setVisibility(View.GONE);
                fileText.setText(appTexts.getSelectFile());
                fileIcon.setVisibility(View.VISIBLE);
                AppUtil.showToast(c, error.getErrorMessage());
                fileWrapper.setEnabled(true);
                fileTextWrapper.setGravity(Gravity.START);
            }
        });
    }

    public static void clearAllSearchHighlights(PostActivity activity) {
        activity.ClearAllSearchHighlightsFromAllTextView();
    }

    public static void runCommentsHandler(PostActivity activity) {
        activity.CommentsHandler();
    }

    public static void disableFindInPageArrows(PostActivity activity) {
        activity.DisableFindInPageArrows();
    }

    public static void dismissQuickSettingsDialog(PostActivity activity) {
        activity.DismissQuickSettingsDialog();
    }

    public static void findInPageSmoothScrollToPos(PostActivity activity, int position, String query) {
        activity.FindInPageSmoothScrollToPos(position, query);
    }


    /**
     * Builds a two-column group row. Column widths follow startColShare as a percent; padding,
     * divider, direction (anything but "ltr" is right-to-left) and gravity come from the value;
     * each column's JSON rows are rendered by MajorisContentBuilderBlockJsonRenderer. On phones,
     * verArrangeOnMobile "1" stacks the columns.
     */
    public View GroupMaker(GroupVal groupRow) {
        PostItemGroupBinding groupBinding = PostItemGroupBinding.inflate(inflater);

        // ===================== 1. Column Weight =======================
        float startShareWeight = AppUtil.toInt(groupRow.getStartColShare()) / 100f;
        // "30" gives weights 0.3 and 0.7.
        float endShareWeight = 1f - startShareWeight;

        LinearLayout.LayoutParams paramsCol1 = (LinearLayout.LayoutParams) groupBinding.col1.getLayoutParams();
        paramsCol1.weight = startShareWeight;

        LinearLayout.LayoutParams paramsCol2 = (LinearLayout.LayoutParams) groupBinding.col2.getLayoutParams();
        paramsCol2.weight = endShareWeight;

        groupBinding.col1.setLayoutParams(paramsCol1);

        groupBinding.col2.setLayoutParams(paramsCol2);
        // ===================== 2. innerRoot (background + radius + padding) =======================
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(AppUtil.dpStringToPx(groupRow.getRadius()));

         if (!groupRow.getBackgroundColor().equals(""))
              backgroundDrawable.setColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, groupRow.getBackgroundColor(), 4));
         else
              backgroundDrawable.setColor(Color.TRANSPARENT);

        groupBinding.innerRoot.setBackground(backgroundDrawable);
        int innerRootPaddingPx = AppUtil.dpToPx(AppUtil.toInt(groupRow.getInnerRootPadding()));
        // Top padding is the full inner padding, sides and bottom half of it: 16 dp gives 16 dp on
        // top and 8 dp elsewhere.
        int halfInnerRootPaddingPx = (int)((innerRootPaddingPx) / 2.0f);
        groupBinding.innerRoot.setPadding(halfInnerRootPaddingPx, innerRootPaddingPx, halfInnerRootPaddingPx, halfInnerRootPaddingPx);

        // ===================== 3. SpaceBetween =======================
        int spaceBetweenPx = AppUtil.dpToPx(AppUtil.toInt(groupRow.getSpaceBetween()) / 2);
        // Integer half of the gap on each inner side: "10" gives 5 dp per column and 10 dp
        // between; an odd "7" gives 3 dp each, 6 dp in all.
        groupBinding.col1.setPadding(0, 0, spaceBetweenPx, 0);
        groupBinding.col2.setPadding(spaceBetweenPx, 0, 0, 0);
        // ===================== 4. divider =======================
        if ("1".equals(groupRow.getDivider())) {
            // The divider shows only for "1"; an empty color keeps the layout's color.
            groupBinding.divider.setVisibility(View.VISIBLE);
            if (!groupRow.getDividerColor().equals(""))
               groupBinding.divider.setBackgroundColor(AppUtil.parseColor(groupRow.getDividerColor()));
        }
        // ===================== 5. direction =======================
        if ("ltr".equals(groupRow.getDirection()))
            groupBinding.innerRoot.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        else
            groupBinding.innerRoot.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // ===================== 6. gravity =======================
        if ("center".equals(groupRow.getGravity()))
            groupBinding.innerRoot.setGravity(Gravity.CENTER);
        else if ("bottom".equals(groupRow.getGravity()))
            groupBinding.innerRoot.setGravity(Gravity.BOTTOM);
        else
            groupBinding.innerRoot.setGravity(Gravity.TOP);

        // ===================== 7. groupCol1Data =======================
        JsonArray ArrayOfCol1Data = null;
        try {
            Gson gson = new Gson();
            ArrayOfCol1Data = JsonParser.parseString(groupRow.getGroupCol1Data()).getAsJsonArray();
        } catch (Exception e) {
            // A parse failure adds an error row to the group's root and leaves that column empty.
            e.getMessage();
            PostRowModel postRowModel = postBuilder.makeTextRow("group col1 json is wrong");
            View errorView = postRowModel.getView();
            groupBinding.root.addView(errorView);
        }
        if (ArrayOfCol1Data != null) {
            for (int i = 0; i < ArrayOfCol1Data.size(); i++) {
                JsonObject row = AppUtil.toJsonObject(ArrayOfCol1Data.get(i));
                if (row == null) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "Wrong Json Row at " + i);
                    break;
                }
                // The block type is the first key of the row object
                String blockType = row.keySet().iterator().next();
                MajorisContentBuilderBlockJsonRenderer(blockType, row, groupBinding.col1);
            }
        }

        // ===================== 8. groupCol2Data =======================
        JsonArray ArrayOfCol2Data = null;
        try {
            Gson gson = new Gson();
            ArrayOfCol2Data = JsonParser.parseString(groupRow.getGroupCol2Data()).getAsJsonArray();
        } catch (Exception e) {
            e.getMessage();
            PostRowModel postRowModel = postBuilder.makeTextRow("group col2 json is wrong");
            View errorView = postRowModel.getView();
            groupBinding.root.addView(errorView);
        }
        if (ArrayOfCol2Data != null) {
            for (int i = 0; i < ArrayOfCol2Data.size(); i++) {
                JsonObject row = AppUtil.toJsonObject(ArrayOfCol2Data.get(i));
                if (row == null) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "Wrong Json Row at " + i);
                    break;
                }
                String blockType = row.keySet().iterator().next();
                MajorisContentBuilderBlockJsonRenderer(blockType, row, groupBinding.col2);
            }
        }
        // ===================== 9. verArrangeOnMobile =======================
        if ("1".equals(groupRow.getVerArrangeOnMobile()) && !AppUtil.isTablet(activity)) {
            groupBinding.innerRoot.setOrientation(LinearLayout.VERTICAL);
            groupBinding.divider.setVisibility(View.GONE);
            groupBinding.col1.setPadding(0, 0, 0, spaceBetweenPx);
            groupBinding.col2.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams paramsCol11 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            LinearLayout.LayoutParams paramsCol22 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            groupBinding.col1.setLayoutParams(paramsCol11);
            groupBinding.col2.setLayoutParams(paramsCol22);
        }
        // ===================== 10. marginBottom and marginHorizontal =======================
        int marginBottomPx = AppUtil.getBottomMarginPx(groupRow.getMarginBottom(),appConfig.getPostPageItemsVerticalSpacing());
        int marginHorizontalPx = AppUtil.getHorizontalMarginPx(groupRow.getMargin(),appConfig.getPostPadding());
        groupBinding.root.setPadding(marginHorizontalPx, groupBinding.root.getPaddingTop(), marginHorizontalPx, marginBottomPx);
        return groupBinding.getRoot();
    }


    // Builds and shows the quick-menu dialog of the post screen: it builds the dialog's views,
    // applies fonts, colors and sizes, and wires the dialog's controls to their actions.
    public void MenuDialog() {
        String dialogType = appConfig.getDialogType();
        int dialogStyle = AppUtil.getDialogTheme(dialogType, isDark);
        View dialogRootView = View.inflate(activity, R.layout.activity_post_quickmenu_dialog, null);
        if (dialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, dialogStyle);
        } else {
            dialog = new Dialog(activity, dialogStyle);
        }
        dialog.setContentView(dialogRootView);
        dialog.setCancelable(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogType.equals("bottom")) {
            dialog.getWindow().setLayout(-1, -2);
        }

        // declare views of dialog
        LinearLayout root_dialog = dialogRootView.findViewById(R.id.root_dialog);
        TextView m_font_tv = dialogRootView.findViewById(R.id.m_font_tv);
        IconicsImageView m_font_ic = dialogRootView.findViewById(R.id.m_font_ic);
        TextView m_fontsize_tv = dialogRootView.findViewById(R.id.m_fontsize_tv);
        TextView m_fontsize_curr_tv = dialogRootView.findViewById(R.id.m_fontsize_curr_tv);
        IconicsImageView m_fontsize_ic = dialogRootView.findViewById(R.id.m_fontsize_ic);
        TextView m_night_tv = dialogRootView.findViewById(R.id.m_night_tv);
        IconicsImageView m_night_ic = dialogRootView.findViewById(R.id.m_night_ic);
        TextView m_share_tv = dialogRootView.findViewById(R.id.m_share_tv);
        IconicsImageView m_share_ic = dialogRootView.findViewById(R.id.m_share_ic);
        TextView m_findinpage_tv = dialogRootView.findViewById(R.id.m_findinpage_tv);
        IconicsImageView m_findinpage_ic = dialogRootView.findViewById(R.id.m_findinpage_ic);
        TextView m_fav_tv = dialogRootView.findViewById(R.id.m_fav_tv);
        IconicsImageView m_fav_ic = dialogRootView.findViewById(R.id.m_fav_ic);
        AVLoadingIndicatorView m_fav_loading = dialogRootView.findViewById(R.id.m_fav_loading);
        TextView m_go_up_tv = dialogRootView.findViewById(R.id.m_go_up_tv);
        IconicsImageView m_go_up_ic = dialogRootView.findViewById(R.id.m_go_up_ic);
        TextView m_go_down_tv = dialogRootView.findViewById(R.id.m_go_down_tv);
        IconicsImageView m_go_down_ic = dialogRootView.findViewById(R.id.m_go_down_ic);
        AlmelixSpinner m_spinner = dialogRootView.findViewById(R.id.m_spinner);
        SeekBar m_seek = dialogRootView.findViewById(R.id.m_seek);
        SwitchCompat m_night_toggle = dialogRootView.findViewById(R.id.m_night_toggle);
        LinearLayout select_font_layout = dialogRootView.findViewById(R.id.select_font_layout);
        LinearLayout select_fontsize_layout = dialogRootView.findViewById(R.id.select_fontsize_layout);
        LinearLayout m_line_spacing_layout = dialogRootView.findViewById(R.id.m_line_spacing_layout);
        LinearLayout m_night = dialogRootView.findViewById(R.id.m_night);
        LinearLayout m_share = dialogRootView.findViewById(R.id.m_share);
        LinearLayout m_findinpage = dialogRootView.findViewById(R.id.m_findinpage);
        LinearLayout m_add_to_fav = dialogRootView.findViewById(R.id.m_add_to_fav);
        LinearLayout m_goUp = dialogRootView.findViewById(R.id.m_goup);
        LinearLayout m_goDown = dialogRootView.findViewById(R.id.m_godown);
        CardView save_settings_card = dialogRootView.findViewById(R.id.save_settings_card);
        TextView save_settings_tv = dialogRootView.findViewById(R.id.save_settings_tv);
        IconicsImageView m_line_spacing_ic = dialogRootView.findViewById(R.id.m_line_spacing_ic);
        TextView m_line_spacing_tv = dialogRootView.findViewById(R.id.m_line_spacing_tv);
        TextView m_line_spacing_curr_tv = dialogRootView.findViewById(R.id.m_line_spacing_curr_tv);
        SeekBar m_line_spacing_seek = dialogRootView.findViewById(R.id.m_line_spacing_seek);

        // set ui properties
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, save_settings_tv);
        SwitchDelegate.setButtonTextColor(appConfig, save_settings_tv);
        save_settings_card.setCardBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
        // The save card appears only after a setting changes.
        save_settings_card.setVisibility(View.GONE);

        // set layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            root_dialog.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            root_dialog.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // set typefaces
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_font_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_fontsize_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_fontsize_curr_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_night_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_share_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_findinpage_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_fav_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_go_up_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_go_down_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_line_spacing_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_line_spacing_curr_tv);

        // set texts
        m_font_tv.setText(appTexts.getSelectFont());
        m_fontsize_tv.setText(appTexts.getTextSize());
        m_line_spacing_tv.setText(appTexts.getFontLineSpacing());
        m_night_tv.setText(appTexts.getDarkTheme());
        m_share_tv.setText(appTexts.getShare());
        m_findinpage_tv.setText(appTexts.getFindInPage());
        // The favorite icon and label follow the post's isUserFav value.
        if (post.getIsUserFav() == 1) {
            m_fav_ic.setIcon(AppUtil.getIconFromCode("pho-heart-fill"));
            m_fav_tv.setText(appTexts.getRemoveFromFavorite());
        } else {
            m_fav_ic.setIcon(AppUtil.getIconFromCode("pho-heart"));
            m_fav_tv.setText(appTexts.getAddToFavorite());
        }
        m_go_up_tv.setText(appTexts.getGoToTop());
        m_go_down_tv.setText(appTexts.getGoToBottom());
        save_settings_tv.setText(appTexts.getSubmitChanges());

        // set colors
        int textsColor = AppUtil.getThemedTextColor(c, isDark, appConfig.getFloatingSettingsTextColor(), 5);
        int iconsColor = AppUtil.getThemedTextColor(c, isDark, appConfig.getFloatingSettingsIconsColor(), 1);
        m_font_tv.setTextColor(textsColor);
        m_fontsize_tv.setTextColor(textsColor);
        m_fontsize_curr_tv.setTextColor(textsColor);
        m_line_spacing_tv.setTextColor(textsColor);
        m_line_spacing_curr_tv.setTextColor(textsColor);
        m_night_tv.setTextColor(textsColor);
        m_share_tv.setTextColor(textsColor);
        m_findinpage_tv.setTextColor(textsColor);
        m_fav_tv.setTextColor(textsColor);
        m_go_up_tv.setTextColor(textsColor);
        m_go_down_tv.setTextColor(textsColor);
        m_line_spacing_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_font_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_fontsize_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_night_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_share_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_findinpage_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_fav_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_fav_loading.setIndicatorColor(iconsColor);
        m_go_up_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_go_down_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_fav_loading.setIndicator(appConfig.getLoadingModel());
        m_fav_loading.setVisibility(View.GONE);

        // create background drawable
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (dialogType.equals("bottom")) {
            // A bottom sheet rounds only the top corners: the radii are given as x and y for
            // top-left, top-right, bottom-right and bottom-left. A non-numeric setting gives 10
            // dp.
            float radius = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius()));
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius,
                    0, 0, 0, 0});
        } else {
            gradientDrawable.setCornerRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius())));
        }
        gradientDrawable.setColor(AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, appConfig.getFloatingSettingsBackgroundColor(), 4));
        root_dialog.setBackground(gradientDrawable);

        // set colors for spinner, seekbars and switches
        m_spinner.setTextColor(textsColor);
        m_seek.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor())));
        m_seek.getThumb().setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // The font size seekbar is offset by 12: progress 0 to 10 covers sizes 12 to 22.
        m_seek.setMax(10);
        m_line_spacing_seek.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor())));
        m_line_spacing_seek.getThumb().setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // The line spacing seekbar uses its value directly, 0 to 14.
        m_line_spacing_seek.setMax(14);
        if (isDark) {
            m_night_toggle.setChecked(true);
            AppUtil.styleSwitch(c, m_night_toggle, true, appConfig.getMainAppElementsColor());
        } else {
            m_night_toggle.setChecked(false);
            AppUtil.styleSwitch(c, m_night_toggle, false, appConfig.getMainAppElementsColor());
        }

        // check if user can change darkTheme
        if (!appConfig.getUserCanChangeDarkTheme().equals("1")) {
            m_night.setVisibility(View.GONE);
        }

        // Check if system controls light and dark mode (android 10 and above)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (sharedPrefDAO.h()) {
                m_night.setVisibility(View.GONE);
            }
        }

        // check if user can change font in quick settings or not
        if (appConfig.getFontUserCanChangeFontAndSizeInQuickSettings().equals("1")) {
            if (appConfig.getFontUserCanChangeFontAndSize().equals("1")) {
                ArrayList<String> keys = new ArrayList<>();
                ArrayList<String> values = new ArrayList<>();
                if (appConfig.getFontVazirActive().equals("1")) {
                    keys.add("vazir");
                    values.add(AppUtil.getFontTitle(appTexts, "vazir"));
                }
                if (appConfig.getFontShabnamActive().equals("1")) {
                    keys.add("shabnam");
                    values.add(AppUtil.getFontTitle(appTexts, "shabnam"));
                }
                if (appConfig.getFontSahelActive().equals("1")) {
                    keys.add("sahel");
                    values.add(AppUtil.getFontTitle(appTexts, "sahel"));
                }
                if (appConfig.getFontSansActive().equals("1")) {
                    keys.add("sans");
                    values.add(AppUtil.getFontTitle(appTexts, "sans"));
                }
                if (appConfig.getFontYekanActive().equals("1")) {
                    keys.add("yekan");
                    values.add(AppUtil.getFontTitle(appTexts, "yekan"));
                }
                if (appConfig.getFontDanaActive().equals("1")) {
                    keys.add("dana");
                    values.add(AppUtil.getFontTitle(appTexts, "dana"));
                }

                // setup spinner
                final ArrayList<String> l_keys = keys;
                m_spinner.setup(offlineDAO, rootConfig, bind.root, this.activity, values, appTexts.getSelectFont(), "", isDark);
                m_spinner.setTypeface(fontHolder.getFace(appConfig.getFontOfAppEnvironment(), false));
                final String defaultFont = fontHolder.getPostFontName(appConfig.getFontDefault());
                // The current font's key selects the matching entry.
                int selectedIndex = keys.indexOf(defaultFont);
                m_spinner.setSelectedIndex(selectedIndex);
                select_font_layout.setOnClickListener(new SpinnerClickListener(m_spinner));
                m_spinner.setOnSpinnerItemSelect(new AlmelixSpinner.SpinnerItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String text) {
                        // Choosing the current font hides the save card; another font goes to
                        // sharedPrefDAO.b under user_selected_font and shows the card.
                        if (defaultFont.equals(l_keys.get(position))) {
                            save_settings_card.setVisibility(View.GONE);
                        } else {
                            save_settings_card.setVisibility(View.VISIBLE);
                            sharedPrefDAO.b("user_selected_font", l_keys.get(position));
                        }
                    }
                });
            } else {
                select_font_layout.setVisibility(View.GONE);
                select_fontsize_layout.setVisibility(View.GONE);
                m_line_spacing_layout.setVisibility(View.GONE);
            }
        } else {
            select_font_layout.setVisibility(View.GONE);
            select_fontsize_layout.setVisibility(View.GONE);
            m_line_spacing_layout.setVisibility(View.GONE);
        }

        // disable the switch when the system controls dark mode (android 10 and above)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (sharedPrefDAO.h()) {
                m_night_toggle.setEnabled(false);
            }
        }

        // set click listener on night layout
        m_night.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // Tapping the row flips the switch, whose listener does the work; on Android 10
                // and above with sharedPrefDAO.h() true it only explains why nothing changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (sharedPrefDAO.h()) {
                        AppUtil.showSnackbar(appConfig, activity, root_dialog, appTexts.getDarkThemeIsControllingByOsYouCantChangeIt());
                    } else {
                        if (isDark) {
                            m_night_toggle.setChecked(false);
                        } else {
                            m_night_toggle.setChecked(true);
                        }
                    }
                } else {
                    if (isDark) {
                        m_night_toggle.setChecked(false);
                    } else {
                        m_night_toggle.setChecked(true);
                    }
                }
            }
        });

        // Checked listener for switch
        m_night_toggle.setOnCheckedChangeListener((compoundButton, b) -> {
            // A change writes the new theme, closes the dialog and recreates the activity after
            // 300 ms, so the save card is not needed for it.
            AppUtil.styleSwitch(c, m_night_toggle, b, appConfig.getMainAppElementsColor());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (sharedPrefDAO.h()) {
                    return;
                }
            }

            save_settings_card.setVisibility(View.GONE);
            if (!b) {
                sharedPrefDAO.b("DarkTheme", "0");
                sharedPrefDAO.d();
                dismissQuickSettingsDialog(PostActivity.this);
                restartWithDelay();
            } else {
                sharedPrefDAO.k();
                sharedPrefDAO.d();
                dismissQuickSettingsDialog(PostActivity.this);
                restartWithDelay();
            }
        });

        // set default info
        int default_font_size = sharedPrefDAO.f(appConfig.getFontDefaultSize());
        m_fontsize_curr_tv.setText(AppUtil.formatNumber(appConfig, default_font_size));
        final int final_default_font_size = default_font_size;
        m_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress maps to size by adding 12: progress 4 is size 16.
                int recent_font_size = i + 12;
                // The setProgress call further down fires this listener with the current size,
                // which this check ignores.
                if (recent_font_size != final_default_font_size) {
                    sharedPrefDAO.b("user_selected_font_size", String.valueOf(recent_font_size));
                    save_settings_card.setVisibility(View.VISIBLE);
                    m_fontsize_curr_tv.setText(AppUtil.formatNumber(appConfig, recent_font_size));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // set default info for line spacing
        int default_line_spacing = sharedPrefDAO.e(appConfig.getFontDefaultLineSpacing());
        m_line_spacing_curr_tv.setText(AppUtil.formatNumber(appConfig, default_line_spacing));
        final int final_default_line_spacing = default_line_spacing;
        // Set before the listener is attached, so no change is recorded for it.
        m_line_spacing_seek.setProgress(default_line_spacing);

        // set listener on line spacing seekbar
        m_line_spacing_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i != final_default_line_spacing) {
                    sharedPrefDAO.b("user_selected_font_line_space", String.valueOf(i));
                    save_settings_card.setVisibility(View.VISIBLE);
                    m_line_spacing_curr_tv.setText(AppUtil.formatNumber(appConfig, i));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // set OnClickListener for save settings card view
        save_settings_card.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                dismissQuickSettingsDialog(PostActivity.this);
                // Saving closes the menu and runs RestartRunnable 300 ms later.
                new Handler().postDelayed(new RestartRunnable(PostActivity.this), 300);
            }
        });

        // Progress is the size minus 12, for example 16 gives 4.
        m_seek.setProgress(default_font_size - 12);

        // check if user can share this post or not
        if (!appConfig.getSharePosts().equals("1")) {
            m_share.setVisibility(View.GONE);
        }

        // check if user can find in page
        if (!appConfig.getFindInPages().equals("1")) {
            m_findinpage.setVisibility(View.GONE);
        }

        // check if user can add this post to fav or not
        if (!appConfig.getAddToFavoritePosts().equals("1")) {
            m_add_to_fav.setVisibility(View.GONE);
        }

        // set OnClickListeners for share, find in page and fav
        m_share.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                dismissQuickSettingsDialog(PostActivity.this);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // Shares the plain text gathered from the title and text rows during the last
                // render.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text_for_share);
                startActivity(Intent.createChooser(shareIntent, appTexts.getShare()));
            }
        });
        m_findinpage.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                dismissQuickSettingsDialog(PostActivity.this);
                bind.findInPageLayout.setVisibility(View.VISIBLE);
                bind.findInPageEt.setText("");
                bind.findInPageEt.requestFocus();
                // The field is cleared and focused at once; ShowFindInPageRunnable runs 200 ms
                // later.
                bind.findInPageEt.postDelayed(new ShowFindInPageRunnable(PostActivity.this), 200);
            }
        });
        final IconicsImageView m_fav_ic_i = m_fav_ic;
        final AVLoadingIndicatorView m_fav_loading_i = m_fav_loading;
        m_add_to_fav.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // When offlineDAO.isLoggedIn() is false no request is sent; the user gets the login dialog
                // instead.
                if (!offlineDAO.isLoggedIn()) {
                    // show login dialog
                    new DialogBuilder(bind.root, activity, rootConfig, offlineDAO)
                            .showConfirmDialog(true, appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(), "", new LoginDialogCallback(PostActivity.this));
                } else {
                    // The row is disabled and its icon replaced by a spinner while the request
                    // runs.
                    m_add_to_fav.setEnabled(false);
                    m_fav_ic_i.setVisibility(View.GONE);
                    m_fav_loading_i.setVisibility(View.VISIBLE);
                    // isUserFav picks removal or addition; the callbacks handle the result.
                    if (post.getIsUserFav() == 1) {
                        onlineDAO.removePostFromFav(offlineDAO.getUserId(), "post", String.valueOf(post_id), new RemoveFromFavCallback(PostActivity.this));
                    } else {
                        onlineDAO.addPostToFav(offlineDAO.getUserId(), "post", String.valueOf(post_id), new AddToFavCallback(PostActivity.this));
                    }
                }
            }
        });

        // check if should show Jump to top bottom in post
        if (!appConfig.getJumpToBottomTop().equals("1")) {
            // The jump links are hidden unless enabled in config.
            m_goDown.setVisibility(View.GONE);
            m_goUp.setVisibility(View.GONE);
        }

        m_goUp.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                dismissQuickSettingsDialog(PostActivity.this);
                // The scroll runs 300 ms after the dialog closes.
                new Handler().postDelayed(new ScrollToTopRunnable(PostActivity.this), 300);
            }
        });
        m_goDown.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                dismissQuickSettingsDialog(PostActivity.this);
                new Handler().postDelayed(new ScrollToBottomRunnable(PostActivity.this), 300);
            }
        });

        // set layout direction of dialog
        if (dialog.getWindow() != null) {
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                SwitchDelegate.setDialogLayoutDirection(dialog, 1);
            } else {
                SwitchDelegate.setDialogLayoutDirection(dialog, 0);
            }
        }

        // show dialog
        dialog.show();
    }

    /**
     * Native method from the JNIEncrypt library loaded in the static block; its result is used as
     * an index into the title list.
     */
    public native int GetPositionById(Retrofit retrofit);

    /**
     * A tap outside the focused text field clears its focus and hides the keyboard; the event is
     * still passed on, so the tap also reaches the view under it.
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
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AppUtil.handleActivityResult sees every result before the checks below.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
        // A paid purchase (the gateway, request 2611) stored the new config: the screen checks
        // the post again. Request code 10101 marks a file chosen for a form field.
        if (requestCode == 2611 && resultCode == Activity.RESULT_OK) {
            recreate();
        }
        if (requestCode == 10101) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri resultUri = data.getData();
                Intent intent = getIntent();
                // The size limit and field tag come from this activity's own launch intent, not
                // from the result. The limit is in megabytes, 50 when missing or not a number:
                // "10" gives 10 x 1024 x 1024 = 10485760 bytes.
                String MaxSize = intent.getStringExtra("maxSize");
                String layoutTag = intent.getStringExtra("layoutTag");
                int Max = 50;
                int result = AppUtil.parseIntOrDefault(Max, MaxSize);
                int FileSizeByte = result * 1024 * 1024;

                try (InputStream inputStream = getContentResolver().openInputStream(resultUri)) {
                    // A file over the limit is rejected with a toast before anything is uploaded.
                    if (AppUtil.isLongerThan(inputStream, FileSizeByte)) {
                        String mess = appTexts.getTheUploadedFileSizeIsMoreThanLimit();
                        AppUtil.showToast(c, mess);
                        return;
                    }

                    LinearLayout formFieldsRoot = findViewById(R.id.form_fields_root);
                    // The form field is found by its tag; when no field matches, nothing happens.
                    LinearLayout formFieldLayout = formFieldsRoot.findViewWithTag(layoutTag);
                    if (formFieldLayout != null) {
                        LinearLayout fileFieldWrapper = formFieldLayout.findViewById(R.id.file_wrapper);
                        LinearLayout fileTextWrapper = formFieldLayout.findViewById(R.id.file_text_wrapper);
                        fileTextWrapper.setGravity(Gravity.END);
                        TextView fileText = fileFieldWrapper.findViewById(R.id.file_text);
                        AVLoadingIndicatorView loading = fileFieldWrapper.findViewById(R.id.file_loading);
                        IconicsImageView head = fileFieldWrapper.findViewById(R.id.file_ic);
                        // The field switches to its uploading look: shortened file name, spinner
                        // instead of icon, and disabled while uploadFile runs.
                        fileText.setText(AppUtil.shortenFileName(AppUtil.getFileNameFromUri(activity, resultUri)));
                        head.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                        fileFieldWrapper.setEnabled(false);
                        uploadFile(formFieldLayout, resultUri);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    AppUtil.showToast(c, appTexts.getError());
                }
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Back goes through HandleBackPress, so fullscreen video and the preview are left before
        // the screen closes.
        HandleBackPress();
    }
    /**
     * Order matters: stores and config come first since everything reads them, theme and window
     * settings are applied before setContentView, the permission launcher is registered before the
     * activity starts, and intent extras are read before view setup checks the mode. The
     * MediaController connection starts early, and content loading waits for the OnlineDAO
     * callback.
     */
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
            // A local SharedPrefDAO from StyleHelper.wrapWindow shadows the field inside this
            // block.
            SharedPrefDAO sharedPrefDAO = StyleHelper.wrapWindow(activity, activity);

            String dark_theme_changed_by_user = sharedPrefDAO.a("DarkThemeChangedByUser");
            // The config decides only when the user never changed the theme (empty or "0"). Each
            // value writes DarkThemeByOS and DarkTheme through sharedPrefDAO; on Android 10 and
            // above the two depend_on_device values call sharedPrefDAO.l() and follow
            // R.string.night_mode, while on older versions they act like "yes" and the default
            // branch.
            if(dark_theme_changed_by_user.equals("") || dark_theme_changed_by_user.equals("0")){
                String app_dark_theme = appConfig.getAppStartWithDarkTheme();
                if (app_dark_theme.equals("depend_on_device_but_yes")){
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
            // isDark starts from this.sharedPrefDAO.g() and may be overridden just below.
            isDark = this.sharedPrefDAO.g();

            // when the theme follows the OS, sync the stored dark flag with the system night mode
            AppCompatActivity fa = this.activity;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fa);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String dark_theme_by_os = prefs.getString("DarkThemeByOS", "");
                // When the theme follows the OS, R.string.night_mode decides: "night" writes
                // DarkTheme "1" and sets isDark, anything else writes "0" and clears it.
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
            SharedPrefDAO sharedPrefDAO2 = new SharedPrefDAO(activity2);
            Window window1 = activity2.getWindow();
            final WindowInsetsControllerCompat wic1 = WindowCompat.getInsetsController(window1, window1.getDecorView());
            // Status and navigation bar styling; exitFullscreen reapplies the same rules.
            if (sharedPrefDAO2.g()) {
                SwitchDelegate.applyLightStatusBar(wic1,false,appConfig2,window1);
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
                    // Before Android 8.1 a light navigation bar gets a grey color.
                    if (appConfig2.getNavigationbarLightMode().equals("1"))window1.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
                    else {
                        StyleHelper.setNavigationBarColor(appConfig2, window1);
                    }
                }
            }

            // FLAG_SECURE is added or cleared per config, blocking or allowing screenshots of this
            // window.
            if(SwitchDelegate.isScreenshotPrevented(appConfig2,"1")){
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
            // Unknown values fall back to full_user.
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
        // Read once here; every row is checked against this copy.
        purchase = rootConfig.getSubscribeOrders().trim();

        bind = ActivityPostBinding.inflate(getLayoutInflater());
        View root = bind.getRoot();
        setContentView(root);
        // The k3 instance built from this activity receives the permission result.
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new k3(this, 8)
        );

        // Must run before the mode flags and post_id are read by the OnlineDAO callback.
        GetPostIdAndListFromIntent();
        HandleHidingActionbar();
        SetLoadingBackgroundAndModel();

        StickyAudioAndFindInPageGraphics();
        StickyAudioFunctions();
        FindInPageFunctions();

        CreateActionBar();
        SetDefaultVisibilities();
        // The connection starts early so the controller is usually ready before the first tap; a
        // tap before then starts another connect.
        connectMediaController();


        // Content loading starts only when OnlineDAO reports completion; an error only shows a
        // toast and leaves the loading view up.
        onlineDAO = new OnlineDAO(appTexts, appConfig , c, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                // nativeStringParser is created here, before any mode that decrypts.
                nativeStringParser = new NativeStringParser(activity, onlineDAO);
                if (forDirectDataShowOnly){
                    RunDirectDataShowMode(PostActivity.this);
                }else if (forDirectFormPresent){
                    presentForm(PostActivity.this, formId);
                }else if (forDirectPollPresent){
                    presentPoll(PostActivity.this, pollId);
                }else{
                    // Only the post mode fetches a post and wires the options menu.
                    runGetPost(PostActivity.this, post_id);
                    handleOptionsMenuClick(PostActivity.this);
                }
            }
            @Override
            public void onError(String e) {
                SwitchDelegate.showToastMessage( "Error: ",e, c);
            }
        });

    }

    /**
     * Closes the local store; when background audio is off, stops and releases the controller and
     * the background service; then removes the listener and releases all video players.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(offlineDAO != null){
            offlineDAO.close();
        }
        // With background playback allowed, the service keeps playing after the screen is gone.
        if (appConfig.getPlayAudiosOnBackground().equals("0")){
            if (mediaController != null) {
                mediaController.stop();
                mediaController.release();
                stopService(new Intent(activity, BackgroundMusicService.class));
                handler.removeCallbacks(updateProgressAction);
            }
        }
        if(mediaController != null){
            if (audioPlayerListener != null) {
                mediaController.removeListener(audioPlayerListener);
            }
        }
        releaseAllVideos();
    }


    /**
     * Audio keeps playing only when background playback is allowed; videos are always paused, and
     * the current render's builder is told.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (appConfig.getPlayAudiosOnBackground().equals("0")){
            if (mediaController != null) {
                mediaController.pause();
            }
        }
        pauseAllVideos();
        if (postBuilder != null) {
            postBuilder.onPause();
        }
    }

    /**
     * Forwards resume to the current render's builder, if there is one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (postBuilder != null) {
            postBuilder.onResume();
        }

    }
}
