/*
 * Robolectric tests that run the post screen against a local Backend, whose URL reaches the app
 * through the mpapp.api_url system property. setUp gives the home page a single formloader block.
 * home() launches the app, marks the network online and routes binds for BackgroundMusicService to
 * a real service instance, which lets the post screen's media controller connect. The form tests
 * go home(), then openForm(), then field() and send(). The media tests go through post(), which
 * rewrites post 1's body before opening it. tearDown destroys the service that home() made and
 * stops the backend.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.media3.session.MediaSessionService;

import backend.Backend;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SharedPrefDAO;

import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A form from the home's formloader button on the post screen (its fields, its check, its send);
 * a post's video fullscreen switch and its audio's saved position.
 */
@RunWith(RobolectricTestRunner.class)
public class PostFormAndMediaTest {
    private Backend backend;
    private ServiceController<BackgroundMusicService> service;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test gets a fresh backend whose data it may change
        // freely before the app reads it.
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
        // Replaces the home page with one formloader block for form "1"; this has to happen before
        // home() launches the app, or the app would load the default home.
        backend.data().getAsJsonObject("root_config").add("homepage_android", JsonParser.parseString("[{\"formloader\":{\"id\":\"1\"}}]"));
    }

    @After
    public void tearDown() {
        // service is assigned only inside home(), so a test that fails before reaching it leaves
        // this null.
        if (service != null) {
            service.destroy();
        }
        backend.stop();
    }

    /** The app started to its home, with the audio service the post screen binds to. */
    private MainActivity home() {
        MainActivity main = Start.launch(new Intent());
        // online, as a post loads only with internet
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network the INTERNET capability, so the app's connectivity check sees
        // it as online and the post can load.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        service = Robolectric.buildService(BackgroundMusicService.class).create();
        // From here on, any bindService to this component in the application gets the session
        // binder of the service created above, not a fresh instance, and tearDown can destroy that
        // same instance.
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, BackgroundMusicService.class),
                service.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        return main;
    }

    /** The home's form button tapped, the post screen it opens, once the form's fields are there. */
    private PostActivity openForm(MainActivity main) {
        // The formloader block added in setUp sits at child index 1 of the menu root, and its
        // clickable part is the card inside it.
        View button = main.bind.main.mainMenuRoot.getChildAt(1).findViewById(R.id.card);
        button.performClick();
        // The click only records the intent in the shadow, so the post screen is built by hand
        // from that intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, opened).setup().get();
        // The fields are built after an asynchronous load, so this polls until the fields root
        // exists.
        Start.waitFor(() -> post.findViewById(R.id.form_fields_root));
        return post;
    }

    private static ViewGroup field(PostActivity post, String name) {
        // Each field is found by a tag equal to its field name; the tests take child 1 of that
        // group as its input view.
        return ((ViewGroup) post.findViewById(R.id.form_fields_root).findViewWithTag(name));
    }

    /**
     * The send button is not inside the fields root but in the card of child 2 of the same parent.
     */
    private static void send(PostActivity post) {
        View fields = post.findViewById(R.id.form_fields_root);
        ((ViewGroup) fields.getParent()).getChildAt(2).findViewById(R.id.card).performClick();
    }

    @Test
    public void aFormFromTheHomeShowsItsFieldsAndRefusesAnEmptyRequiredOne() {
        PostActivity post = openForm(home());
        assertTrue(Start.visibleTexts(post.bind.postContainer).containsAll(java.util.Arrays.asList(
                "Feedback", "Your name", "Your opinion", "Your age", "Topic", "Attachment")));
        // Sends with "Your name" still empty; the check should stop the form before any request is
        // made.
        send(post);
        // The error message may appear anywhere in the window, so the whole decor view is searched
        // for text ending in the field's label.
        assertTrue(Start.waitFor(() -> Start.visibleTexts(post.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith(": Your name"))));
        assertFalse(backend.log().toString().contains("Form/submit"));
    }

    @Test
    public void aFilledFormWithAFileReachesTheServerAndTheFormOrders() throws Exception {
        MainActivity main = home();
        // Creates a user and a session for this device on the backend and stores the user id
        // locally, so the submit goes out as a logged-in user and later shows up in that user's
        // order list.
        String userId = backend.addUser("Sara", "09120000000", "sara@example.com", "secret1");
        backend.openSession(userId, AppUtil.getDeviceId(main), AppUtil.getDeviceName());
        new OfflineDAO(main).setUserId(userId);
        PostActivity post = openForm(main);
        ((TextView) field(post, "name").getChildAt(1)).setText("Ali");
        ((AlmelixSpinner) field(post, "topic").getChildAt(1)).setSelectedIndex(1);
        // Tapping the file area starts a picker for a result; the test answers it with a small
        // file in the app's own files directory.
        field(post, "attachment").findViewById(R.id.file_wrapper).performClick();
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        File file = new File(post.getFilesDir(), "note.txt");
        Files.write(file.toPath(), "hello".getBytes());
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TextView url = field(post, "attachment").findViewById(R.id.file_val);
        // The form uploads the picked file and writes the returned URL into file_val; this waits
        // until it points under the backend's uploads path.
        Start.waitFor(() -> url.getText().toString().startsWith(backend.url() + "uploads/"));
        send(post);
        Start.waitFor(() -> backend.log().toString().contains("Form/submit"));

        // Action "135" makes the handler start the form orders list; the test builds that screen
        // from the next started intent.
        new PostActionHandler(main.findViewById(android.R.id.content), main, new OfflineDAO(main).getRootConfig(), new OfflineDAO(main)).handleAction("135", "");
        FormOrdersListActivity list = Robolectric.buildActivity(FormOrdersListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Exactly one row is expected, the order just sent.
        Start.waitFor(() -> list.bind.content.getChildCount() == 1);
        list.bind.content.getChildAt(0).performClick();
        FormOrderActivity order = Robolectric.buildActivity(FormOrderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(Start.waitFor(() -> order.bind.details.getText().toString().contains("attachment: " + url.getText())));
        // Topic index 1, set above, is expected to come back as "The content".
        assertTrue(order.bind.details.getText().toString().contains("topic: The content"));
    }

    /**
     * Kept so the video test can pause and resume the same activity instance.
     */
    private ActivityController<PostActivity> postController;

    /** Post 1 with the given body, opened from the home as a home block opens it. */
    private PostActivity post(String data) {
        // Overwrites the "data" of the first post in the backend; this must happen before home()
        // so that post id "1" loads the given body.
        backend.data().getAsJsonArray("posts").get(0).getAsJsonObject().add("data", JsonParser.parseString(data));
        MainActivity main = home();
        postController = Robolectric.buildActivity(PostActivity.class, new Intent(main, PostActivity.class).putExtra("post_id", "1")).setup();
        return postController.get();
    }

    @Test
    public void aVideoGoesFullscreenAndBackOut() {
        PostActivity post = post("[{\"video\":{\"video_url\":\"" + backend.url() + "uploads/sample.webm\"}}]");
        View toggle = Start.waitFor(() -> post.findViewById(R.id.my_fullscreen));
        // Entering fullscreen shows the fullscreen container holding one child and sets
        // FLAG_FULLSCREEN on the window.
        toggle.performClick();
        assertEquals(View.VISIBLE, post.bind.fullscreenVideoView.getVisibility());
        assertEquals(1, post.bind.fullscreenVideoView.getChildCount());
        assertTrue((post.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // A second tap leaves fullscreen, hiding the container again and showing the action bar.
        toggle.performClick();
        assertEquals(View.GONE, post.bind.fullscreenVideoView.getVisibility());
        assertEquals(View.VISIBLE, post.bind.actionbar.getVisibility());
        toggle.performClick();
        // to the background and back: back still leaves only the fullscreen
        postController.pause().resume();
        post.onBackPressed();
        assertEquals(View.GONE, post.bind.fullscreenVideoView.getVisibility());
        assertFalse(post.isFinishing());
    }

    @Test
    public void anAudioStartsAtItsSavedPositionAndKeepsIt() {
        PostActivity post = post("[{\"audio\":{\"audio_url\":\"" + backend.url() + "uploads/silence.wav\",\"title\":\"Track one\"}}]");
        // The key pairs post id 1 with block 0; the value "2" matches the 2000 ms position checked
        // right after play starts.
        new SharedPrefDAO(post).b("VoiceSeekPos1-0", "2");
        Start.waitFor(() -> post.vps.size() == 1 && post.mediaController != null);
        post.vps.get(0).binding.playpause.performClick();
        assertEquals(2000, post.mediaController.getCurrentPosition());
        // while it plays on, the position it reaches is kept
        Start.waitFor(() -> {
            Start.idle(100);
            return post.mediaController.isPlaying();
        });
        Start.idle(2500);
        // The start at 2000 ms plus the 2500 ms idled while playing leaves room above the asserted
        // 3.
        assertTrue(new SharedPrefDAO(post).j(1, 0) >= 3);
    }
}
