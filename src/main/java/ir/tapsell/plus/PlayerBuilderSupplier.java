/*
 * Guava supplier that builds an object from one renderers factory on each get call. It chooses
 * among four static builder helpers by the kind code fixed at construction.
 */
package ir.tapsell.plus;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier implements Supplier {
    public final RenderersFactory renderersFactory;
    public final int kind;

    public PlayerBuilderSupplier(RenderersFactory renderersFactory, int kind) {
        this.kind = kind;
        this.renderersFactory = renderersFactory;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: return DefaultPreloadManager.Builder.e(renderersFactory);
            case 1: return ExoPlayer.Builder.f(renderersFactory);
            case 2: return ExoPlayer.Builder.q(renderersFactory);
            // Every kind other than 0, 1 or 2 takes this branch.
            default: return ExoPlayer.Builder.n(renderersFactory);
        }
    }
}
