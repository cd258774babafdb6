/*
 * Bundles seven library callback interfaces into one class, so a single StyleHelper instance can
 * be handed to any of them. The int given to the constructor is kept in kind and changes the
 * outcome of only two callbacks, getGainFactorAt and invoke. Every other callback ignores kind and
 * forwards its arguments straight to a static library member, with no state of its own.
 */
package ir.tapsell.plus;

// Library-lambda part of StyleHelper (media3 callbacks merged into the class by R8), moved here
// out of the build: it calls R8-renamed members that the real media3 does not have.

import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class StyleHelper
				implements ListenerSet.Event,
								CacheKeyFactory,
								Consumer,
								DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
								DefaultGainProvider.FadeProvider,
								DefaultMediaNotificationProvider.NotificationIdProvider,
								TrackSelector.InvalidationListener {
	/**
	 * Set once in the constructor. Only getGainFactorAt and invoke read it, so the other callbacks
	 * behave the same for any value.
	 */
	public final int kind;

	public StyleHelper(int i) {
		this.kind = i;
	}

	/**
	 * The argument must be a DrmSessionEventListener.EventDispatcher, or the cast throws
	 * ClassCastException.
	 */
	@Override
	public final void accept(Object obj) {
		((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
	}

	@Override
	public final String buildCacheKey(DataSpec dataSpec) {
		return CacheKeyFactory.a(dataSpec);
	}

	@Override
	public final Constructor getConstructor()
					throws ClassNotFoundException,
					IllegalAccessException,
					NoSuchMethodException,
					InvocationTargetException {
		return DefaultExtractorsFactory.b();
	}

	@Override
	public final float getGainFactorAt(long startMs, long endMs) {
		// Only 26 picks DefaultGainProvider.d; every other kind, including 0, falls through to b.
		switch (kind) {
			case 26:
				return DefaultGainProvider.d(startMs, endMs);
			default:
				return DefaultGainProvider.b(startMs, endMs);
		}
	}

	@Override
	public final int getNotificationId(MediaSession mediaSession) {
		return DefaultMediaNotificationProvider.a(mediaSession);
	}

	@Override
	public final void invoke(Object obj) {
		// Kinds 11 and 12 treat obj as an AudioOutput.Listener, and any other kind treats it as an
		// AudioOutputProvider.Listener. A kind paired with the wrong listener type throws
		// ClassCastException; for example, new StyleHelper(12) given an AudioOutput.Listener calls
		// onOffloadPresentationEnded.
		switch (kind) {
			case 11:
				((AudioOutput.Listener) obj).onReleased();
				break;
			case 12:
				((AudioOutput.Listener) obj).onOffloadPresentationEnded();
				break;
			default:
				((AudioOutputProvider.Listener) obj).onFormatSupportChanged();
				break;
		}
	}

	@Override
	public final void onTrackSelectionsInvalidated() {
		DefaultPreloadManager.l();
	}
}
