/*
 * Plays the backend's sample webm in VideoStreamActivity and checks readiness, repeat mode, the
 * fullscreen toggle, caching through the app's videoProxy, and the user watermark. play writes two
 * app_config values into the backend's data and launches the app so those values arrive with the
 * root config. It then builds the player screen with the video URL as the "url" extra and waits
 * for STATE_READY. The controller is returned so a test can drive the lifecycle; fetches counts
 * how often the backend served the file.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.media3.common.Player;

import backend.Backend;
import ir.almelix.mpapp.App;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.Start;
import ir.tapsell.plus.da;
import ir.tapsell.plus.xc;

import com.google.gson.JsonObject;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A post's video opened in the player screen, against the backend stand-in's sample video. */
@RunWith(RobolectricTestRunner.class)
public class VideoStreamActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend, so its log counts only that test's fetches.
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ActivityController<VideoStreamActivity> play(String saveOnCache, String watermark) {
        // Edits the backend's live data in place; the change only reaches the app through the
        // Start.launch that follows.
        JsonObject config = backend.data().getAsJsonObject("root_config").getAsJsonObject("app_config");
        // The cache flag is a string: tests pass "0" or "1".
        config.addProperty("save_video_on_cache_folder", saveOnCache);
        // Watermark setting as a string: "none" hides the watermark, "android" shows it in the
        // last test.
        config.addProperty("show_user_identity_on_videos", watermark);
        Start.launch(new Intent());
        Intent intent = new Intent().putExtra("url", backend.url() + "uploads/sample.webm");
        // setup() leaves the activity resumed, and the controller is kept so a test can later
        // pause, stop and destroy it.
        ActivityController<VideoStreamActivity> controller = Robolectric.buildActivity(VideoStreamActivity.class, intent).setup();
        VideoStreamActivity video = controller.get();
        // Readiness is polled because the player prepares the stream asynchronously.
        Start.waitFor(() -> video.player.getPlaybackState() == Player.STATE_READY);
        return controller;
    }

    private long fetches() {
        // Counts request lines for the sample file in the backend log; 1 after two plays means the
        // second play did not hit the server.
        return backend.log().stream().filter(l -> l.contains("GET /uploads/sample.webm")).count();
    }

    @Test
    public void playerGetsReadyAndFullscreenToggles() {
        VideoStreamActivity video = play("0", "none").get();
        // With caching off ("0") the player's URI is the backend URL itself.
        assertEquals(backend.url() + "uploads/sample.webm", video.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(Player.REPEAT_MODE_ONE, video.player.getRepeatMode());
        View fullscreen = video.bind.playerView.findViewById(R.id.my_fullscreen);
        fullscreen.performClick();
        // The fullscreen button switches the screen to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertEquals(View.GONE, video.bind.txtWatermark.getVisibility());
    }

    @Test
    public void withCachingTheSecondPlayComesFromTheCache() {
        ActivityController<VideoStreamActivity> first = play("1", "none");
        xc proxy = ((App) first.get().getApplication()).videoProxy;
        // With caching on, the media URI starts with a loopback address built from proxy.e instead
        // of the backend URL.
        assertTrue(first.get().player.getCurrentMediaItem().localConfiguration.uri.toString().startsWith("http://127.0.0.1:" + proxy.e + "/"));
        // Waits until the file named by da.n of the video URL exists under proxy.f.a, before the
        // second play.
        Start.waitFor(() -> new File((File) proxy.f.a, da.n(backend.url() + "uploads/sample.webm")).exists());
        // Destroys the first screen completely so the second play builds a new player.
        first.pause().stop().destroy();
        VideoStreamActivity second = play("1", "none").get();
        // The second play uses a "file" URI, so the video comes from disk.
        assertEquals("file", second.player.getCurrentMediaItem().localConfiguration.uri.getScheme());
        assertEquals(1, fetches());
    }

    @Test
    public void theWatermarkShowsTheUserAndComesAndGoes() {
        VideoStreamActivity video = play("0", "android").get();
        // No user is logged in, so the watermark text is "unknown-user".
        assertEquals("unknown-user", video.bind.txtWatermark.getText().toString());
        video.player.stop();
        // Gives the player view a real 400×300 size, since the watermark depends on layout.
        video.bind.playerView.layout(0, 0, 400, 300);
        // After 6.1 seconds of idle time the watermark is visible.
        Start.idle(6100);
        assertEquals(View.VISIBLE, video.bind.txtWatermark.getVisibility());
        // Four more seconds (10.1 in total) and it is gone, so it appears and disappears on a
        // timer.
        Start.idle(4000);
        assertEquals(View.GONE, video.bind.txtWatermark.getVisibility());
    }
}
