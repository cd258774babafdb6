package ir.almelix.mpapp.activities;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaController;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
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
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.tapsell.plus.Co;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.U7;
import ir.tapsell.plus.Zh;
import ir.tapsell.plus.db;
import ir.tapsell.plus.p8;
import ir.tapsell.plus.q8;
import ir.tapsell.plus.sl;
import java.util.ArrayList;
import java.util.List;

/**
 * Required because the class uses media3 APIs that are marked unstable.
 */
@UnstableApi
public class PostActivity extends AppCompatActivity {

    static {
        // The library is loaded once, when the class is initialised. If it cannot be found,
        // UnsatisfiedLinkError is thrown and the activity cannot start.
        System.loadLibrary("JNIEncrypt");
    }

    AppCompatActivity activity;
    ActivityPostBinding bind;
    Dialog dialog;
    Context c;
    AppConfig appConfig;
    AppText appTexts;
    RootConfig rootConfig;
    LayoutInflater inflater;
    PostBuilder postBuilder;
    boolean isDark;
    int voice_counter = 0;
    int video_counter = 0;
    Lh offlineDAO;
    OnlineDAO onlineDAO;
    sl sharedPrefDAO;
    public List<AudioVal> audioVals;
    public ArrayList<VideoVal> videoVals;
    boolean from_list;
    List<Post> list;
    int pos_in_list;
    boolean forDirectDataShowOnly = false;
    String directDataShowTitle = "";
    String directDataShowJsonData = "";
    boolean forDirectFormPresent = false;
    String formId = "";
    String formOrderIdForResubmit = "";
    String formResubmit = "0";
    boolean forDirectPollPresent = false;
    String pollId = "";
    String text_for_share = "";
    NativeStringParser nativeStringParser;
    public ArrayList<Boolean> videsoFullScreenFlags;
    public ArrayList<ExoPlayer> videos;
    public ArrayList<VoicePlayer> vps;
    private boolean UserHasPurchasedThisSingleProduct = false;
    private boolean UserHasPurchasedNeededSubscribeForThisProduct = false;
    private String purchase;
    private int currentPlayingVideoPos = -1;
    private boolean isVideoFullscreen = false;
    private ArrayList<PostRowModel> findInPageModels = new ArrayList<>();
    int currentVpPos = 0;
    /**
     * The current match is 1-based and shown as "position/total".
     */
    int currentFindInPagePos = 1;
    int currentFindInPageFoundedItems = 0;
    String currentFindInPageTextToSearch = "";
    /**
     * Bound to the main looper, so posted runnables can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    MediaController mediaController;
    /**
     * audioSpeedIndex indexes this array, so it must stay between 0 and 2.
     */
    private static final float[] AUDIO_SPEEDS = {1.0f, 1.5f, 2.0f};
    private int audioSpeedIndex = 0;
    TaskRunner taskRunner = new TaskRunner();
    private ActivityResultLauncher<String> requestPermissionLauncher;
    private boolean isShowingPreview = false;
    private Handler searchHandler = new Handler();
    private Runnable searchRunnable;
    db fontHolder;
    Co vals;
    private Player.Listener audioPlayerListener;
    boolean isLikedFromStart = false;
    Post post;
    int post_id;
    /**
     * Polls playback once a second on the activity's handler. It re-posts itself only while the
     * controller exists and is playing, so after a pause or stop it must be posted again to
     * resume.
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            if (mediaController != null && mediaController.isPlaying()) {
                long currentPosition = mediaController.getCurrentPosition();
                mediaController.getDuration();

                // Integer division drops the fraction, so 2750 ms counts as second 2.
                int currentSeconds = (int) (currentPosition / 1000);
                int mediaCounter = mediaController.getCurrentMediaItemIndex();

                trackProgress(PostActivity.this, mediaCounter, currentSeconds);

                //For seekBar
                if (appConfig.getSaveAudioPlayerSeekbar().equals("1")) {
                    // The key combines post id and media index, so post 42, item 3 is stored under
                    // "VoiceSeekPos42-3" as whole seconds in text form. Nothing is written unless
                    // the config value is exactly "1".
                    sharedPrefDAO.b("VoiceSeekPos" + post_id + "-" + mediaCounter, String.valueOf(currentSeconds));
                }

                // Loop again while the audio is playing
                getHandler(PostActivity.this).postDelayed(this, 1000); // Run every second
            }
        }
    };
    private final List<Handler> watermarkHandlers = new ArrayList<>();
    private final List<Runnable> watermarkRunnables = new ArrayList<>();

    // Static entry points to private members
    public static void runGeneratePostDataByJsons(PostActivity activity, String json) {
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
        // The wrapper always passes true.
        activity.HandlePriceAndBuyForProduct(true);
    }

    /**
     * Removes every BackgroundColorSpan, not only search highlights. Any background colour that
     * came with the post text is dropped as well.
     */
    private void ClearAllSearchHighlightsFromAllTextView() {

        for (int i = 0; i < findInPageModels.size(); i++) {
            PostRowModel m = findInPageModels.get(i);
            // A row with no single TextView is treated as a table. If it has no table views
            // either, it is left untouched.
            if (m.getTextView() == null) {
                // Clear table list
                if (m.getAllTableTvs() != null) {
                    List<TextView> list = m.getAllTableTvs();
                    for (int j = 0; j < list.size(); j++) {
                        TextView t = list.get(j);
                        // The text is copied into a new SpannableString and set back, so the view
                        // shows the span-free copy.
                        SpannableString spannable = new SpannableString(t.getText());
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
     * Blocks the post until its dependent quiz is taken. It requires post.getDependedQuizData() to
     * be non-null, and the dialog cannot be cancelled, so only its buttons close it.
     */
    private void AskUserToTakeDependedQuizFirst() {
        String msg = appTexts.getPassDependedQuizFirstBeforeStartThisPost() + "\n\n" + appTexts.getDependedQuiz() + "\n" + post.getDependedQuizData().getTitle();
        DialogBuilder dd = new DialogBuilder(bind.root, activity, rootConfig, offlineDAO);
        String quizId = String.valueOf(post.getDependedQuizData().getId());
        AppConfig dialogAppConfig = dd.rootConfig.getAppConfig();
        AppText dialogAppText = dd.rootConfig.getAppText();
        String dialogType = dialogAppConfig.getDialogType();
        int theme = AppUtil.getDialogTheme(dialogType, dd.isDark);
        View view = View.inflate(dd.activity, ir.almelix.mpapp.R.layout.dialog_simple, null);
        Dialog quizDialog;
        // Only the exact value "bottom" gives a bottom sheet. Any other value gives a plain
        // dialog, which is then widened below.
        if (dialogType.equals("bottom")) {
            quizDialog = new BottomSheetDialog(dd.activity, theme);
        } else {
            quizDialog = new Dialog(dd.activity, theme);
        }
        quizDialog.setContentView(view);
        quizDialog.setCancelable(false);
        // 2 is SOFT_INPUT_STATE_HIDDEN, so the keyboard is not shown when the dialog opens.
        quizDialog.getWindow().setSoftInputMode(2);
        if (!dialogType.equals("bottom")) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and content height.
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
        // The close icon is hidden so that closing always goes through the ok or cancel button.
        close.setVisibility(View.GONE);
        dialogBackground.setBackground(AppUtil.getDialogBackground(dialogAppConfig, dd.activity, dd.isDark));
        icon.setIcon(AppUtil.getIconFromCode(dialogAppConfig.getDialogIconCode()));
        icon.setColorFilter(AppUtil.parseColor(dialogAppConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
        String font = dialogAppConfig.getFontOfAppEnvironment();
        // Each call returns the font value that the next call receives. The description below uses
        // whatever the last call returned, so keep this order.
        font = U7.h(dd.fontHolder, font, false, okBtnText, dialogAppConfig);
        font = U7.h(dd.fontHolder, font, false, cancelBtnText, dialogAppConfig);
        font = U7.h(dd.fontHolder, font, false, neutralBtnText, dialogAppConfig);
        font = U7.h(dd.fontHolder, font, true, title, dialogAppConfig);
        desc.setTypeface(dd.fontHolder.a(font, false));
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
        neutralBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.VISIBLE);
        // The listeners sit on the button texts, not the cards, so only a tap on the text triggers
        // them.
        okBtnText.setOnClickListener(new p8(dd, quizId, 0));
        cancelBtnText.setOnClickListener(new q8(dd, 0));
        if (quizDialog.getWindow() != null) {
            // Only "rtl" selects the right-to-left variant. Every other value takes the other
            // branch.
            if (dialogAppConfig.getAppLayoutsDirection().equals("rtl")) {
                SwitchDelegate.setDialogLayoutDirection(quizDialog, 1);
            } else {
                SwitchDelegate.setDialogLayoutDirection(quizDialog, 0);
            }
        }
        quizDialog.show();
    }

    private void CommentsHandler() {
        // Only a value of 1 shows the comments row. Any other value hides it.
        if (post.getComments() == 1) {
            //Clickable
            bind.commentsLayout.setVisibility(View.VISIBLE);
            bind.commentsIc.setIcon(AppUtil.getIconFromCode(appConfig.getCommentIconCode()));
            bind.commentsIc.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), android.graphics.PorterDuff.Mode.SRC_IN);
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.commentsTv);
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.commentsTv2);
            SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.commentsTv);
            bind.commentsTv2.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 4));
            // A zero or negative count is shown as "no comments" with a prompt to write the first
            // one.
            if (post.getCommentsCount() <= 0) {
                bind.commentsTv.setText(appTexts.getNoCommentsSubmitted());
                bind.commentsTv2.setText(appTexts.getSendFirstComment());
            } else {
                bind.commentsTv.setText(AppUtil.formatNumber(appConfig, post.getCommentsCount()) + " " + appTexts.getComment());
                bind.commentsTv2.setText(appTexts.getCommentsSeeAll());
            }
            bind.commentsLayout.setOnClickListener(new Zh() {
                @Override
                public void a() {
                    // The post id is passed as text together with the action code.
                    new PostActionHandler(bind.root, activity, rootConfig, offlineDAO).handleAction("119", String.valueOf(post_id));
                }
            });
        } else {
            //Disabled
            bind.commentsLayout.setVisibility(View.GONE);
        }
    }

    private void CreateActionBar() {
        // Only "1" counts as a light action bar and gets a dark, theme-aware icon. Anything else
        // gets a white icon.
        if (appConfig.getLightActionBar().equals("1")) {
            bind.actionbarIcon.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#202020", 5), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            bind.actionbarIcon.setColorFilter(AppUtil.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        AppUtil.applyActionBarStyle(c, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new Zh() {
            @Override
            public void a() {
                HandleBackPress();
            }
        });
    }

    /**
     * The arrows are dimmed to half opacity as well as disabled, so the user sees they are
     * inactive.
     */
    private void DisableFindInPageArrows() {
        bind.findInPageUp.setEnabled(false);
        bind.findInPageDown.setEnabled(false);
        bind.findInPageUp.setAlpha(0.5f);
        bind.findInPageDown.setAlpha(0.5f);
    }

    private void DismissQuickSettingsDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void FindInPageFunctions() {
        bind.findInPageLayout.setVisibility(View.GONE);
        bind.findInPageClose.setOnClickListener(new Zh() {
            @Override
            public void a() {
                // Closing is deferred by 200 ms on the search field.
                bind.findInPageEt.postDelayed(new CloseFindInPageRunnable(this), 200);
            }
        });
        bind.findInPageEt.addTextChangedListener(new FindInPageTextWatcher(this));
        bind.findInPageLoading.setVisibility(View.GONE);
        bind.findInPageResult.setText("");
        // The arrows start disabled and dimmed, the same state DisableFindInPageArrows sets, until
        // a search finds matches.
        bind.findInPageUp.setEnabled(false);
        bind.findInPageDown.setEnabled(false);
        bind.findInPageUp.setAlpha(0.5f);
        bind.findInPageDown.setAlpha(0.5f);
        bind.findInPageUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions are 1-based and wrap, so with 5 matches, going up from 1 lands on 5.
                currentFindInPagePos = currentFindInPagePos - 1;
                if (currentFindInPagePos < 1) {
                    currentFindInPagePos = currentFindInPageFoundedItems;
                }
                bind.findInPageResult.setText(currentFindInPagePos + "/" + currentFindInPageFoundedItems);
                scrollFindInPageToPos(PostActivity.this, currentFindInPagePos, currentFindInPageTextToSearch);
            }
        });
        bind.findInPageDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFindInPagePos = currentFindInPagePos + 1;
                // Going down from the last match wraps to 1. For example, with 5 matches, down
                // from 5 shows "1/5".
                if (currentFindInPagePos > currentFindInPageFoundedItems) {
                    currentFindInPagePos = 1;
                }
                bind.findInPageResult.setText(currentFindInPagePos + "/" + currentFindInPageFoundedItems);
                scrollFindInPageToPos(PostActivity.this, currentFindInPagePos, currentFindInPageTextToSearch);
            }
        });
        bind.findInPageClearText.setOnClickListener(new Zh() {
            @Override
            public void a() {
                bind.findInPageEt.setText("");
            }
        });
    }

}
