/*
 * Adapts one stored target object to many single-method callback interfaces. The constructor keeps
 * a target and an integer tag, and each interface method casts the target to the type it expects,
 * then forwards to it or to a static helper that takes it. The shared methods accept, execute and
 * invoke switch on the tag to choose the target type and action, so the tag given at construction
 * must match the target's real type or the cast throws ClassCastException. The longest method,
 * sendRequest, posts a gzipped JSON body and turns the outcome into a status code, an optional
 * redirect URL and a delay.
 */
package ir.tapsell.plus;

import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.util.Supplier;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.MetadataRetrieverInternal;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;
import androidx.media3.exoplayer.source.preload.RankingDataComparator;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.session.MediaController;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.search.SearchView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.common.collect.ImmutableList;
import com.google.firebase.encoders.EncodingException;

import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.sdk.advertiser.TapsellAdActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class CallbackAdapter2 implements RankingDataComparator.InvalidationListener, ListenerSet.Event, AccessibilityViewCommand, RequirementsWatcher.Listener, BinarySearchSeeker.SeekTimestampConverter, MaterialShapeDrawable.d, Consumer, MetadataRetrieverInternal.RetrievalTask.OnPreparedListener, CacheWriter.ProgressListener, TrackSelectionUtil.AdaptiveTrackSelectionFactory, OnApplyWindowInsetsListener, ir.tapsell.sdk.SdkCallback, StringCallback, com.google.android.material.shape.a.b, Transformer.Task, EventListener.Factory, Supplier {
    /**
     * Only accept, execute and invoke read this value; every other method ignores it.
     */
    public final int tag;
    /**
     * Each method casts this to its own expected type, so calling a method whose type does not
     * match the stored object fails at the cast.
     */
    public final Object target;

    public CallbackAdapter2(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override
    public void a() {
        // Casts the target to TapsellAdActivity and passes it to that class's static helper.
        TapsellAdActivity.a((TapsellAdActivity) this.target);
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        // Tag 8 hands the listener and the media controller target to the controller's helper;
        // every other tag treats the target as an ImmutableList builder and appends the argument
        // as a cue, so any other object there fails the cast.
        switch (this.tag) {
            case 8:
                MediaController.a((MediaController) this.target, (MediaController.Listener) obj);
                return;
            default:
                ((ImmutableList.Builder) this.target).add((CuesWithTiming) obj);
                return;
        }
    }

    @Override // ir.tapsell.plus.StringCallback
    public void call(String value) {
        // Passes the received string, together with the request parameters held as target, to the
        // manager's static helper.
        TapsellPlusManager.f((AdRequestParameters) this.target, value);
    }

    /**
     * Posts the request passed as obj through the backend held as target and returns its status
     * code, a redirect URL or null, and a delay in milliseconds; IOExceptions raised while reading
     * the response propagate to the caller.
     */
    public CctTransportBackend.TransportResponse sendRequest(Object obj) throws IOException {
        CctTransportBackend.TransportRequest transportRequest = (CctTransportBackend.TransportRequest) obj;
        CctTransportBackend cctTransportBackend = (CctTransportBackend) this.target;
        // Throws NullPointerException when the target is null, before any connection is opened.
        cctTransportBackend.getClass();
        URL url = transportRequest.url;
        String tag = TransportLogger.getTag("CctTransportBackend");
        // Level 4 is Log.INFO, which matches the Log.i call it guards, so the message is built
        // only when info logging is on.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) transportRequest.url.openConnection();
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
        // backend's own field.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctTransportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically; a 301, 302 or 307 is instead returned to the
        // caller with its Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
        // The body is gzip-compressed below, so this header declares it; Accept-Encoding lets the
        // server gzip its reply, which is unwrapped later only when the reply says so.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = transportRequest.apiKey;
        // The key header is sent only when the request carries a key.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Only opening the connection and writing the request body map to the 500/400 results;
        // failures while reading the response are thrown to the caller.
        try {
            try {
                // Getting the output stream opens the connection, so an unreachable host shows up
                // here as ConnectException or UnknownHostException.
                OutputStream outputStream = httpURLConnection.getOutputStream();
                try {
                    GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                    try {
                        // Writes the encoded body as text into the gzip stream; an
                        // EncodingException from the encoder ends in the 400 result.
                        cctTransportBackend.dataEncoder.encode(transportRequest.body, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                    } catch (Throwable error) {
                        try {
                            gzipOutputStream.close();
                        } catch (Throwable suppressed) {
                            error.addSuppressed(suppressed);
                        }
                        throw error;
                    }
                    // Closing the gzip stream writes its trailer, which completes the compressed
                    // body before the response is read.
                    gzipOutputStream.close();
                } catch (Throwable error) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Throwable suppressed) {
                            error.addSuppressed(suppressed);
                        }
                    }
                    throw error;
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (ConnectException | UnknownHostException e) {
                TransportLogger.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                return new CctTransportBackend.TransportResponse(500, null, 0L);
            }
        } catch (EncodingException | IOException e2) {
            TransportLogger.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new CctTransportBackend.TransportResponse(400, null, 0L);
        }
        // Reading the status finishes the exchange; any IOException from this point on reaches the
        // caller.
        int responseCode = httpURLConnection.getResponseCode();
        String statusTag = TransportLogger.getTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        TransportLogger.log("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        TransportLogger.log("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Any status other than the three redirects and 200, for example 404 or 503, yields only
        // the code, with no URL and zero delay.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode == 200) {
                CctTransportBackend.TransportResponse transportResponse;
                try (InputStream inputStream = httpURLConnection.getInputStream()) {
                    // Decompresses only when the reply's Content-Encoding is exactly gzip;
                    // otherwise the raw stream is parsed.
                    InputStream gzipInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                    try {
                        // Only delayMillis is kept from the parsed body; the URL stays null on
                        // success.
                        transportResponse = new CctTransportBackend.TransportResponse(responseCode, null, ResponseParser.parse(new BufferedReader(new InputStreamReader(gzipInputStream))).delayMillis);
                    } catch (Throwable error) {
                        if (gzipInputStream != null) {
                            try {
                                gzipInputStream.close();
                            } catch (Throwable suppressed) {
                                error.addSuppressed(suppressed);
                            }
                        }
                        throw error;
                    }
                    if (gzipInputStream != null) {
                        gzipInputStream.close();
                    }
                }
                return transportResponse;
            } else {
                return new CctTransportBackend.TransportResponse(responseCode, null, 0L);
            }
        } else {
            // The Location header becomes the redirect URL; new URL throws MalformedURLException,
            // an IOException, when the value is not a valid URL.
            return new CctTransportBackend.TransportResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Passes the random-selection factory held as target and the definition to its static
        // helper.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        // Builds the per-call listener by passing the stored EventListener and the call to the
        // utility helper.
        return Util.a((EventListener) this.target, call);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // Passes the drag handle target, the view and the arguments to its static helper and
        // returns that helper's handled flag.
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    @Override
    public Object execute() {
        // Tag 17 runs the cache cleanup and returns its result; any other tag clears the loader's
        // store and returns null.
        switch (this.tag) {
            case 17:
                return ((CleanableCache) this.target).cleanUp();
            default:
                AdLoader adLoader = (AdLoader) this.target;
                adLoader.store.clear();
                return null;
        }
    }

    @Override // androidx.media3.exoplayer.source.preload.RankingDataComparator.InvalidationListener
    public void onRankingDataComparatorInvalidated() {
        ((BasePreloadManager) this.target).invalidate();
    }

    @Override // androidx.media3.exoplayer.scheduler.RequirementsWatcher.Listener
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        // Forwards the watcher and its new requirements state to the download manager's static
        // helper.
        DownloadManager.a((DownloadManager) this.target, requirementsWatcher, i);
    }

    @Override // androidx.core.util.Supplier
    public Object get() {
        // Boxes the maximum fling velocity, in pixels per second, reported by the
        // ViewConfiguration target.
        return Integer.valueOf(((ViewConfiguration) this.target).getScaledMaximumFlingVelocity());
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // ListenerSet calls this once for each listener; tag 1 forwards a preload error, and any
        // other tag forwards a media source holder.
        switch (this.tag) {
            case 1:
                BasePreloadManager.g((PreloadException) this.target, (PreloadManagerListener) obj);
                return;
            default:
                BasePreloadManager.d((BasePreloadManager.MediaSourceHolder) this.target, (PreloadManagerListener) obj);
                return;
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return SearchView.h((SearchView) this.target, view, windowInsetsCompat);
    }

    @Override // androidx.media3.exoplayer.MetadataRetrieverInternal.RetrievalTask.OnPreparedListener
    public void onPrepared(TrackGroupArray trackGroupArray, Timeline timeline) {
        MetadataRetrieverInternal.c((MetadataRetrieverInternal) this.target, trackGroupArray, timeline);
    }

    @Override // androidx.media3.datasource.cache.CacheWriter.ProgressListener
    public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, requestLength, bytesCached, newBytesCached);
    }

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public long timeUsToTargetTime(long timeUs) {
        // Converts a seek time in microseconds into a FLAC sample number, which is the unit the
        // binary search compares.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    @Override
    public Dimension2 a(Dimension2 dimension2) {
        // A ScaledDimension is already relative, so it is returned as is rather than divided a
        // second time.
        if (dimension2 instanceof ScaledDimension) {
            return (ScaledDimension) dimension2;
        }
        RectF rectF = (RectF) this.target;
        // Divides the size measured against the target rectangle by the rectangle's shorter side;
        // for example, a size of 20 on a 100x40 rectangle gives 20 / 40 = 0.5.
        return new ScaledDimension(dimension2.getSize(rectF) / Math.min(rectF.width(), rectF.height()));
    }
}
