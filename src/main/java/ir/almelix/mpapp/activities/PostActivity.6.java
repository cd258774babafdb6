package ir.almelix.mpapp.activities;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.util.UnstableApi;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.databinding.ItemSubscribeForPostBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.SubscribesItem;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.Zh;
import ir.tapsell.plus.db;
import java.util.ArrayList;
import java.util.List;

@UnstableApi
public class PostActivity extends AppCompatActivity {
    Context c;
    AppCompatActivity activity;
    ActivityPostBinding bind;
    AppConfig appConfig;
    RootConfig rootConfig;
    LayoutInflater inflater;
    boolean isDark;
    Lh offlineDAO;
    Post post;
    db fontHolder;
    AppText appTexts;
    NativeStringParser nativeStringParser;
    List<Post> list;
    private String purchase;

    private boolean UserHasPurchasedThisSingleProduct = false;
    private boolean UserHasPurchasedNeededSubscribeForThisProduct = false;


    /**
     * Decides whether the subscribe wall is shown. PostIsFreeForSubscribesUsers ends up true only
     * when the post lists subscribe ids and the user has no matching active order: the user is
     * logged out, has no orders, or has only expired or other-status matches. A post with empty
     * subscribe ids skips the wall and goes straight to the single-buy check.
     */
    private void Step3_CheckForNeedOfSubscribes() {
        boolean PostIsFreeForSubscribesUsers = false;
        boolean UserHasActiveSubscription = false;
        boolean SubscriptionIsExpired = false;

        if (AppUtil.isNotEmpty(post.getSubscribeIds())) {
            //This post need subscribing


            if (offlineDAO.p()) {
                //User is logged in, find status locally
                String ActiveSubscribes = rootConfig.getSubscribeOrders();
                List<SubscribeOrderItem> ActiveSubscribesList = AppUtil.parseSubscribeOrders(nativeStringParser, ActiveSubscribes);

                if (ActiveSubscribesList.size() > 0) {

                    for (int Subscribei = 0; Subscribei < ActiveSubscribesList.size(); Subscribei++) {

                        // The id is wrapped in quotes before the contains test, so only whole
                        // entries match. For example, with subscribe ids ["12","3"], order id 1
                        // searches for "1" in quotes and does not match, while id 12 does.
                        if (post.getSubscribeIds().trim().contains("\"" + ActiveSubscribesList.get(Subscribei).getSubscribeId() + "\"")) {
                            //Subscribe id is in this post needing subscribes
                            if (ActiveSubscribesList.get(Subscribei).getStatus().trim().equals("expired")) {
                                SubscriptionIsExpired = true;

                            } else if (ActiveSubscribesList.get(Subscribei).getStatus().trim().equals("active")) {
                                UserHasPurchasedNeededSubscribeForThisProduct = true;
                                UserHasActiveSubscription = true;
                            }
                        }
                    }
                    // SubscriptionIsExpired only takes effect when the wall is shown. The expired
                    // banner therefore appears only when some matching order expired and none is
                    // active.
                    if (!UserHasActiveSubscription) {
                        PostIsFreeForSubscribesUsers = true;
                    }

                } else {
                    // Having no orders at all is treated the same as having no active matching
                    // order.
                    PostIsFreeForSubscribesUsers = true;
                }
            } else {
                //User not logged in
                PostIsFreeForSubscribesUsers = true;
            }
        }

        // Everything below builds the subscribe wall. Loading is hidden here because the post
        // content is not rendered on this path.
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

            bind.subscribeLayoutBackIcon.setOnClickListener(new Zh() {
                @Override
                public void a() {
                    finish();
                }
            });

            // A post flagged for rewarded ads gets a second way in, through an ad. Otherwise the
            // ad button is hidden and the text asks for a subscription only.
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

                bind.subscribeLayoutWatchAd.setOnClickListener(new Zh() {
                    @Override
                    public void a() {
                        loadRewardedAd(PostActivity.this);
                    }
                });
            } else {
                bind.subscribeLayoutWatchAd.setVisibility(View.GONE);
                bind.subscribeLayoutDescription.setText(appTexts.getYouNeedBuySubscribeToAccessThisPost());
            }

            // Picks the singular or plural wording from how many ids the post lists, not from how
            // many cards are shown below.
            if (AppUtil.countItems(post.getSubscribeIds().trim()) > 1) {
                bind.subscribeLayoutDescription2.setText(appTexts.getYouCanAccessThisPostByHavingOneOfAboveSubscribes());

            } else {
                bind.subscribeLayoutDescription2.setText(appTexts.getYouCanAccessThisPostByHavingAboveSubscribe());

            }


