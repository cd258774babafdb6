package ir.almelix.mpapp.activities;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.session.MediaController;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.android.material.appbar.AppBarLayout;

import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.tapsell.plus.B4;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.Zh;
import ir.tapsell.plus.db;
import ir.tapsell.plus.fc;
import ir.tapsell.plus.gc;
import ir.tapsell.plus.sl;
import java.util.ArrayList;
import java.util.List;

@UnstableApi
public class PostActivity extends AppCompatActivity {

    AppCompatActivity activity;
    Context c;
    ActivityPostBinding bind;

    public ArrayList<VoicePlayer> vps;
    public List<AudioVal> audioVals;
    public ArrayList<Boolean> videsoFullScreenFlags;

    private boolean isShowingPreview = false;
    private boolean isVideoFullscreen = false;
    private int currentPlayingVideoPos = -1;

    Lh offlineDAO;
    sl sharedPrefDAO;
    db fontHolder;
    AppConfig appConfig;
    AppText appTexts;
    RootConfig rootConfig;
    NativeStringParser nativeStringParser;
    boolean isDark;
    int post_id;
    Post post;
    List<Post> list;
    boolean from_list;
    int pos_in_list;
    MediaController mediaController;
    String directDataShowTitle = "";
    String directDataShowJsonData = "";

    /**
     * Scrolls the voice player of the currently playing audio to about a third of the screen height
     * and briefly shows its emphasis layout.
     */
    private void GotoCurrentPlayingAudioWithEmphasis() {
        // Scroll-and-emphasis works only when a controller exists and voice players were added.
        // The media item index is used directly as a position in vps, so the two must stay in the
        // same order.
        if (mediaController != null && vps.size() > 0) {
            // 1. Get the currently playing item index
            int currentAudioItemIndex = mediaController.getCurrentMediaItemIndex();
            //2. find the currently playing item layout view
            View targetView = vps.get(currentAudioItemIndex);
            //3. scroll the view to 1/3 of the screen height
            // Get the view's position in the window
            int[] viewLocationOnScreen = new int[2];
            targetView.getLocationInWindow(viewLocationOnScreen);

            // Get the NestedScrollView's position in the window
            int[] scrollViewLocationOnScreen = new int[2];
            bind.postContainerScrollview.getLocationInWindow(scrollViewLocationOnScreen);

            // One third of the screen height
            int visibleScrollViewHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 3;

            int targetYWithinViewport = visibleScrollViewHeight;

            // The location of the view relative to the top of the NestedScrollView's *content*
            int viewY_relativeToScrollViewContent = (viewLocationOnScreen[1] - scrollViewLocationOnScreen[1]) + bind.postContainerScrollview.getScrollY();

            // Example: view at window y 1500, scroll view at 200, scrollY 300 gives content y
            // 1600. On a 2400 px screen the target is 800, so smoothScrollTo(0, 800) leaves the
            // view 800 px below the scroll view's top. smoothScrollTo takes an absolute offset, so
            // the value passed is a scroll position, not a delta.
            int scrollToContentY = viewY_relativeToScrollViewContent;

            // The scroll amount needed is this content Y minus the desired target viewport Y
            int scrollBy = scrollToContentY - targetYWithinViewport;

            // Perform the smooth scroll
            bind.postContainerScrollview.smoothScrollTo(0, scrollBy);

            //4. set an emphasis feedback to the user
            VoicePlayer currentViewPlayer = vps.get(currentAudioItemIndex);
            currentViewPlayer.binding.emphasisLayout.setVisibility(View.VISIBLE);
            // Reset alpha to 1 first, because an earlier fade on the same player leaves it at 0
            // and the new fade would show nothing.
            currentViewPlayer.binding.emphasisLayout.setAlpha(1f);
            currentViewPlayer.binding.emphasisLayout.animate().alpha(0f).setDuration(1000)
                    .setListener(new B4(currentViewPlayer, 6));
        }
    }

    /**
     * Static entry point so other classes can present a form through this activity's private
     * handler.
     */
    public static void presentForm(PostActivity activity, String formId) {
        activity.HandleTheDirectFormPresent(formId);
    }

