package ir.almelix.mpapp.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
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
import com.google.common.util.concurrent.ListenableFuture;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.Oi;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.Zh;
import ir.tapsell.plus.sl;
import ir.tapsell.plus.xp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Activity responsible for displaying a post and managing the playback of its videos and audios.
 */
@UnstableApi

public class PostActivity extends AppCompatActivity {

    // context of this page
    Context c;

    // used for getting activity instance in this page !
    AppCompatActivity activity;

    AppConfig appConfig;

    RootConfig rootConfig;

    // view binder of this page !
    ActivityPostBinding bind;

    // LayoutInflator is necessary for inflating xml page !
    LayoutInflater inflater;

    List<Post> list;

    Post post;

    /**
     * This id is compared with the "post_id" extra of the current audio item.
     */
    int post_id;

    Lh offlineDAO;

    sl sharedPrefDAO;

    /**
     * Controller interface for communicating with media session services.
     */
    MediaController mediaController;

    // voice players of the audio items of this post
    // so we track all voice players
    public ArrayList<VoicePlayer> vps;

    // video exoplayers are used for tracking all video players in this page !
    // so we can pause or play or release them
    public ArrayList<ExoPlayer> videos;

    // video vals used for getting value of current player again !
    public ArrayList<VideoVal> videoVals;

    // track fullscreen mode flag of videos in this post !
    public ArrayList<Boolean> videsoFullScreenFlags;

    // tracking current playing video player in all video players
    // because we need to pause video players which are still playing !
    private int currentPlayingVideoPos = -1;

    // track video is in full screen or not !
    private boolean isVideoFullscreen = false;



    private final Handler handler = new Handler(Looper.getMainLooper());



    private boolean isShowingPreview = false;

    private Runnable searchRunnable;
    private Handler searchHandler = new Handler();



    // Used for audio speed control
    private static final float[] AUDIO_SPEEDS = {1.0f, 1.5f, 2.0f};
    /**
     * This index must stay within 0..AUDIO_SPEEDS.length-1; 0 is 1.0x and 2 is 2.0x.
     */
    private int audioSpeedIndex = 0;




    public final class PositionCallable implements Callable {
        @Override
        public Object call() {
            // get position of this post
            return GetPositionById(onlineDAO.retrofit.client);
        }
    }



    // handlers and runnables of video watermarks, kept so they can be stopped
    private final List<Handler> watermarkHandlers = new ArrayList<>();
    private final List<Runnable> watermarkRunnables = new ArrayList<>();

