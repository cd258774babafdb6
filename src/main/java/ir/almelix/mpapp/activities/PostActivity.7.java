package ir.almelix.mpapp.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.session.MediaController;

import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.Zh;
import ir.tapsell.plus.db;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import java.util.ArrayList;
import java.util.List;

@UnstableApi
public class PostActivity extends AppCompatActivity {

    AppCompatActivity activity;
    ActivityPostBinding bind;
    AppConfig appConfig;

    boolean isDark;
    RootConfig rootConfig;
    AppText appTexts;
    Context c;
    Lh offlineDAO;
    db fontHolder;
    Post post;
    List<Post> list;
    NativeStringParser nativeStringParser;

    public ArrayList<VoicePlayer> vps;
    MediaController mediaController;

    /**
     * Routes on the status string from getIsDependedQuizPassed. Every branch ends in Step6, in
     * AskUserToTakeDependedQuizFirst, or in the login message. A status matching no branch calls
     * no later step, so the method returns with nothing loaded.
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

                // Answers stored on the device are scored with a fixed negative mark of 3, not the
                // quiz's own getNegativeMark used in the server branch below. A null list is taken
                // to mean the quiz was never attempted.
                List<QuizKeyModel> quizUserAnswerList =
                        offlineDAO.a(post.getDependedQuizData().getId());

                if (quizUserAnswerList != null) {
                    // means users might have attend to quiz before and have some answers
                    int client_percentage = AppUtil.calculateQuizPercentage(
                            defaultNegativeMark,
                            nativeStringParser,
                            post.getDependedQuizData().getQuizKey(),
                            quizUserAnswerList
                    );
                    // The comparison is inclusive, so a score equal to the minimum passes. For
                    // example, 60 against a minimum of 60 opens the post.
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
                // The flow stops here. The loading view is already hidden and no later step is
                // called, so the post stays closed until the user logs in.
                new DialogBuilder(bind.root, activity, rootConfig, offlineDAO)
                        .showMessageDialog(
                                appTexts.getYouNeedLoginToAccessThis(),
                                true
                        );
            } else if (dependedQuizPassed.equals("server_have_answer_but_no_user_answer_found")) {
                AskUserToTakeDependedQuizFirst();
            } else if (dependedQuizPassed.equals("server_have_answer")) {

                // The server's copy of the user's answers arrives encrypted. It is decrypted
                // before parsing and scored with the quiz's own negative mark.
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
     * The interstitial takes precedence. When it runs, showRewardedAd is cleared and the rewarded
     * ad is never offered. Each ad type runs only if all five checks pass: the post flag is
     * non-zero, the config flag is "1", the user is not subscribed, the key is not blank, and
     * subscribe orders are blank.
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
        // Any non-blank subscribe-orders value disables the interstitial whatever the post asks
        // for.
        if (!rootConfig.getSubscribeOrders().trim().equals("")) {
            runInterstitialAds = false;
        }

        if (runInterstitialAds) {
            showRewardedAd = false;

            bind.loadingView.setVisibility(View.VISIBLE);

            // Every ending of the ad goes on to step 7: a request error, a show error, closing, or
            // rewarding. onOpened does not, so the post loads only after the ad is gone.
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
            // As with the interstitial, non-blank subscribe orders always suppress the rewarded
            // ad.
            if (!rootConfig.getSubscribeOrders().trim().equals("")) {
                runRewardedAds = false;
            }

            if (runRewardedAds) {
                // The post is shown only if the user watches the ad. Cancel finishes the activity,
                // confirm loads the rewarded ad, and the neutral button does nothing.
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
                                finish();
                            }

                            @Override
                            public void onConfirm() {
                                loadRewardedAd(PostActivity.this);
                            }

                        }
                );
            } else {
                // No rewarded ad applies, so the post loads straight away.
                Step7_LoadPostNormallyOrDoIntent();
            }
        }

        // End of step6 checking for showing Rewarded ad
    }

    /**
     * Posts the loading to the UI thread, because step 7 is also reached from ad SDK callbacks.
     */
    private void Step7_LoadPostNormallyOrDoIntent() {
        // START OF STEP 7 LOAD POST NORMALLY
        activity.runOnUiThread(new LoadPostRunnable(this));
    }

