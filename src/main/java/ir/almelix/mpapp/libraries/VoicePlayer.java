package ir.almelix.mpapp.libraries;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.databinding.PostItemAudioBinding;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.tapsell.plus.FontHolder;

/**
 * The face of one audio block: play/pause button, loading indicator, seek bar (whole seconds),
 * time label and a warning line. The screen owns the ExoPlayer; this view only reports taps
 * (PlayPauseCallBack with the block's index) and seeks (OnSeekListener, when the thumb is let go)
 * and shows the state the screen sets. The seek bar stays disabled until the screen has seen the
 * player run.
 */
public class VoicePlayer extends LinearLayout {

    public interface PlayPauseCallBack {
        void onPlayPause(int pos);
    }

    public interface OnSeekListener {
        void onSeek(int seconds);
    }

    public final PostItemAudioBinding binding;
    /** Read by VoicePlayerSeekListener when the user lets go of the thumb. */
    public OnSeekListener seekCallback;
    private PlayPauseCallBack playPauseCallBack;
    private int index;
    private boolean playing;

    public VoicePlayer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = PostItemAudioBinding.inflate(LayoutInflater.from(context), this, true);
        binding.voiceseek.setOnSeekBarChangeListener(new VoicePlayerSeekListener(this));
        binding.playpause.setOnClickListener(v -> onPlayPauseTapped());
        // enabled by the screen once it has seen the player run
        binding.voiceseek.setEnabled(false);
        setPausedState();
    }

    public void setPlayPauseCallBack(PlayPauseCallBack playPauseCallBack) {
        this.playPauseCallBack = playPauseCallBack;
    }

    public void setSeekChangeCallBack(OnSeekListener seekCallback) {
        this.seekCallback = seekCallback;
    }

    /**
     * Styles the block from the config and remembers index, the position reported on a tap.
     */
    public void setup(AppCompatActivity activity, AudioVal audioVal, boolean isDark, AppConfig appConfig, FontHolder fontHolder, int index) {
        this.index = index;
        int textColor = AppUtil.getThemedTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 4);
        int mainColor = AppUtil.parseColor(appConfig.getMainAppElementsColor());

        binding.card.setCardBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
        binding.card.setRadius(AppUtil.dpStringToPx(appConfig.getAppEnvironmentCardRadius()));

        if (audioVal.getTitle().trim().equals("")) {
            binding.title.setVisibility(View.GONE);
        } else {
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText(audioVal.getTitle());
            binding.title.setTypeface(fontHolder.getFace(appConfig.getFontOfAppEnvironment(), true));
            binding.title.setTextColor(textColor);
        }
        binding.totaltime.setTypeface(fontHolder.getFace(appConfig.getFontOfAppEnvironment(), false));
        binding.totaltime.setTextColor(textColor);

        binding.playpause.setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
        binding.loading.setIndicator(appConfig.getLoadingModel());
        binding.loading.setIndicatorColor(AppUtil.parseColor(appConfig.getLoadingColor()));
        binding.voiceseek.setProgressTintList(ColorStateList.valueOf(mainColor));
        binding.voiceseek.setThumbTintList(ColorStateList.valueOf(mainColor));
        setPausedState();
    }

    public void setPlayingState() {
        playing = true;
        binding.playpause.setImageResource(androidx.media3.ui.R.drawable.exo_icon_pause);
    }

    public void setPausedState() {
        playing = false;
        binding.playpause.setImageResource(androidx.media3.ui.R.drawable.exo_icon_play);
    }

    /** Back to the start: paused, seek bar at 0. */
    public void reset() {
        binding.voiceseek.setProgress(0);
        setPausedState();
    }

    /** The block as a row the page's find-in-page searches: its title. */
    public PostRowModel getPostRowModel() {
        return new PostRowModel(this, binding.title, null, binding.title.getText().toString());
    }

    /**
     * The screen decides what the tap does. When it asked to play and the player has never run
     * yet (seek bar still disabled), the loading indicator stands in for the button until the
     * screen sees the player running.
     */
    private void onPlayPauseTapped() {
        if (playPauseCallBack != null) {
            playPauseCallBack.onPlayPause(index);
        }
        if (playing && !binding.voiceseek.isEnabled()) {
            binding.playpause.setVisibility(View.GONE);
            binding.loading.setVisibility(View.VISIBLE);
        }
    }
}
