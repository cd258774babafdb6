/*
 * Forwards every cue group delivered to this TextOutput to a static helper on
 * DefaultRendererCapabilitiesList.Factory, keeping no state of its own.
 */
package ir.tapsell.plus;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.text.TextOutput;

public final class CueListenerAdapter implements TextOutput {
    @Override
    public final void onCues(CueGroup cueGroup) {
        DefaultRendererCapabilitiesList.Factory.b(cueGroup);
    }
}