            List<SubscribesItem> subscribesList = rootConfig.getSubscribes();
            int numberOfFoundSubscribes = 0;
            // With no defined subscribes, the loop is skipped and numberOfFoundSubscribes stays 0.
            // Both messages are then shown, this one and the one below.
            if (subscribesList.size() < 1) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, "NO DEFINED SUBSCRIBE FOUND");

            } else {


                for (int index = 0; index < subscribesList.size(); index++) {
                    // Subscribes with active == 0 get no card, even if the post lists them. The
                    // same quoted-id rule as the order check applies.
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
                                // The card passes all of the post's subscribe ids to the handler,
                                // not just this card's id, so every card acts like the buy row.
                                new PostActionHandler(bind.root, activity, rootConfig, offlineDAO).handleAction("104", post.getSubscribeIds());
                            }
                        });

                        // Cards are appended to subscribeLayoutSubsRoot, and nothing here removes
                        // earlier ones.
                        bind.subscribeLayoutSubsRoot.addView(binding.getRoot());
                    }


                }


            }

            // Also reached when the listed ids exist but are all inactive.
            if (numberOfFoundSubscribes == 0) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, "Id of needed subscribe on this post can't be found on defined subscribes");
            }

            if (SubscriptionIsExpired) {
                bind.subscribeLayoutSubscribeExpired.setVisibility(View.VISIBLE);
                bind.subscribeLayoutSubscribeExpired.setText(appTexts.getYourSubscribeHasExpired());
            } else {
                bind.subscribeLayoutSubscribeExpired.setVisibility(View.GONE);
            }

            //region if user don't logged in
            if (offlineDAO.p()) {
                //User have login
                bind.subscribeLayoutIfAlreadyPurchasedLogin.setVisibility(View.GONE);
                bind.subscribeLayoutLogin.setVisibility(View.GONE);
            } else {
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

                bind.subscribeLayoutLogin.setOnClickListener(new Zh() {
                    @Override
                    public void a() {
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
                // The preview button is offered only when the post carries preview data.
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

                bind.subscribeLayoutPreview.setOnClickListener(new Zh() {
                    @Override
                    public void a() {
                        // Swaps the wall for the rendered preview. The actionbar and warning card
                        // become visible so the user can return.
                        bind.subscribeView.setVisibility(View.GONE);
                        bind.previewWarningCard.setVisibility(View.VISIBLE);
                        bind.actionbar.setVisibility(View.VISIBLE);

                        runGeneratePostDataByJsons(PostActivity.this, post.getDataPreview());
                        setShowingPreview(PostActivity.this, true);
                    }
                });
                bind.previewWarningReturn.setOnClickListener(new Zh() {
                    @Override
                    public void a() {
                        // Return reverses the three visibility changes made on entering the
                        // preview and clears the preview flag.
                        bind.actionbar.setVisibility(View.GONE);
                        bind.subscribeView.setVisibility(View.VISIBLE);
                        bind.previewWarningCard.setVisibility(View.GONE);
                        setShowingPreview(PostActivity.this, false);
                    }
                });
            } else {
                bind.subscribeLayoutPreview.setVisibility(View.GONE);
            }
            //endregion

            bind.subscribeLayoutBuyText.setText(appTexts.getReadDetailsAndBuySubscribe());
            bind.subscribeLayoutTitle.setText(post.getTitle());
            // This also wires the password layout's back icon, although this method only builds
            // the subscribe wall.
            bind.passwordLayoutBackIcon.setOnClickListener(new Zh() {
                @Override
                public void a() {
                    finish();
                }
            });

            bind.subscribeLayoutBuyLayout.setOnClickListener(new Zh() {
                @Override
                public void a() {
                    new PostActionHandler(bind.root, activity, rootConfig, offlineDAO).handleAction("104", post.getSubscribeIds());
                }
            });

        } else {
            // Reached when the user has an active matching subscription or the post needs none.
            // The single-buy gate is checked next.
            bind.subscribeView.setVisibility(View.GONE);
            Step4_CheckForNeedOfSingleBuy();
        }
    }

    /**
     * Second gate. When single-buy is on, priceLayoutBackground is shown on every path. When it is
     * off, the price layout is hidden and the quiz check runs directly.
     */
    private void Step4_CheckForNeedOfSingleBuy() {
        if (post.getSingleBuy() == 1) {
            if (offlineDAO.p()) {
                List<Purchase> purchases;
                String encryptedPurchases = rootConfig.getPurchases();
                // A trimmed value of one character or less counts as having no purchases.
                if (encryptedPurchases.trim().length() > 1) {
                    try {
                        purchases = Purchase.fromJsonArray(nativeStringParser.decrypt(encryptedPurchases));
                    } catch (Exception e) {
                        // A failed decrypt or parse is treated as having no purchases, so the user
                        // sees the buy preview rather than an error.
                        purchases = new ArrayList<>();
                    }
                } else {
                    purchases = new ArrayList<>();
                }


                if (purchases.size() > 0) {
                    boolean FoundByThisId = false;

                    for (int i = 0; i < purchases.size(); i++) {
                        Purchase purchase = purchases.get(i);
                        // A purchase counts only if all three hold: type "singlepost", typeId
                        // equal to this post's id, and status "paid". Pending or other statuses do
                        // not unlock the post.
                        if (purchase.getPurchaseType().trim().equals("singlepost") && post.getId() == purchase.getTypeId() && purchase.getStatus().trim().equals("paid")) {
                            FoundByThisId = true;
                        }
                    }
                    if (FoundByThisId) {
                        UserHasPurchasedThisSingleProduct = true;
                        // On a confirmed purchase, the quiz check runs before the price row is set
                        // up as purchased. Loading is not hidden on this path.
                        Step5_CheckForQuizDependency();
                        HandlePriceAndBuyForProduct(true);
                    } else {
                        // The not-purchased, no-purchases and logged-out branches all do the same
                        // thing: hide loading, show the product preview, and show the price as not
                        // bought.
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

}
