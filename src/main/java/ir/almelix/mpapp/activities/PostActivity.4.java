package ir.almelix.mpapp.activities;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerView;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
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
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.Ae;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.Zh;
import ir.tapsell.plus.da;
import ir.tapsell.plus.db;
import ir.tapsell.plus.hd;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.th;
import java.util.ArrayList;
import java.util.HashMap;

@UnstableApi
public class PostActivity extends AppCompatActivity {
    ActivityPostBinding bind;
    AppConfig appConfig;
    AppText appTexts;
    Context c;
    int post_id;
    db fontHolder;
    AppCompatActivity activity;
    LayoutInflater inflater;
    boolean isDark;
    /**
     * Number of voice players created so far; the current value is the index given to the next
     * one.
     */
    int voice_counter = 0;
    /**
     * Number of video views created so far; the current value is the index given to the next one.
     */
    int video_counter = 0;
    /**
     * Passed unchanged to every form loader block; empty unless set before rendering.
     */
    String formOrderIdForResubmit = "";
    /**
     * String flag handed to form loaders; "0" is the default passed when no resubmit is set.
     */
    String formResubmit = "0";
    /**
     * Built up while blocks render; it holds only the text of title, text and text2 rows.
     */
    String text_for_share = "";

    /**
     * Rows that can be searched on the page, in the order they were rendered.
     */
    private ArrayList<PostRowModel> findInPageModels = new ArrayList<>();

    PostBuilder postBuilder;
    Lh offlineDAO;
    OnlineDAO onlineDAO;
    Post post;

    /**
     * Records the like state found when the post was opened; the click handler uses it as the
     * fixed baseline for the displayed like count.
     */
    boolean isLikedFromStart = false;

