/*
 * Bundles an integer selector with two untyped objects so one instance can serve as a ListenerSet
 * event, a media3 Consumer or a Transformer task. invoke casts its listener to AnalyticsListener
 * and, by eventType, casts context to an EventTime and payload to the matching media type, then
 * hands all three to a static DefaultAnalyticsCollector helper. accept ignores eventType and
 * always treats context as an EventDispatcher and payload as MediaLoadData. execute treats context
 * as an AdLoader and, by eventType, records dropped events, loads a batch or records a failure.
 */
package ir.tapsell.plus;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.KeyRequestInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AnalyticsEventRunner implements ListenerSet.Event, Consumer, Transformer.Task {
    public final int eventType;
    public final Object context;
    public final Object payload;

    /**
     * Argument order is context, payload, then selector; the caller must pair the selector with
     * objects of the types its branch casts to, or a ClassCastException is thrown when the event
     * is dispatched.
     */
    public AnalyticsEventRunner(Object context, Object payload, int eventType) {
        this.eventType = eventType;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener l = (AnalyticsListener) listener;
        // Values 0 to 8 each pick one payload type; any other value, negatives included, falls to
        // the CueGroup branch.
        switch (eventType) {
            case 0:
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) context, (TrackSelectionParameters) payload, l);
                break;
            case 1:
                DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) context, (DecoderCounters) payload, l);
                break;
            case 2:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) context, (Player.Commands) payload, l);
                break;
            case 3:
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) context, (Metadata) payload, l);
                break;
            case 4:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) context, (KeyRequestInfo) payload, l);
                break;
            case 5:
                DefaultAnalyticsCollector.I((AnalyticsListener.EventTime) context, (MediaLoadData) payload, l);
                break;
            case 6:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) context, (PlaybackException) payload, l);
                break;
            case 7:
                DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) context, (DeviceInfo) payload, l);
                break;
            case 8:
                DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) context, (VideoSize) payload, l);
                break;
            default:
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) context, (CueGroup) payload, l);
                break;
        }
    }

    @Override
    public void accept(Object listener) {
        MediaSourceEventListener l = (MediaSourceEventListener) listener;
        MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) context, (MediaLoadData) payload, l);
    }

    @Override
    public Object execute() {
        // Only 11 and 12 have their own branches; every other value runs the default dropped-event
        // branch, which is written first but matched last.
        switch (eventType) {
            default:
                AdLoader adLoader = (AdLoader) context;
                // getClass throws NullPointerException at once if context is null, before the map
                // is read.
                adLoader.getClass();
                // Each entry pairs a String key with an Integer count, recorded under the fixed
                // INVALID_PAYLOD reason; an empty map records nothing.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) payload).entrySet()) {
                    // The Integer count is widened to long for the metrics store.
                    long count = ((Integer) entry.getValue()).intValue();
                    LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    adLoader.healthMetricsStore.recordLogEventDropped(count, reason, key);
                }
                break;
            case 11:
                // Only this branch returns a value, the batch loaded for the given transport
                // context; the others fall through to return null.
                return ((AdLoader) context).eventStore.loadBatch((TransportContextImpl) payload);
            case 12:
                ((AdLoader) context).eventStore.recordFailure((Iterable) payload);
                break;
        }
        return null;
    }
}
