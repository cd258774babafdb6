package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.CompoundButtonCompat;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerView;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.Zh;
import ir.tapsell.plus.db;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.sl;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@UnstableApi public class PostActivity extends AppCompatActivity {

    AppCompatActivity activity;
    RootConfig rootConfig;
    ActivityPostBinding bind;
    AppConfig appConfig;
    Context c;
    Post post;
    boolean isDark;
    sl sharedPrefDAO;
    Lh offlineDAO;
    db fontHolder;
    AppText appTexts;
    NativeStringParser nativeStringParser;

    private ArrayList<PostRowModel> findInPageModels = new ArrayList<>();
    int currentFindInPageFoundedItems = 0;

    public static void runShowBannerAdDecide(PostActivity postActivity) {
        postActivity.ShowBannerAdDecide();
    }

    private void OptionsMenuClickHandler() {
        bind.actionbarIcon.setOnClickListener(new Zh() {
            @Override
            public final void a() {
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

    public static void runStep7LoadPostNormallyOrDoIntent(PostActivity postActivity) {
        postActivity.Step7_LoadPostNormallyOrDoIntent();
    }

    private void SetDefaultVisibilities() {
        bind.likesLayout.setVisibility(android.view.View.GONE);
        bind.commentsLayout.setVisibility(android.view.View.GONE);
        bind.passwordView.setVisibility(android.view.View.GONE);
    }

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
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setCornerRadius(ir.tapsell.plus.StyleHelper.getCardRadiusPx(appConfig));
        TaggedDispatcher.setBackgroundFromConfig(appConfig, gradientDrawable2);
        bind.subscribeLayoutPreview.setBackground(gradientDrawable2);
        bind.pleaseWatchFullAdButton.setBackground(gradientDrawable2);
        bind.pleaseWatchFullAdButton.setOnClickListener(new Zh() {
            @Override
            public final void a() {
                loadRewardedAd(PostActivity.this);
            }
        });
        bind.priceLayoutBackground.setVisibility(android.view.View.GONE);
    }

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

        bind.adContainer.setVisibility(android.view.View.VISIBLE);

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

    private void ShowSinglePostProductPreview() {
        bind.actionbar.setVisibility(android.view.View.VISIBLE);
        GeneratePostDataByJsons(post.getDataPreview());
        LikesViewsDateHandler();
        CommentsHandler();
    }

    private void StartSearchInAllStringsInPage(String search) {
        bind.findInPageLoading.setVisibility(android.view.View.VISIBLE);
        bind.findInPageResult.setVisibility(android.view.View.VISIBLE);

        bind.findInPageResult.setText("");

        int result = 0;

        for (int i = 0; i < findInPageModels.size(); i++) {

            PostRowModel postRowModel = findInPageModels.get(i);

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

            bind.findInPageResult.setText("1/" + result);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollFindInPageToPos(PostActivity.this, 1, search);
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

    private void Step0_CheckForUnderConstruction() {
        if (post.getIsUnderConstruction() != 0) {
            if (!offlineDAO.p()
                    || offlineDAO.l().getUserObject() == null
                    || offlineDAO.l().getUserObject().getIsAdmin() != 1) {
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
                bind.underConstructBackIcon.setOnClickListener(new Zh() {
                    @Override
                    public final void a() {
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
            bind.passwordLayoutBackIcon.setOnClickListener(new Zh() {
                @Override
                public final void a() {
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

            if (!sharedPrefDAO.a("post_password" + post.getId()).equals("")) {
                bind.passwordLayoutPasswordEt.setText(sharedPrefDAO.a("post_password" + post.getId()));
            }

            bind.passwordLayoutSubmitCard.setOnClickListener(new Zh() {
                @Override
                public final void a() {
                    nativeStringParser.decryptAsync(
                            post.getPasswordProtected().trim(),
                            passwordProtected -> {
                                if (bind.passwordLayoutPasswordEt
                                        .getText()
                                        .toString()
                                        .trim()
                                        .equals(passwordProtected)
                                ) {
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
            bind.passwordLayoutRememberCheckbox.setChecked(true);
        } else {
            bind.passwordView.setVisibility(android.view.View.GONE);
            Step2_ForceLoginNeeded();
        }
    }

    private void Step2_ForceLoginNeeded() {
        if (post.getOnlyForLogedinUsers() == 1) {

            if (!offlineDAO.p()) {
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

}
