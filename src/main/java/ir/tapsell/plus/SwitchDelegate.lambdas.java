/*
 * Bundles media3 and Firebase callback interfaces into one class, so one SwitchDelegate instance
 * can serve as any of them. The kind passed to the constructor changes the outcome of only
 * getGainFactorAt and invoke. The other callbacks forward their arguments to static library
 * members. processRegistrar does its own work and hands back a registrar's component list.
 * appendCharAndLog is a standalone static string helper that reads no instance state.
 */
package ir.tapsell.plus;

// Library-lambda part of SwitchDelegate (media3/firebase callbacks merged into the class by R8),
// moved here out of the build: it calls R8-renamed members that the real libraries do not have.
// appendCharAndLog came along: an unused outline that needs the missing ValueChecks.

import android.view.SurfaceView;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Format;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import java.lang.reflect.Constructor;
import java.util.List;

public final class SwitchDelegate implements
        ListenerSet.Event,
        BundledChunkExtractor.ManifestFormatMerger,
        ComponentRegistrarProcessor,
        DebugViewProvider,
        Consumer,
        DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        DefaultGainProvider.FadeProvider,
        DefaultMediaNotificationProvider.NotificationIdProvider {

    /**
     * Fixed at construction. Only getGainFactorAt and invoke branch on it.
     */
    public final int kind;

    public SwitchDelegate(int kind) {
        this.kind = kind;
    }

    /**
     * Changes sb in place and returns its whole content. For example, sb holding "ab" with c = 'c'
     * gives "abc", and that full string goes to ValueChecks.checkValue along with operator.
     */
    public static String appendCharAndLog(StringBuilder sb, char c, String operator) {
        sb.append(c);
        String result = sb.toString();
        // The check runs after the append, so it sees the string that already ends with c.
        ValueChecks.checkValue(result, operator);
        return result;
    }

    /**
     * Casts to DrmSessionEventListener.EventDispatcher, so any other argument type throws
     * ClassCastException.
     */
    @Override
    public void accept(Object parser) {
        ((DrmSessionEventListener.EventDispatcher) parser).drmKeysRestored();
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return DefaultExtractorsFactory.c();
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int source, int category) {
        return DebugViewProvider.b(source, category);
    }

    @Override
    public float getGainFactorAt(long packetTime, long currentTime) {
        // Only kind 26 picks DefaultGainProvider.c; any other value uses a.
        switch (kind) {
            case 26:
                return DefaultGainProvider.c(packetTime, currentTime);
            default:
                return DefaultGainProvider.a(packetTime, currentTime);
        }
    }

    @Override
    public int getNotificationId(MediaSession mediaControllerInfo) {
        return DefaultMediaNotificationProvider.Builder.b(mediaControllerInfo);
    }

    @Override
    public void invoke(Object postConfig) {
        AudioOutput.Listener listener;
        // Both branches cast to AudioOutput.Listener, so every kind accepts the same listener
        // type. Kind 13 reports an underrun, and all other kinds request offload data.
        switch (kind) {
            case 13:
                listener = (AudioOutput.Listener) postConfig;
                listener.onUnderrun();
                return;
            default:
                listener = (AudioOutput.Listener) postConfig;
                listener.onOffloadDataRequest();
                return;
        }
    }

    @Override
    public Format merge(Format newVersion, Format packetType) {
        return BundledChunkExtractor.ManifestFormatMerger.a(newVersion, packetType);
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        // Hands back the registrar's own list unchanged, with no filtering or copying here.
        return registrar.getComponents();
    }

}