    /**
     * Builds the view of a video item of this post.
     */
    private View VideoViewMaker(VideoVal video,int index){
        // The index must equal the number of earlier calls (0, 1, 2, ...), because each call
        // appends one entry to videos, videoVals and videsoFullScreenFlags, and the listeners
        // below look up all three lists by this index.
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
        root.setTag("vrv" + index);
        playerCard.setTag("vcv" + index);



        // player
        ExoPlayer myPlayer = new ExoPlayer.Builder(activity).build();
        playerView.setControllerShowTimeoutMs(4000);
        playerView.setControllerAutoShow(false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(video.getVideoUrl()));
        myPlayer.setMediaItem(mediaItem);
        // Each video repeats itself, so it never reaches an ended state.
        myPlayer.setRepeatMode(Player.REPEAT_MODE_ONE); // loop videos !
        playerView.setPlayer(myPlayer);
        // The player is prepared but not started here; nothing in this method calls play().
        myPlayer.prepare();
        playerView.showController();
        myPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_READY) {
                    // STATE_READY is reported again after each rebuffer or seek, so this can run
                    // many times for the same player.
                    onPlayerReady(PostActivity.this);
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                // Set custom size when video size is known
                int videoWidth = videoSize.width;
                int videoHeight = videoSize.height;

                // Media3 reports 0x0 while the size is unknown, so only a real size is handed on.
                if (videoWidth > 0 && videoHeight > 0) {
                    // Posted to the root view so it runs on the UI thread after the current layout
                    // pass.
                    root.post(new Oi(this, root, video, index, playerView, playerCard, videoWidth, videoHeight));
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    // Starting any video makes it current and pauses every other video and the
                    // audio session, so only one source plays at a time.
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
        fullscreenToggleBtn.setOnClickListener(new Zh() {
            @Override
            public void a() {
                // Pause other videos before entering full screen
                if (index != currentPlayingVideoPos) {
                    // change playing video pos to clicked video
                    currentPlayingVideoPos = index;
                    // pause prev selected video
                    pauseAllVideosButCurrentPos(currentPlayingVideoPos);
                    // The tapped video is made current and started, so the one going fullscreen is
                    // the one playing.
                    videos.get(currentPlayingVideoPos).play();
                }


                // Each video keeps its own fullscreen flag, so a tap toggles between entering and
                // exiting fullscreen.
                boolean isFullscreen = videsoFullScreenFlags.get(index);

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
            final Handler watermarkHandler = new Handler(Looper.getMainLooper());
            final Runnable watermarkRunnable = new Runnable() {
                private boolean showUserName = true;

                @Override
                public void run() {
                    // While playing, the watermark cycles 4 s visible at a random spot and then 2
                    // s hidden, a 6 s period. While not playing, it is checked again every 2 s and
                    // its visibility is left as it is.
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
            if(offlineDAO.p()){
                // use phone, then email, then username, then the stored fallback
                username = rootConfig.getUserObject().getPhone();
                if (username.isEmpty()) {
                    username = rootConfig.getUserObject().getEmail();
                }
                if (username.isEmpty()) {
                    username = rootConfig.getUserObject().getUsername();
                }
                if(username.isEmpty()){
                    username = offlineDAO.k();
                }
            }else {
                // When p() is false, the user object is not read at all.
                username = "unknown-user";
            }
            watermark.setText(username);
            // Together with the high elevation, this keeps the watermark drawn above its sibling
            // views.
            watermark.bringToFront();
            watermark.setElevation(999f);
            watermarkHandler.post(watermarkRunnable);
            // The runnable reposts itself on every run, so it stops only when its handler's
            // callbacks are removed, as releaseAllVideos does.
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
        // Top padding stays 0, so vertical spacing between items comes only from the bottom
        // padding.
        root.setPadding(margin,0,margin,marginBottom);

        // save player in global varibale
        videos.add(myPlayer);
        // save video val in global list
        videoVals.add(video);

        // return final poster item view !
        return view;
    }




    private void autoPlayFirstVideoWithAutoPlayTag() {
        // Music that is already playing takes priority, and then no video is started.
        boolean isMusicPlaying = mediaController != null && mediaController.isPlaying();

        String.valueOf(isMusicPlaying);

        // Only play if no audio is playing
        if(!isMusicPlaying){
            // All videos are paused and the current position is reset to -1 before one is chosen.
            pauseAllVideos();
            // lets auto play first video with auto play tag
            // be sure viewed items count is equal to videos count
            if(videoVals.size() != videos.size()){
                // If the lists differ in size their indices do not line up, so nothing is played.
                return;
            }
            for (int i = 0; i< videos.size(); i++) {
                if(videoVals.get(i).getAutoplay().equals("1")){
                    // Starting this player fires onIsPlayingChanged, which makes it current and
                    // pauses the other videos.
                    videos.get(i).play();
                    // now break preocess as we only play one video
                    break;
                }
            }
        }
    }



    // show or hide play and pause icons of voice players !
    // all voice players are reset, then the one at newPos is played unless isPaused
    private void changePlayPauseIcons(int newPos,boolean isPaused) {
        for (int i = 0; i<vps.size(); i++){

            // if this is loading , hide it and show play pause btn !
            if(vps.get(i).holder.loading.getVisibility() == View.VISIBLE){
                vps.get(i).holder.loading.setVisibility(View.GONE);
                vps.get(i).holder.playpause.setVisibility(View.VISIBLE);
            }

            // reset seekbar progress and pause state of icons
            // of each voice player
            vps.get(i).reset();
        }

        // play clicked voice !
        if(!isPaused){
            // newPos is used only when isPaused is false, and then it must be a valid index into
            // vps.
            vps.get(newPos).play();
        }
    }



    // used for sending post to audio service
    private void sendPostIdToAudioPlayerService(int postId) {
        // check media controller !
        if (mediaController == null || !mediaController.isConnected()) {
            // When the controller is absent or disconnected, the id is dropped and not queued for
            // later.
            return;
        }

        // create custom command to update post id in service
        SessionCommand sessionCommand = new SessionCommand("UPDATE_POST_ID", new Bundle());

        // create bundle to hold the post id
        Bundle args = new Bundle();
        // These strings must match what the session service reads for its custom command.
        args.putInt("CURRENT_POST_ID", postId);

        // send custom command to the service
        mediaController.sendCustomCommand(sessionCommand, args);
    }



    // fill the media controller with the audios of this post and start from startIndex
    private void initializeMediaControllerPlaylist(int startIndex, List<AudioVal> audioVals) {
        // mediaController must already be connected; it is used here without a null check.
        if (mediaController.isPlaying()) {
            mediaController.pause();
        }
        sendPostIdToAudioPlayerService(post_id);

        // post id is stored in extras so the playing post can be recognised later
        Bundle extras = new Bundle();
        // The id is stored as a string so it can be compared with String.valueOf(post_id) when the
        // controller reconnects.
        extras.putString("post_id", String.valueOf(post_id));

        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        for (AudioVal audioVal : audioVals) {
            String title = audioVal.getTitle();
            // An empty title falls back to the app name, so the notification always shows some
            // text.
            if (title.isEmpty()) {
                title = getString(R.string.app_name);
            }
            mediaItems.add(new MediaItem.Builder()
                    .setUri(audioVal.getAudioUrl())
                    .setMediaMetadata(new MediaMetadata.Builder().setTitle(title).setExtras(extras).build())
                    .build());
        }
        // This replaces the whole playlist and starts at position 0 of startIndex, which must be a
        // valid index into audioVals.
        mediaController.setMediaItems(mediaItems, startIndex, 0L);
    }



    private void onTrackEnded(int position) {
        bind.stickyVoiceLayout.setVisibility(View.GONE);
        // position must be a valid index into vps.
        vps.get(position).reset();
    }



    // show loading state in the voice player that is being prepared
    private void onTrackPreparing(int position) {
        // Only emptiness is checked here, so a non-empty list still needs position to be in range.
        if (vps.size() != 0) {
            VoicePlayer voicePlayer = vps.get(position);
            voicePlayer.holder.voiceseek.setEnabled(false);
            voicePlayer.holder.playpause.setVisibility(View.GONE);
            voicePlayer.holder.warn.setVisibility(View.GONE);
            voicePlayer.holder.totaltime.setText("");
            voicePlayer.holder.loading.setVisibility(View.VISIBLE);
        }
    }



    private void restartWithDelay() {
        new Handler().postDelayed(() -> {
            // The recreate is skipped if the activity was destroyed during the 300 ms delay.
            if (!activity.isDestroyed()) {
                sharedPrefDAO.c();
                activity.recreate();
            }
        }, 300);
    }



    private void onLocationPermissionResult(Boolean granted) {
        if (granted) {
            AppUtil.showSnackbar(this, "Permission Granted. Now You Can Get Your Location");
        } else {
            AppUtil.showSnackbar(this, "Permission denied. Can't get your location.");
        }
    }



    private void releaseAllVideos() {
        // Watermark loops are stopped before the players are released, so no runnable checks
        // isPlaying() on a released player.
        for(Handler handler : watermarkHandlers) {
            handler.removeCallbacksAndMessages(null);
        }
        watermarkHandlers.clear();
        watermarkRunnables.clear();

        for (int i = 0; i< videos.size(); i++) {
            videos.get(i).release();
        }
        // -1 means that no video is current.
        currentPlayingVideoPos = -1;
    }



    private void pauseAllVideos() {
        for (int i = 0; i< videos.size(); i++){
            videos.get(i).pause();
        }
        // -1 means that no video is current, so the next video to start becomes current.
        currentPlayingVideoPos = -1;
    }



    // pause all videos except this id pos
    private void pauseAllVideosButCurrentPos(int current_pos){
        for (int i = 0; i< videos.size(); i++){
            // pause all videos but current position video
            if(i != current_pos){
                // currentPlayingVideoPos is left unchanged here; the caller sets it.
                videos.get(i).pause();
            }
        }
    }



    // Initialize media controller (for playing audios) with foregroundService (for keeing audio running in the background) and other stuff !
    private void connectMediaController() {
        SessionToken sessionToken =
                new SessionToken(PostActivity.this, new ComponentName(PostActivity.this, BackgroundMusicService.class));
        // The connection is asynchronous, so mediaController stays null until the callback runs;
        // this is why callers check it for null.
        ListenableFuture<MediaController> controllerFuture =
                new MediaController.Builder(PostActivity.this, sessionToken).buildAsync();

        // add callback listener !
        controllerFuture.addListener(new xp(this,controllerFuture,18), ContextCompat.getMainExecutor(PostActivity.this));
    }



    // ----- callback of media controller -----
    private void onMediaControllerConnected(ListenableFuture controllerFuture){
        try {
            // The future has completed by the time this runs, so get() does not block. If the
            // connection failed, get() throws and the assignment is skipped.
            mediaController = (MediaController) controllerFuture.get();

            // Auto sync UI when audio starts (e.g., from Service auto-start)
            setupPlayerListener();

            // get post id of current playing item
            // i need this to ensure user is on the same post that have media items
            String postId_strinf = getCurrentPlayingAudioPostId(mediaController);


            boolean isCurrentPlayingPostId = false;
            // A null id (no current item, no extras or no "post_id" key) never matches, so the UI
            // is synced only when the queued audio belongs to this post.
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

        // Bundle.getString returns null when the key is absent.
        return extras.getString("post_id");
    }




    // Enter fullscreen dynamically
    private void enterFullscreen(PlayerView playerView, LinearLayout root) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // reset light navigation bar and set nav color to black
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();

            // Remove the SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR flag to make navigation bar icons white
            uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(uiOptions);

            // Set navigation bar color to black
            Window window = getWindow();
            window.setNavigationBarColor(AppUtil.parseColor("#000000"));
        }


        bind.actionbar.setVisibility(View.GONE);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        // Remove from current parent
        ViewGroup parent = (ViewGroup) playerView.getParent();
        if (parent != null) {
            // A View can have only one parent, so the player is detached from its card before it
            // is added to the fullscreen container; adding it while it is still attached throws
            // IllegalStateException.
            parent.removeView(playerView);
        }


        // Set orientation to landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The player fills the fullscreen container, and RESIZE_MODE_FIT keeps the video's aspect
        // ratio inside it.
        playerView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        // Add to fullscreen container
        bind.fullscreenVideoView.addView(playerView);
        bind.fullscreenVideoView.setVisibility(View.VISIBLE);

    }




    // Exit fullscreen
    private void exitFullscreen(PlayerView playerView, LinearLayout root, CardView playerCard) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // restore status bar and navigation bar styles
        sl sharedPrefs = new sl(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Bar styles are rebuilt from stored preferences and appConfig, because entering
        // fullscreen changed the window flags and the navigation bar color.
        if (sharedPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            ir.tapsell.plus.StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // From API 27 the insets controller sets the navigation bar appearance; below that, only
        // its color is set, light gray when light mode is "1".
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

        // FLAG_SECURE is reapplied from appConfig on every exit from fullscreen.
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
        // removeAllViews already detached the player, so the parent check below only matters if it
        // was attached somewhere else.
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
}
