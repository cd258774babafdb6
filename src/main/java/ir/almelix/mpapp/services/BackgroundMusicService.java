/*
 * Plays audio in the background through a media session service. onCreate builds one ExoPlayer
 * with music audio attributes, wraps it in a MediaSession and installs a notification provider;
 * onDestroy releases the session and then the player. Connecting controllers are granted the
 * custom command UPDATE_POST_ID, which points the session activity at PostActivity for a given
 * post. That activity is the screen opened from the media notification. onGetSession hands the
 * same session to every controller, and resumption requests get an empty playlist.
 */
package ir.almelix.mpapp.services;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.PostActivity;

import java.util.Collections;

public class BackgroundMusicService extends MediaSessionService {

    private ExoPlayer player;

    private MediaSession mediaSession;
    /**
     * CLEAR_TOP with SINGLE_TOP reuses a PostActivity already in the task and delivers the new
     * extras to it instead of stacking another copy. Request code 0 with FLAG_UPDATE_CURRENT makes
     * every call update the same PendingIntent, so only the latest post id is kept.
     */
    @OptIn(markerClass = UnstableApi.class)
    private PendingIntent buildSessionActivityIntent(String postId) {
        Intent sessionIntent = new Intent(this, PostActivity.class);
        sessionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        sessionIntent.putExtra("post_id", postId);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivity(this, 0, sessionIntent, flags);
    }

    @OptIn(markerClass = UnstableApi.class)
    @Override
    public void onCreate() {
        // Passing true as the second argument to setAudioAttributes below makes ExoPlayer request
        // and give up audio focus itself.
        super.onCreate();

        // Initialize the player.
        player = new ExoPlayer.Builder(this).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build(), true).build();

        // Initialize the media session.
        mediaSession =
                new MediaSession.Builder(this, player)
                        .setCallback(new MediaSession.Callback(){
                            // Accepts every controller and makes UPDATE_POST_ID its set of
                            // available session commands, leaving player commands at the builder's
                            // defaults. Media3 routes a custom command to onCustomCommand only
                            // when it was granted here.
                            @NonNull
                            @OptIn(markerClass = UnstableApi.class)
                            @Override
                            public MediaSession.ConnectionResult onConnect(
                                    MediaSession session,
                                    MediaSession.ControllerInfo controller) {
                                SessionCommand customCommand =
                                        new SessionCommand("UPDATE_POST_ID", new Bundle());
                                SessionCommands commands =
                                        new SessionCommands.Builder().add(customCommand).build();
                                return new MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                                        .setAvailableSessionCommands(commands).build();
                            }
                            // CURRENT_POST_ID is read as an int and stored as the string extra
                            // post_id, so 42 becomes "42". A missing key reads as 0 and gives "0".
                            // The session activity is replaced at once and success is returned,
                            // and any other action falls through to the default handling.
                            @NonNull
                            @OptIn(markerClass = UnstableApi.class)
                            @Override
                            public ListenableFuture<SessionResult> onCustomCommand(
                                    MediaSession session,
                                    MediaSession.ControllerInfo controller,
                                    SessionCommand customCommand,
                                    Bundle args) {
                                if ("UPDATE_POST_ID".equals(customCommand.customAction)) {
                                    int currentPostId = args.getInt("CURRENT_POST_ID");
                                    String tempId = String.valueOf(currentPostId);
                                    PendingIntent activityIntent = buildSessionActivityIntent(tempId);
                                    mediaSession.setSessionActivity(activityIntent);
                                    return Futures.immediateFuture(new SessionResult(SessionResult.RESULT_SUCCESS));
                                }
                                return MediaSession.Callback.super.onCustomCommand(session, controller, customCommand, args);
                            }
                            // Offers nothing to resume: an empty list with an unset index and
                            // position, in an already completed future.
                            @NonNull
                            @Override
                            public ListenableFuture<MediaSession.MediaItemsWithStartPosition>
                            onPlaybackResumption(
                                    @NonNull MediaSession mediaSession,
                                    @NonNull MediaSession.ControllerInfo controller) {
                                return Futures.immediateFuture(
                                        new MediaSession.MediaItemsWithStartPosition(
                                                Collections.emptyList(),
                                                /* startIndex= */ C.INDEX_UNSET,
                                                /* startPositionMs= */ C.TIME_UNSET));
                            }
                        })
                        .build();
        // Set custom notification  for this service
        DefaultMediaNotificationProvider defaultMediaNotificationProvider = new DefaultMediaNotificationProvider.Builder(getApplicationContext())
                .setNotificationId(991212)
                .setChannelName(R.string.notification_channel_name)
                .build();
        // The provider posts the media notification under the fixed id 991212, on a channel titled
        // from notification_channel_name.
        setMediaNotificationProvider(defaultMediaNotificationProvider);
    }

    /**
     * The session is released before the player it wraps, and neither may be used afterwards.
     */
    @OptIn(markerClass = UnstableApi.class)
    @Override
    public void onDestroy() {
        mediaSession.release();
        player.release();
        super.onDestroy();
    }

    /**
     * Every controller gets the same session; returning null here would reject the connection
     * instead.
     */
    @Nullable
    @Override
    public MediaSession onGetSession(@NonNull MediaSession.ControllerInfo controllerInfo) {
        return mediaSession;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Run until explicitly stopped.
        return START_STICKY;
    }
}