    /**
     * Keeps the loading view visible from the ad request until the ad is closed.
     */
    private void LetsLoadAndShowRewardedAd() {
        bind.loadingView.setVisibility(View.VISIBLE);
        TapsellPlus.requestRewardedVideoAd(activity, appConfig.getTapsellRewardedKey(), new AdRequestCallback() {

            @Override
            public void error(String s) {
                // If the ad request fails, the post is loaded anyway.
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
                        // A failure while showing the ad also falls through to loading the post.
                        runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                    }

                    @Override
                    public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onOpened(tapsellPlusAdModel);
                        // Shown when the ad opens, ahead of the reward callback that loads the
                        // post.
                        bind.pleaseWatchFullAdView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onRewarded(tapsellPlusAdModel);
                        // The post loads only after the reward callback, not on open or close.
                        runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                    }
                });
            }
        });
    }

    /**
     * Shows or hides the likes, views, date and last-update rows, and wires the like toggle.
     */
    private void LikesViewsDateHandler() {
        // A value of 1 on the post hides all four rows, whatever the app-wide show flags say.
        if (post.getHideLikeViewDates() == 1) {
            bind.likesLayout.setVisibility(View.GONE);
            bind.viewsLayout.setVisibility(View.GONE);
            bind.dateLayout.setVisibility(View.GONE);
            bind.lastUpdateLayout.setVisibility(View.GONE);
        } else {
            // The config flags are compared as strings, so only "1" shows a row. Any other value,
            // including "true", hides it.
            if (appConfig.getShowLikesOfPost().equals("1")) {
                bind.likesLayout.setVisibility(View.VISIBLE);
                bind.viewsIc.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                bind.likesTv.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter()));
                SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.likesTv);
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.likesTv);
                if (offlineDAO.c(post_id)) {
                    isLikedFromStart = true;
                    bind.likesIc.setIcon(new hd(activity, MaterialDesignIcon.a.mdi_heart));
                    bind.likesIc.setColorFilter(AppUtil.parseColor(appConfig.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
                } else {
                    isLikedFromStart = false;
                    bind.likesIc.setIcon(new hd(activity, MaterialDesignIcon.a.mdi_heart_outline));
                    bind.likesIc.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                }
                bind.likesLayout.setOnClickListener(new Zh() {

                    @Override
                    public final void a() {
                        // The branch is re-evaluated on every click, so the liked_posts table
                        // decides the toggle direction. The true branch deletes the row and sends
                        // remove_like_a_post; the false branch inserts the row and sends
                        // like_a_post.
                        if (offlineDAO.c(post_id)) {
                            bind.likesIc.setIcon(new hd(activity, MaterialDesignIcon.a.mdi_heart_outline));
                            bind.likesIc.setColorFilter(AppUtil.getThemedTextColor(PostActivity.this.c, isDark, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                            // Remove the post from the local liked list
                            SQLiteDatabase likedDb = offlineDAO.a.j;
                            // The row is only written when the database is open; the icon, the
                            // count and the server request go ahead either way.
                            if (likedDb.isOpen()) {
                                likedDb.delete("liked_posts", "post_id=" + post_id, null);
                            }
                            // The displayed count is derived from the server counter loaded with
                            // the post, which already includes the like state at load time. For a
                            // counter of 10 liked at start, unliking shows 9 and liking again
                            // shows 10; not liked at start, liking shows 11 and unliking shows 10.
                            // The shown value therefore never drifts more than one from the loaded
                            // counter however often the user toggles.
                            if (isLikedFromStart) {
                                bind.likesTv.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter() - 1));
                            } else {
                                bind.likesTv.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter()));
                            }
                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.app");
                            params.put("id", String.valueOf(post_id));
                            MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Post", "remove_like_a_post", params);
                            onlineDAO.apiService.sendMajorRequest(json).enqueue(new th());
                        } else {
                            bind.likesIc.setIcon(new hd(activity, MaterialDesignIcon.a.mdi_heart));
                            bind.likesIc.setColorFilter(AppUtil.parseColor(appConfig.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
                            // Store the post in the local liked list
                            SQLiteDatabase likedDb = offlineDAO.a.j;
                            if (likedDb.isOpen()) {
                                ContentValues values = new ContentValues();
                                values.put("post_id", Integer.valueOf(post_id));
                                likedDb.insert("liked_posts", null, values);
                            }
                            if (isLikedFromStart) {
                                bind.likesTv.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter()));
                            } else {
                                bind.likesTv.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter() + 1));
                            }
                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.app");
                            params.put("id", String.valueOf(post_id));
                            MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Post", "like_a_post", params);
                            onlineDAO.apiService.sendMajorRequest(json).enqueue(new da(12));
                        }
                    }
                });
            } else {
                bind.likesLayout.setVisibility(View.GONE);
            }
            if (appConfig.getShowViewsOfPost().equals("1")) {
                bind.viewsLayout.setVisibility(View.VISIBLE);
                bind.viewsIc.setIcon(new hd(activity, MaterialDesignIcon.a.mdi_eye));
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
                bind.dateIc.setIcon(new hd(activity, MaterialDesignIcon.a.mdi_calendar));
                bind.dateIc.setColorFilter(AppUtil.getThemedTextColor(c, isDark, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, bind.dateTv);
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.dateTv);
            } else {
                bind.dateLayout.setVisibility(View.GONE);
            }
            if (appConfig.getShowLastUpdateOfPost().equals("1")) {
                // Update dates of two characters or fewer are treated as absent and the row is
                // hidden, for example "" or "0".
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
     * Builds one content block named by key from obj and adds it to mainLayout. It also updates
     * the share text, the searchable rows and the media counters as it goes.
     */
    private void MajorisContentBuilderBlockJsonRenderer(String key, Ae obj, LinearLayout mainLayout) {
        try {
            View viewToAdd;
            if (key.equals("title")) {
                PostRowModel model = postBuilder.makeTitle(TitleVal.fromJson(obj.d(key).toString()));
                viewToAdd = model.getView();
                findInPageModels.add(model);
                // Only title, text and text2 rows contribute to the share text, one line each, in
                // the order they are rendered.
                text_for_share += model.getStringData() + "\n";
            } else if (key.equals("text")) {
                PostRowModel model = postBuilder.makeText(TextVal.fromJson(obj.d(key).toString()));
                viewToAdd = model.getView();
                findInPageModels.add(model);
                text_for_share += model.getStringData() + "\n";
            } else if (key.equals("text2")) {
                PostRowModel model = postBuilder.makeText2(Text2Val.fromJson(obj.d(key).toString()));
                viewToAdd = model.getView();
                findInPageModels.add(model);
                text_for_share += model.getStringData() + "\n";
            } else if (key.equals("image")) {
                viewToAdd = postBuilder.makeImage(ImageVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("image_raw")) {
                viewToAdd = postBuilder.makeImageRaw(ImageVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("space")) {
                viewToAdd = postBuilder.makeSpace(SpaceVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("image_zoom")) {
                viewToAdd = postBuilder.makeImageZoom(ImageZoomVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("image_dual")) {
                viewToAdd = postBuilder.makeImageDual(ImageDualVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("image_slider")) {
                viewToAdd = postBuilder.makeImageSlider(ImageSliderVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("table")) {
                PostRowModel model = postBuilder.makeTable(TableVal.fromJson(obj.d(key).toString()));
                findInPageModels.add(model);
                viewToAdd = model.getView();
            } else if (key.equals("audio")) {
                // The voice player is added to the layout directly, wrapped in a padded container
                viewToAdd = inflater.inflate(R.layout.home_item_space, null);
                AudioVal vals = AudioVal.fromJson(obj.d(key).toString());
                VoicePlayer player = new VoicePlayer(activity);
                InitializeAndSetCallBacksAndAddToListVoicePlayer(player, vals, voice_counter);
                // Resolves the item's own bottom margin and side margin, with the page vertical
                // spacing and post padding as defaults. They are applied as padding on the wrapper
                // because the player is added directly to mainLayout.
                int def = AppUtil.getBottomMarginPx(vals.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
                int def2 = AppUtil.getHorizontalMarginPx(vals.getMargin(), appConfig.getPostPadding());
                LinearLayout linVoicePos = new LinearLayout(activity);
                linVoicePos.setOrientation(LinearLayout.VERTICAL);
                linVoicePos.addView(player);
                linVoicePos.setPadding(def2, 0, def2, def);
                mainLayout.addView(linVoicePos);
                // Incremented after the player is set up, so players get indexes 0, 1, 2 in the
                // order they appear in the post.
                voice_counter++;
                // findInPageModels is filled in rendering order, so its entries follow the
                // on-screen order of the searchable rows. Only title, text, text2, table, button,
                // button_dual and audio rows are added.
                findInPageModels.add(player.getPostRowModel());
            } else if (key.equals("button")) {
                PostRowModel model = postBuilder.makeButton(ButtonVal.fromJson(obj.d(key).toString()));
                findInPageModels.add(model);
                viewToAdd = model.getView();
            } else if (key.equals("button_dual")) {
                PostRowModel model = postBuilder.makeButtonDual(ButtonDualVal.fromJson(obj.d(key).toString()));
                findInPageModels.add(model);
                viewToAdd = model.getView();
            } else if (key.equals("pollloader")) {
                viewToAdd = postBuilder.makePollLoader(PollLoaderVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("formloader")) {
                // Form blocks receive the activity's resubmit flag and order id. With the defaults
                // "0" and "", the form is rendered without resubmit data.
                viewToAdd = postBuilder.makeFormLoader(FormLoaderVal.fromJson(obj.d(key).toString()), formResubmit, formOrderIdForResubmit);
            } else if (key.equals("video")) {
                viewToAdd = VideoViewMaker(VideoVal.fromJson(obj.d(key).toString()), video_counter);
                // Same scheme as voice_counter: each video gets the next index in document order,
                // starting at 0.
                video_counter++;
            } else if (key.equals("notif")) {
                viewToAdd = postBuilder.makeNotif(NotifVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("date")) {
                viewToAdd = postBuilder.makeDate(DateVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("account")) {
                viewToAdd = postBuilder.makeAccount(AccountVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("grid")) {
                viewToAdd = postBuilder.makeGrid(GridVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("text_button")) {
                viewToAdd = postBuilder.makeTextButton(TextButtonVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("line_posts_byids")) {
                viewToAdd = postBuilder.makeLinePostsByIds(LinePostByIdsVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("line_posts_bycat")) {
                viewToAdd = postBuilder.makeLinePostsByCat(LinePostByCatVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("line_posts_bytype")) {
                viewToAdd = postBuilder.makeLinePostsByType(LinePostByTypeVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("line_cats_bycat")) {
                viewToAdd = postBuilder.makeLineCatsByCat(LineCatsByCatVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("post_slider")) {
                viewToAdd = postBuilder.makePostSlider(PostSliderVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("image_quad")) {
                viewToAdd = postBuilder.makeImageQuad(ImageQuadVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("video_aparat")) {
                viewToAdd = postBuilder.makeVideoAparat(VideoAparatVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("html")) {
                viewToAdd = postBuilder.makeHtml(HtmlVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("timer")) {
                viewToAdd = postBuilder.makeTimer(TimerVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("map")) {
                viewToAdd = postBuilder.makeMap(MapVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("text_image")) {
                viewToAdd = postBuilder.makeTextImage(TextImageVal.fromJson(obj.d(key).toString()));
            } else if (key.equals("group")) {
                GroupVal val = GroupVal.fromJson(obj.d(key).toString());
                viewToAdd = GroupMaker(val);
            } else {
                viewToAdd = inflater.inflate(R.layout.post_item_text, null);
                TextView txtItem = viewToAdd.findViewById(R.id.text);
                txtItem.setText("Not Supported Type Key: " + key);
                txtItem.setTextColor(AppUtil.getThemedTextColor(c, isDark, appConfig.getAppEnvironmentTextColor(), 5));
            }
            // Audio already added its own padded container inside its branch, so the shared add is
            // skipped for it. Without this check the unused spacer inflated there would also be
            // attached.
            if (!key.equals("audio")) {
                mainLayout.addView(viewToAdd);
            }
        } catch (Exception e) {
            Log.e("EXXP", e.getMessage());
            View viewToAdd = inflater.inflate(R.layout.post_item_text, null);
            TextView txtItem = viewToAdd.findViewById(R.id.text);
            txtItem.setText(key + " Error: Empty Json, please enter data in json");
            SwitchDelegate.setTextColorFromConfig(appConfig, c, isDark, 5, txtItem);
            mainLayout.addView(viewToAdd);
        }
    }

    /**
     * Static entry points that let code outside this class reach the private handlers on a given
     * activity instance.
     */
    public static void randomizeWatermark(PostActivity activity, TextView watermarkTextView, PlayerView playerView) {
        activity.RandomizeVideoWatermarkPosition(watermarkTextView,playerView);
    }

    public static void loadRewardedAd(PostActivity activity) {
        activity.LetsLoadAndShowRewardedAd();
    }

    public static void handleLikesViewsDate(PostActivity activity) {
        activity.LikesViewsDateHandler();
    }

    public static void handleOptionsMenuClick(PostActivity activity) {
        activity.OptionsMenuClickHandler();
    }

}