    /**
     * Colours the sticky audio bar and the find-in-page bar to match the action bar. A light
     * action bar gets themed dark icons and text, otherwise they are white. The second block
     * repeats the sticky audio styling and also covers the skip buttons and the speed label.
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

        // The search arrows start at half opacity.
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

    private void StickyAudioFunctions() {
        // The sticky bar starts hidden.
        bind.stickyVoiceLayout.setVisibility(View.GONE);

        bind.stickyVoiceClose.setOnClickListener(new Zh() {
            @Override
            public void a() {

                // Close only pauses playback when something is playing. It hides the bar but
                // leaves the controller connected, so playback can resume later.
                if (mediaController != null && mediaController.isPlaying()) {
                    mediaController.pause();
                }

                bind.stickyVoiceLayout.setVisibility(View.GONE);
            }
        });

        bind.stickyVoiceLayout.setOnClickListener(new Zh() {
            @Override
            public void a() {// Scroll back to current playing audio post

                // Posting to the scroll view defers the scroll until after the current UI work, so
                // it runs against the laid-out content.
                bind.postContainerScrollview.post(() ->
                        runGotoCurrentPlayingAudio(PostActivity.this)
                );
            }
        });

        // PLAY / PAUSE
        bind.stickyVoicePlaypause.setOnClickListener(new Zh() {
            @Override
            public void a() {
                if (mediaController != null) {
                    if (mediaController.isPlaying()) {
                        mediaController.pause();
                    } else {
                        // Videos are paused before audio resumes, so the two never play at once.
                        pauseVideos(PostActivity.this);

                        mediaController.play();
                    }
                } else {
                    // Without a connected controller the button only shows a snackbar.
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "Current Playing VoicePlayer is NULL");
                }

            }
        });

        // SKIP NEXT
        bind.stickyVoiceSkipNext.setOnClickListener(new Zh() {
            @Override
            public void a() {

                // Skipping needs more than one voice player. With zero or one it does nothing. The
                // icons are updated for the index the controller moved to.
                if (vps.size() > 1) {
                    if (mediaController != null) {
                        mediaController.seekToNextMediaItem();
                        changePlayPauseIcons(mediaController.getCurrentMediaItemIndex(), true);
                    }
                    // Scrolling to the newly playing item happens only when this config value is
                    // "1". It runs even if the controller is null.
                    if (appConfig.getAudioPlayerSkipsOptionJumpToPos().trim().equals("1")) {
                        runGotoCurrentPlayingAudio(PostActivity.this);
                    }
                }

            }
        });

        // SKIP PREVIOUS
        bind.stickyVoiceSkipPrevious.setOnClickListener(new Zh() {
            @Override
            public void a() {

                if (vps.size() > 1) {
                    if (mediaController != null) {
                        mediaController.seekToPreviousMediaItem();
                        changePlayPauseIcons(mediaController.getCurrentMediaItemIndex(), true);
                    }
                    if (appConfig.getAudioPlayerSkipsOptionJumpToPos().trim().equals("1")) {
                        runGotoCurrentPlayingAudio(PostActivity.this);
                    }
                }
            }
        });

        // SPEED CHANGER
        bind.voiceSpeedChanger.setOnClickListener(new Zh() {
            @Override
            public void a() {
                if (mediaController == null) {
                    return;
                }

                // Steps to the next speed and wraps around. With three speeds, index 2 goes back
                // to 0.
                int newIndex = (getAudioSpeedIndex(PostActivity.this) + 1) % getAudioSpeeds().length;
                setAudioSpeedIndex(PostActivity.this, newIndex);
                float newSpeed = getAudioSpeeds()[getAudioSpeedIndex(PostActivity.this)];

                mediaController.setPlaybackParameters(new PlaybackParameters(newSpeed));

                // Only 1.5 and 2.0 get their own label. Any other speed, including speeds other
                // than 1, is shown as "1x".
                String speedText = "1x";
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

}
