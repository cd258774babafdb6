/*
 * Forwards a seek bar drag to VoicePlayer only when the user lets go, passing the final progress
 * to the player's seekCallback if one is set. Progress changes during the drag are ignored.
 */
package ir.almelix.mpapp.libraries;

import android.widget.SeekBar;

public final class VoicePlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VoicePlayer player;

    public VoicePlayerSeekListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        VoicePlayer.OnSeekListener seekCallback = player.seekCallback;
        if (seekCallback != null) {
            seekCallback.onSeek(seekBar.getProgress());
        }
    }
}
