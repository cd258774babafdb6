/*
 * Forwards seek requests from the voice player to an ExoPlayer, converting seconds to
 * milliseconds.
 */
package ir.almelix.mpapp.activities;

import androidx.media3.exoplayer.ExoPlayer;

import ir.almelix.mpapp.libraries.VoicePlayer;

public final class VoiceSeekListener implements VoicePlayer.OnSeekListener {

    public final ExoPlayer player;

    public VoiceSeekListener(ExoPlayer player) {
        this.player = player;
    }

    // Position arrives in seconds
    @Override
    public void onSeek(int seconds) {
        // For example, 90 seconds seeks to 90000 ms.
        this.player.seekTo(seconds * 1000);
    }
}
