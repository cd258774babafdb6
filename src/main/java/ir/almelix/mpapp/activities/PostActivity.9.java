package ir.almelix.mpapp.activities;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.session.MediaController;
import androidx.media3.ui.PlayerView;
import com.google.gson.Gson;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.databinding.PostItemGroupBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.GroupVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.tapsell.plus.Ae;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.se;

import java.io.File;
import java.util.ArrayList;

@UnstableApi
public class PostActivity extends AppCompatActivity {
    ActivityPostBinding bind;
    LayoutInflater inflater;
    Post post;
    AppConfig appConfig;
    AppText appTexts;
    OnlineDAO onlineDAO;
    Lh offlineDAO;
    AppCompatActivity activity;
    Context c;
    PostBuilder postBuilder;
    boolean isDark;
    MediaController mediaController;
    public ArrayList<VoicePlayer> vps;
    private Player.Listener audioPlayerListener;
    private int audioSpeedIndex = 0;
    private boolean isVideoFullscreen = false;
    private Runnable searchRunnable;

    private void setupPlayerListener() {
        // The listener is created and registered once; without this guard each call would add
        // another listener and every event would be handled several times.
        if (audioPlayerListener != null) return;
        audioPlayerListener = new Player.Listener() {

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                int id = mediaController.getCurrentMediaItemIndex();
                // The UI is only synced once the player is ready; while buffering, the loading
                // state from trackPreparing stays on screen.
                if (mediaController.getPlaybackState() == Player.STATE_READY) {
                    syncVoicePlayer(PostActivity.this, id, isPlaying);
                }
                if (isPlaying) {
                    // Removing before posting keeps at most one progress runnable queued, so
                    // repeated play events never stack parallel update loops.
                    getHandler(PostActivity.this).removeCallbacks(getUpdateProgressAction(PostActivity.this));
                    getHandler(PostActivity.this).post(getUpdateProgressAction(PostActivity.this));
                } else {
                    getHandler(PostActivity.this).removeCallbacks(getUpdateProgressAction(PostActivity.this));
                }
            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                int id = mediaController.getCurrentMediaItemIndex();
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                    // With auto-advance set to "0", an automatic move to the next item is undone:
                    // playback pauses at position 0 of the new item and the progress loop stops.
                    if (appConfig.getAudioPlayerAutoPlayNextAudioOnFinish().trim().equals("0")) {
                        mediaController.pause();
                        mediaController.seekTo(id, 0);
                        getHandler(PostActivity.this).removeCallbacks(getUpdateProgressAction(PostActivity.this));
                        syncVoicePlayer(PostActivity.this, id, false);
                    }
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                int id = mediaController.getCurrentMediaItemIndex();
                switch (state) {

                    case Player.STATE_READY:
                        // Every state change resyncs the UI, so the player list and sticky
                        // controls follow pauses made from outside the screen.
                        syncVoicePlayer(PostActivity.this, id, mediaController.isPlaying());
                        break;

                    case Player.STATE_BUFFERING:
                        trackPreparing(PostActivity.this, id);
                        break;

                    case Player.STATE_ENDED:
                        trackEnded(PostActivity.this, id);
                        break;
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                int id = mediaController.getCurrentMediaItemIndex();
                error.getMessage();

                // The error is shown on the player at the current index, with the no-internet text
                // added after the player's own message.
                if (vps.size() > 0) {
                    vps.get(id).setPaused();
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

    private void syncAudioSpeedUI() {
        if (mediaController == null) return;
        String speedText = "1x";
        float speed = mediaController.getPlaybackParameters().speed;
        // A speed outside 1, 1.5 and 2 keeps the previous index and shows "1x".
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

    private void syncVoicePlayerUI(int id, boolean isPlaying) {
        // Only the player at the given index reflects the real play state; every other player is
        // reset to paused with its play button showing.
        for (int i = 0; i < vps.size(); i++) {
            VoicePlayer voicePlayer = vps.get(i);
            if (i == id) {
                voicePlayer.binding.voiceseek.setEnabled(true);
                voicePlayer.binding.loading.setVisibility(View.GONE);
                voicePlayer.binding.playpause.setVisibility(View.VISIBLE);
                if (isPlaying) {
                    voicePlayer.setPlaying();
                    bind.stickyVoicePlaypause.setIcon(AppUtil.getIconFromCode("pause"));
                } else {
                    voicePlayer.setPaused();
                    bind.stickyVoicePlaypause.setIcon(AppUtil.getIconFromCode("play"));
                }
            } else {
                voicePlayer.setPaused();
                voicePlayer.binding.loading.setVisibility(View.GONE);
                voicePlayer.binding.playpause.setVisibility(View.VISIBLE);
            }
        }
        // The sticky bar is shown here when enabled but never hidden, so it stays visible once
        // shown.
        if (appConfig.getStickyAudio().equals("1")) {
            bind.stickyVoiceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static setters and forwarders like these give outside helpers access to private state and
     * methods of a given instance.
     */
    public static void setVideoFullscreen(PostActivity activity, boolean isVideoFullscreen) {
        activity.isVideoFullscreen = isVideoFullscreen;
    }

    public static void setSearchRunnable(PostActivity activity, SearchRunnable searchRunnable) {
        activity.searchRunnable = searchRunnable;
    }

    private void updatePlayerSize(String mp4Url, int id, PlayerView playerView, CardView video_card, int videoWidth, int videoHeight, int containerWidth) {
        // Calculate the video aspect ratio
        if (videoWidth > 0 && videoHeight > 0 && containerWidth > 0) {
            // Height follows the video's ratio at full container width, e.g. a 1920x1080 video in
            // a 1080px container gives 0.5625 * 1080 = 607px, before the minimum below applies.
            float aspectRatio = (float) videoHeight / videoWidth;
            int calculatedHeight = (int) (containerWidth * aspectRatio);

            // Set minimum 190dp height
            int minHeight = AppUtil.dpToPx(190);
            // Very wide videos are never shorter than 190dp, so their controls stay usable.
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


    private void updateTrackProgress(int id, int currentPosition) {
        if (vps.size() > 0) {
            VoicePlayer voicePlayer = vps.get(id);
            if (mediaController.isPlaying()) {
                // The seek bar is enabled here too, so a track that starts playing without a ready
                // callback still becomes seekable.
                if (!voicePlayer.binding.voiceseek.isEnabled()) {
                    voicePlayer.binding.voiceseek.setEnabled(true);
                    voicePlayer.setPlaying();
                    bind.stickyVoicePlaypause.setIcon(AppUtil.getIconFromCode("pause"));
                }
            }
            // Position and maximum are both in seconds, which matches the values passed to
            // formatSeconds.
            voicePlayer.binding.voiceseek.setProgress(currentPosition);
            int duration = (int) mediaController.getDuration() / 1000;
            voicePlayer.binding.voiceseek.setMax(duration);
            String t1 = AppUtil.formatSeconds(currentPosition);
            String t2 = AppUtil.formatSeconds(duration);
            voicePlayer.binding.totaltime.setText(t1 + " / " + t2);

            bind.stickyVoiceTotaltime.setText(t1 + " / " + t2);
        }
    }

    private void uploadFile(LinearLayout fileLayout, Uri uri) {
        File file = AppUtil.getFileFromUri(activity, uri);
        LinearLayout fileWrapper = (LinearLayout) fileLayout.findViewById(ir.almelix.mpapp.R.id.file_wrapper);
        LinearLayout fileTextWrapper = (LinearLayout) fileLayout.findViewById(ir.almelix.mpapp.R.id.file_text_wrapper);
        AVLoadingIndicatorView fileLoading = (AVLoadingIndicatorView) fileLayout.findViewById(ir.almelix.mpapp.R.id.file_loading);
        IconicsImageView fileUploadCheck = (IconicsImageView) fileLayout.findViewById(ir.almelix.mpapp.R.id.file_upload_check);
        IconicsImageView fileDelete = (IconicsImageView) fileLayout.findViewById(ir.almelix.mpapp.R.id.file_delete);
        IconicsImageView fileIcon = (IconicsImageView) fileLayout.findViewById(ir.almelix.mpapp.R.id.file_ic);
        TextView fileVal = (TextView) fileLayout.findViewById(ir.almelix.mpapp.R.id.file_val);
        TextView fileText = (TextView) fileLayout.findViewById(ir.almelix.mpapp.R.id.file_text);
        onlineDAO.uploadFile(offlineDAO.k(), file, new OnlineDAO.UploadListener() {
            @Override
            public void onSuccess(String uploadedValue) {
                // The value returned by the server is stored in the hidden field rather than the
                // local file path.
                fileVal.setText(uploadedValue);
                fileUploadCheck.setVisibility(View.VISIBLE);
                fileDelete.setVisibility(View.VISIBLE);
                fileLoading.setVisibility(View.GONE);
                // After a successful upload the picker is disabled until the delete control is
                // used; on error it is enabled again so another file can be chosen.
                fileWrapper.setEnabled(false);
            }

            @Override
            public void onError(SimpleError error) {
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


    public View GroupMaker(GroupVal groupRow) {
        PostItemGroupBinding groupBinding = PostItemGroupBinding.inflate(inflater);

        // ===================== 1. Column Weight =======================
        float startShareWeight = AppUtil.toInt(groupRow.getStartColShare()) / 100f;
        // The two columns always share a total weight of 1, e.g. a start share of "30" gives 0.3
        // and 0.7.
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

         // An empty background colour gives a transparent fill, while the corner radius is still
         // applied.
         if (!groupRow.getBackgroundColor().equals(""))
              backgroundDrawable.setColor(AppUtil.getThemedBackgroundColor(appConfig, c, isDark, groupRow.getBackgroundColor(), 4));
         else
              backgroundDrawable.setColor(Color.TRANSPARENT);

        groupBinding.innerRoot.setBackground(backgroundDrawable);
        int innerRootPaddingPx = AppUtil.dpToPx(AppUtil.toInt(groupRow.getInnerRootPadding()));
        // The top gets the full padding, while the sides and bottom get half, e.g. 10dp gives 10dp
        // on top and 5dp elsewhere.
        int halfInnerRootPaddingPx = (int)((innerRootPaddingPx) / 2.0f);
        groupBinding.innerRoot.setPadding(halfInnerRootPaddingPx, innerRootPaddingPx, halfInnerRootPaddingPx, halfInnerRootPaddingPx);

        // ===================== 3. SpaceBetween =======================
        int spaceBetweenPx = AppUtil.dpToPx(AppUtil.toInt(groupRow.getSpaceBetween()) / 2);
        groupBinding.col1.setPadding(0, 0, spaceBetweenPx, 0);
        groupBinding.col2.setPadding(spaceBetweenPx, 0, 0, 0);
        // ===================== 4. divider =======================
        if ("1".equals(groupRow.getDivider())) {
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
        se ArrayOfCol1Data = null;
        try {
            Gson gson = new Gson();
            ArrayOfCol1Data = gson.m(groupRow.getGroupCol1Data()).a();
        } catch (Exception e) {
            e.getMessage();
            // A column whose JSON does not parse gets an error row and stays empty, while the
            // other column is still built.
            PostRowModel postRowModel = postBuilder.buildErrorRow("group col1 json is wrong");
            View errorView = postRowModel.getView();
            groupBinding.root.addView(errorView);
        }
        if (ArrayOfCol1Data != null) {
            // A row that is not a JSON object stops this column at that index; rows already
            // rendered stay and the rest are skipped.
            for (int i = 0; i < ArrayOfCol1Data.a.size(); i++) {
                Ae row = AppUtil.toJsonObject(ArrayOfCol1Data.d(i));
                if (row == null) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "Wrong Json Row at " + i);
                    break;
                }
                // The block type is the first key of the row object
                String blockType = (String) row.a.keySet().iterator().next();
                MajorisContentBuilderBlockJsonRenderer(blockType, row, groupBinding.col1);
            }
        }

        // ===================== 8. groupCol2Data =======================
        se ArrayOfCol2Data = null;
        try {
            Gson gson = new Gson();
            ArrayOfCol2Data = gson.m(groupRow.getGroupCol2Data()).a();
        } catch (Exception e) {
            e.getMessage();
            PostRowModel postRowModel = postBuilder.buildErrorRow("group col2 json is wrong");
            View errorView = postRowModel.getView();
            groupBinding.root.addView(errorView);
        }
        if (ArrayOfCol2Data != null) {
            for (int i = 0; i < ArrayOfCol2Data.a.size(); i++) {
                Ae row = AppUtil.toJsonObject(ArrayOfCol2Data.d(i));
                if (row == null) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "Wrong Json Row at " + i);
                    break;
                }
                String blockType = (String) row.a.keySet().iterator().next();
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
        // Only the sides and bottom change here; the existing top padding is kept.
        groupBinding.root.setPadding(marginHorizontalPx, groupBinding.root.getPaddingTop(), marginHorizontalPx, marginBottomPx);
        return groupBinding.getRoot();
    }

}
