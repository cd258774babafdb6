package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.almelix.mpapp.libraries.VoicePlayer;

/**
 * End of the fade of a voice player's emphasis layer: the faded layer is taken out of the layout.
 */
public final class B4 extends AnimatorListenerAdapter {
    public final VoicePlayer voicePlayer;
    public final int kind;

    public B4(VoicePlayer voicePlayer, int kind) {
        this.voicePlayer = voicePlayer;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        voicePlayer.binding.emphasisLayout.setVisibility(View.GONE);
    }
}
