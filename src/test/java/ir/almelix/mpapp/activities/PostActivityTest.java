package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.media3.session.MediaSessionService;

import backend.Backend;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.services.BackgroundMusicService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The post screen opened the way the app opens it (an Intent with post_id), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The device's network: with internet or without. */
    private static void network(Context context, boolean internet) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The app started to its home, then the post opened as a home block opens it. */
    private PostActivity open(String postId) {
        MainActivity main = Start.launch(new Intent());
        network(main, true);
        // the session service binds in-process, as the system would bind it
        BackgroundMusicService service = Robolectric.setupService(BackgroundMusicService.class);
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, BackgroundMusicService.class),
                service.onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        Intent intent = new Intent(main, PostActivity.class).putExtra("post_id", postId);
        return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
    }

    private static List<String> body(PostActivity post) {
        return Start.visibleTexts(post.bind.postContainer);
    }

    @Test
    public void aPostOpenedFromTheHomeShowsItsBody() {
        PostActivity post = open("1");
        assertTrue(Start.waitFor(() -> body(post).contains("The text of the post \"Hello world\".")));
        assertEquals("Hello world", post.bind.actionbarTitle.getText().toString());
    }
}