    /**
     * Back press undoes the innermost state first: fullscreen video, then preview mode, and only
     * then closes the activity.
     */
    private void HandleBackPress() {
        // 1. Handle video fullscreen
        if (bind.fullscreenVideoView.isShown()) {
            // With currentPlayingVideoPos still -1 or out of range, the flag update throws. The
            // catch then reports the error and closes the activity instead of leaving a stuck
            // fullscreen view.
            try {
                // 1. find the views of the video shown in fullscreen
                PlayerView pv = bind.root.findViewWithTag("vpv" + currentPlayingVideoPos);
                CardView cardView = bind.root.findViewWithTag("vcv" + currentPlayingVideoPos);
                LinearLayout video_rv = bind.postContainer.findViewWithTag("vrv" + currentPlayingVideoPos);

                //2. set the fullscreen flag to false in current playing video position in the arraylist
                videsoFullScreenFlags.set(currentPlayingVideoPos, false);
                isVideoFullscreen = false;
                //3. exit from fullscreen
                exitFullscreen(pv, video_rv, cardView);
            } catch (Exception e) {
                AppUtil.showSnackbar(c, "Error on exit fullscreen mode");
                finish();
            }
        }
        // 2. Handle preview mode
        else if (isShowingPreview) {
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

    private void HandleBackgroundColorOrImage(Post post) {
        // A background value shorter than two characters counts as "no image", so a one-character
        // value also falls back to the post background color.
        if (post.getBackground().length() < 2) {
            bind.collapsingToolbar.setVisibility(View.VISIBLE);
            bind.postsBackgroundImage.setVisibility(View.GONE);
            bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, post.getBackgroundColor(), 4));
        } else {
            // the collapsing toolbar is shown once the image has loaded or failed to load
            gc glideRequests = (gc) Glide.c(c);
            glideRequests.l(AppUtil.getImageRequestOptions(c, appConfig.getImageCaching()));

            ((fc) glideRequests.n(post.getBackground()).P(new RequestListener<Drawable>() {
                @Override
                public boolean a(@Nullable GlideException e) {
                    bind.loadingView.setVisibility(View.GONE);
                    bind.collapsingToolbar.setVisibility(View.VISIBLE);
                    bind.postsBackgroundImage.setVisibility(View.GONE);
                    // A failed image load falls back to the category background color, not the
                    // post's own background color.
                    bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, appConfig.getCategoryBackgroundColor(), 4));
                    // Returning false leaves Glide to finish the request as usual; the listener
                    // only adjusts visibility and color.
                    return false;
                }

                @Override
                public boolean b(Drawable resource) {
                    bind.loadingView.setVisibility(View.GONE);
                    bind.collapsingToolbar.setVisibility(View.VISIBLE);
                    return false;
                }
            }).x()).G(bind.postsBackgroundImage);
        }
    }

    private void HandleHidingActionbar() {
        // Only the exact string "0" changes the toolbar layout params; any other value keeps the
        // params as inflated.
        if (appConfig.getScrollToHideActionbarInPosts().equals("0")) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) bind.collapsingToolbar.getLayoutParams();
            params.a = 0;
        }
    }

    private void HandleJumpToNextOrPrevious() {
        // Reset to 0 so that a post_id missing from the list is treated as the first entry.
        pos_in_list = 0;
        // 0. get current post pos in the list
        for (int k = 0; k < list.size(); k++) {
            if (list.get(k).getId() == post_id) {
                pos_in_list = k;
                break;
            }
        }

        // With fewer than two posts the neighbour lookup goes out of range. The catch hides the
        // whole jump layout rather than showing a half-filled one.
        try {
            if (pos_in_list == 0) {
                bind.prevl.setVisibility(View.GONE);
                bind.nextPostTitle.setText(list.get(pos_in_list + 1).getTitle());
            } else if (pos_in_list == list.size() - 1) {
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
        bind.nextl.setOnClickListener(new Zh() {
            @Override
            public void a() {
                // pos_in_list is read when the click happens, not when the listener is created.
                int next_pos_in_list = pos_in_list + 1;
                // check if the next post exists in the list
                if (next_pos_in_list < 0 || next_pos_in_list >= list.size()) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "no post found");
                    return;
                }
                //if it exists in the list, go to it
                Post nextPost = list.get(next_pos_in_list);
                // The neighbour opens with the full list passed on, and this activity finishes, so
                // repeated jumps replace the screen instead of stacking activities.
                AppUtil.openPostDetail(activity, rootConfig, offlineDAO, bind.root, nextPost, 1, AppUtil.convertPostList(list));
                finish();
            }
        });

        //previous post
        bind.prevl.setOnClickListener(new Zh() {
            @Override
            public void a() {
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

    private void HandlePriceAndBuyForProduct(boolean purchased) {
        //0. Decoration
        bind.priceLayoutBackground.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));
        GradientDrawable s = new GradientDrawable();
        s.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        s.setColor(AppUtil.parseColor(appConfig.getDiscountPercentBgColor()));
        bind.discount.setTextColor(AppUtil.parseColor(appConfig.getDiscountPercentTxtColor()));
        bind.discount.setBackground(s);
        // Add the strike-through flag with OR so the text's other paint flags are kept.
        bind.priceOld.setPaintFlags(bind.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        SwitchDelegate.applyTextViewFont(this.appConfig, this.fontHolder, true, bind.price);
        SwitchDelegate.applyTextViewFont(this.appConfig, this.fontHolder, false, bind.priceOld);
        SwitchDelegate.applyTextViewFont(this.appConfig, this.fontHolder, true, bind.discount);
        bind.priceOld.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getPriceOldTextColor(), 2));
        bind.price.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getPriceTextColor(), 5));
        SwitchDelegate.setCurrencySymbolImage(this.appConfig, bind.currencySymbol);
        bind.currencySymbol.setColorFilter(AppUtil.getThemedTextColor(c, isDark, appConfig.getPriceTextColor(), 5), PorterDuff.Mode.SRC_IN);

        // A positive priceOff means a discount. priceOff is shown as the current price, and the
        // regular price is shown struck through next to the percentage.
        if (post.getPriceOff() > 0) {
            bind.price.setVisibility(View.VISIBLE);
            bind.priceOld.setVisibility(View.VISIBLE);
            bind.price.setText(AppUtil.formatPrice(appConfig, (post.getPriceOff())));
            bind.priceOld.setText(AppUtil.formatPrice(appConfig, post.getPrice()));

            int discount = AppUtil.calculateDiscountPercent(post.getPrice(), post.getPriceOff());
            bind.discount.setText(AppUtil.formatNumber(appConfig, String.valueOf(discount)) + "%");
            bind.discount.setVisibility(View.VISIBLE);
        } else {
            bind.price.setVisibility(View.VISIBLE);
            bind.priceOld.setVisibility(View.GONE);
            bind.discount.setVisibility(View.GONE);
            // A zero price with no discount shows the "free" text and hides the currency symbol.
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
            // A purchased product stays clickable; the dimmed button only shows the "already
            // purchased" message.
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
        bind.buyBtnCard.setOnClickListener(new Zh() {
            @Override
            public void a() {
                if (purchased) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getYouAlreadyPurchasedThisProduct());
                } else {
                    Intent payment = new Intent(c, GatewayActivity.class);
                    // All payment extras are sent as strings, prices included.
                    payment.putExtra("purchase_type", "singlepost");
                    payment.putExtra("type_id", String.valueOf(post.getId()));
                    payment.putExtra("single_post_title", post.getTitle());
                    payment.putExtra("single_post_price", String.valueOf(post.getPrice()));
                    payment.putExtra("single_post_price_off", String.valueOf(post.getPriceOff()));
                    // The result comes back to this activity under request code 2611, so any
                    // result handling must use the same code.
                    activity.startActivityForResult(payment, 2611);
                }
            }
        });
    }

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

        // The content is decrypted off the calling path and rendered only on success. On error the
        // screen keeps just the title set above.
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
        // Example: formId "12" gives [{"formloader":{"id":"12"}}], a one-item post list holding
        // only the form loader.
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
        // Example: pollId "7" gives [{"pollloader":{"id":"7"}}], rendered like any post content.
        String jsonData = "[{\"pollloader\":{\"id\":\"" + pollId + "\"}}]";
        GeneratePostDataByJsons(jsonData);
    }

    /**
     * Static entry point so other classes can present a poll through this activity's private
     * handler.
     */
    public static void presentPoll(PostActivity activity, String pollId) {
        activity.HandleTheDirectPollPresent(pollId);
    }

    /**
     * @param voicePlayer     : The voice player attached to a post audio item
     * @param audioVal:       The audioItemValue of voice player
     * @param index:          the index of audio in post (used for playback)
     */
    private void InitializeAndSetCallBacksAndAddToListVoicePlayer(VoicePlayer voicePlayer, AudioVal audioVal, int index) {
        voicePlayer.setPlayPauseCallBack(new VoicePlayer.PlayPauseCallBack() {
            @Override
            public void onPlayPause(int index) {
                //0. Check if the Media controller is connected or not
                if (mediaController == null || !mediaController.isConnected()) {
                    // Connect lazily on first tap; the code below assumes mediaController is set
                    // afterwards.
                    connectMediaController(PostActivity.this);
                }
                //1. this is an audio, so the video players have to be paused
                pauseVideos(PostActivity.this);
                //2. gather information and some metadata
                String MediaStatePostId = getPlayingAudioPostId(PostActivity.this, mediaController);
                // Post ids are compared as strings, because the playing post id is read back as a
                // String.
                boolean isNewItemAudioRelatedToTheCurrentPost = String.valueOf(post_id).equals(MediaStatePostId);

                //3. set new playlist if there is no playing audio or the item belongs to a different post
                if (mediaController.getMediaItemCount() == 0 || !isNewItemAudioRelatedToTheCurrentPost) {
                    initPlaylist(PostActivity.this, index, audioVals);
                    //4. prepare the playlist before playing
                    mediaController.prepare();
                    //5. check if user wants to retrieve previous seek position
                    if (appConfig.getSaveAudioPlayerSeekbar().equals("1")) {
                        // The stored position is in seconds and Media3 seeks in milliseconds,
                        // hence the factor of 1000. For example, 95 saved seconds becomes
                        // seekTo(95000).
                        int seek = sharedPrefDAO.j(post_id, mediaController.getCurrentMediaItemIndex());
                        mediaController.seekTo(seek * 1000);
                    }
                    mediaController.play();
                    syncAudioSpeed(PostActivity.this);
                }

                //6. synchronize current voicePlayer and MediaController Player
                if (isNewItemAudioRelatedToTheCurrentPost) {
                    int mediaControllerCurrentPostAudioIndex = mediaController.getCurrentMediaItemIndex();
                    boolean isTheSameAudio = mediaControllerCurrentPostAudioIndex == index;
                    boolean isAudioPlaying = mediaController.isPlaying();

                    // if the playing audio is the same one tapped on, toggle its state
                    if (isTheSameAudio) {
                        if (isAudioPlaying) {
                            updateVoicePlayerUi(PostActivity.this, index, true);
                            mediaController.pause();
                        } else {
                            updateVoicePlayerUi(PostActivity.this, index, false);
                            mediaController.play();
                        }
                    } else {
                        // otherwise move to the tapped audio item and play it
                        updateVoicePlayerUi(PostActivity.this, index, false);
                        // Start the tapped item at its default position before any saved seek
                        // position is applied. Otherwise the saved position would go to the
                        // previous item.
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
        voicePlayer.setSeekChangeCallBack(new VoicePlayer.SeekChangeCallBack() {
            @Override
            public void onSeekChange(int newSeekPos) {
                // if user seeks the seekbar, seek to the new position
                if (mediaController != null) {
                    // The seek bar reports seconds. The long literal keeps the millisecond value
                    // from overflowing int arithmetic.
                    mediaController.seekTo(newSeekPos * 1000L);
                    // start sync of the voice player timer
                    if (mediaController.isPlaying()) {
                        getHandler(PostActivity.this).post(getUpdateProgressAction(PostActivity.this));
                    }
                }
            }
        });

        //3. Now Initialize the item Values and insert into array list
        voicePlayer.initialize(activity, audioVal, isDark, appConfig, fontHolder, index);
        // vps and audioVals are appended together, so position i in each list refers to the same
        // audio item.
        vps.add(voicePlayer);
        audioVals.add(audioVal);
    }

    /**
     * Sets up the layout for jumping to the next or previous post.
     */
    public static void jumpToNextLayouts(PostActivity postActivity) {
        postActivity.JumpToNextLayoutsHandler();
    }

    private void JumpToNextLayoutsHandler() {
        // The jump layout is hidden when the config value is "0", when the post was not opened
        // from a list, or when the list has fewer than two posts.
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

            bind.nextTv.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.prevTv.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.nextPostTitle.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.prevPostTitle.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));

            bind.nextTv.setText(appTexts.getJumpToNextNext());
            bind.prevTv.setText(appTexts.getJumpToNextPrev());
            bind.nextl.setCardBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, appConfig.getJumpToNextBackgroundColor(), 2));
            bind.prevl.setCardBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, appConfig.getJumpToNextBackgroundColor(), 2));
            bind.nextl.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getJumpToNextCardRadius())));
            bind.prevl.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getJumpToNextCardRadius())));
            // Neighbour lookup and click handlers are set only after the layout is shown and
            // styled.
            HandleJumpToNextOrPrevious();
        }
    }
}
