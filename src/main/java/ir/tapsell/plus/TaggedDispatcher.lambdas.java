/*
 * Bundles callback interfaces from media3, Firebase, Play services tasks, ConstraintLayout,
 * Material and app-side interfaces into one class, so one TaggedDispatcher can serve as any of
 * them. The kind given to the constructor selects between two behaviours in applyAnimation,
 * extract and getInterpolation. The remaining callbacks ignore kind and forward to static members
 * of the libraries, to MainActivity, or to a SQLite query. buildLabeled and invokeSum are
 * standalone static helpers that touch no instance state.
 */
package ir.tapsell.plus;

// Library-lambda part of TaggedDispatcher (media3, firebase, constraintlayout, material and
// datatransport callbacks merged into the class by R8), moved here out of the build: it calls
// R8-renamed members that the real libraries do not have. buildLabeled and invokeSum came along:
// unused outlines that need the missing ParameterChecks and a ResultCallback.invoke(int).

import android.animation.ValueAnimator;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import android.content.Context;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import ir.almelix.mpapp.activities.MainActivity;
import java.util.List;

public final class TaggedDispatcher
        implements TrackSelector.InvalidationListener,
        Continuation,
        LibraryVersionComponent.VersionExtractor,
        OnCompleteListener,
        com.google.android.material.shape.a.b,
        ProgressiveMediaExtractor.Factory,
        Id3Decoder.FramePredicate,
        MultiViewUpdater.Listener,
        RetrofitFactory.Mapper,
        ListenerSet.Event,
        TextInputLayout.e,
        Interpolator {
    // Selects which behaviour the shared callbacks below perform.
    public final int kind;

    public TaggedDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Passes label and value, each with its name, to ParameterChecks.checkNotNull. The returned
     * builder is new and holds only suffix.
     */
    public static StringBuilder buildLabeled(
            CharSequence label, String labelName, CharSequence value, String valueName, CharSequence suffix) {
        ParameterChecks.checkNotNull(label, labelName);
        ParameterChecks.checkNotNull(value, valueName);
        return new StringBuilder().append(suffix);
    }

    public static void invokeSum(int left, int right, ResultCallback callback) {
        // The int sum wraps on overflow; for example, Integer.MAX_VALUE plus 1 reaches the
        // callback as Integer.MIN_VALUE.
        callback.invoke(left + right);
    }

    @Override
    public final Dimension2 a(Dimension2 dimension2) {
        int i = MaskableFrameLayout.i;
        // Only a FixedDimension is replaced, by an AdjustedDimension carrying the same value. Any
        // other Dimension2, null included, is returned as given.
        return dimension2 instanceof FixedDimension
                ? new AdjustedDimension(((FixedDimension) dimension2).value)
                : dimension2;
    }

    // Loads the transport contexts that still have stored events.
    @Override
    public final Object apply(
            Object sqLiteDatabase) {
        // The join keeps only contexts that have at least one event, and DISTINCT lists each such
        // context once however many events it has. The argument array is empty because the SQL has
        // no placeholders. Each row is then mapped by RetrofitFactory.mapCursor with a
        // DebugTextBuilder of kind 19.
        return (List) RetrofitFactory.mapCursor(((SQLiteDatabase) sqLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]), new DebugTextBuilder(19));
    }

    @Override
    public final void applyAnimation(ValueAnimator valueAnimator, View view) {
        // The animated value must be a Float, or the cast throws. Kind 20 moves the view sideways;
        // any other kind scales both axes by the same value, so the view keeps its proportions.
        switch (this.kind) {
            case 20:
                view.setTranslationX((Float) valueAnimator.getAnimatedValue());
                return;
            default:
                Float f = (Float) valueAnimator.getAnimatedValue();
                view.setScaleX(f);
                view.setScaleY(f);
                return;
        }
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return MediaParserExtractorAdapter.a(playerId);
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return Mp3Extractor.c(i, i2, i3, i4, i5);
    }

    @Override
    public final String extract(Object context) {
        // Kind 5 uses FirebaseCommonRegistrar.c and every other kind uses d. The argument must be
        // an android Context.
        switch (kind) {
            case 5:
                return FirebaseCommonRegistrar.c((Context) context);
            default:
                return FirebaseCommonRegistrar.d((Context) context);
        }
    }

    @Override
    public final float getInterpolation(float f) {
        // Only kind 28 maps the fraction through Transition.a; any other kind uses Transition.f.
        switch (kind) {
            case 28:
                return Transition.a(f);
            default:
                return Transition.f(f);
        }
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public final void onComplete(Task task) {
        // The task goes to MainActivity.onFcmSubscribeResult whether it succeeded or failed; no
        // check is made here.
        MainActivity.onFcmSubscribeResult(task);
    }

    @Override
    public final void onTrackSelectionsInvalidated() {
        DownloadHelper.a();
    }

    @Override
    public final Object then(
            Task task) {
        // Whatever FcmBroadcastProcessor.d returns for the finished task becomes this
        // continuation's result.
        return FcmBroadcastProcessor.d(task);
    }
}
