/*
 * Drives MainActivity's home screen through every kind of home block, then through what single
 * blocks do: opening a tapped post, opening an image in the gallery, centring a map, advancing a
 * slider by itself, seeking audio and sending a poll vote. Each test first rewrites the Backend's
 * homepage_android array through home() and only then calls Start.launch, so the blocks it sets
 * are the ones the launch receives. Views are located with find, which walks the view tree that
 * the blocks build at runtime. A new Backend is started before each test and stopped after it, and
 * its URL reaches the app through the mpapp.api_url system property.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import backend.Backend;
import ir.almelix.mpapp.Start;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;

/** The home's other blocks (PostBuilder and MainActivity's audio, video and group) from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeBlocksTest {
    /**
     * The server the app talks to during one test; setUp creates a new one for each test and
     * tearDown stops it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        // Points the app at this test's Backend; it is set before any launch, because every
        // Backend instance has its own URL.
        System.setProperty("mpapp.api_url", backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Replaces the home's blocks; {img} is the stand-in's placeholder image. */
    private JsonArray home(String blocks) {
        // The {img} token is replaced in the raw JSON text before parsing, so every image in a
        // test's blocks resolves to the Backend's uploads/placeholder.png.
        JsonArray array = JsonParser.parseString(blocks.replace("{img}", backend.url() + "uploads/placeholder.png")).getAsJsonArray();
        // Gson's add replaces the existing homepage_android member, so only these blocks are
        // served; the parsed array is returned so a test can compare its size with the rows shown.
        backend.data().getAsJsonObject("root_config").add("homepage_android", array);
        return array;
    }

    /**
     * Depth-first search that checks a view before its children, and the children in index order,
     * returning the first view of the given type whose text also matches, or null. A non-null text
     * only suits TextView types, because the match casts the view to TextView.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void everyBlockKindShowsARow() {
        // One block of each kind, in this order. Texts that the later checks expect but that are
        // not in this JSON, such as Release notes, Getting started, News and Lessons, can only
        // come from the posts and categories the Backend serves for the line and category blocks.
        JsonArray blocks = home("[{\"image_zoom\":{\"image_url\":\"{img}\"}},"
                + "{\"image_dual\":{\"slides\":[{\"image_url\":\"{img}\"},{\"image_url\":\"{img}\"}]}},"
                + "{\"image_quad\":{\"slides\":[{\"image_url\":\"{img}\"},{\"image_url\":\"{img}\"},{\"image_url\":\"{img}\"},{\"image_url\":\"{img}\"}]}},"
                + "{\"image_slider\":{\"slides\":[{\"image_url\":\"{img}\",\"title\":\"Slide one\"},{\"image_url\":\"{img}\"}]}},"
                + "{\"post_slider\":{\"type\":\"post\",\"limit\":\"2\"}},"
                + "{\"grid\":{\"items\":[{\"title\":\"Cell A\",\"icon_code\":\"mdi-home\"},{\"title\":\"Cell B\",\"image_url\":\"{img}\"}]}},"
                + "{\"text_button\":{\"text_data\":\"Read this\",\"button_data\":\"Go\",\"intent_type\":\"105\"}},"
                + "{\"text_image\":{\"text_data\":\"Beside an image\",\"image_url\":\"{img}\"}},"
                + "{\"timer\":{\"title\":\"Sale ends\",\"end_date\":\"2020-01-01\",\"finished_text\":\"Ended\"}},"
                + "{\"line_posts_byids\":{\"title\":\"Picked\",\"ids\":\"3,1\"}},"
                + "{\"line_posts_bycat\":{\"title\":\"Lessons line\",\"cat_id\":\"2\"}},"
                + "{\"line_posts_bytype\":{\"title\":\"Latest\",\"type\":\"post\"}},"
                + "{\"line_cats_bycat\":{\"title\":\"Topics\",\"cat_id\":\"0\"}},"
                + "{\"video_aparat\":{\"video_hash\":\"abc\",\"title\":\"A film\",\"image_url\":\"{img}\"}},"
                + "{\"html\":{\"html_data\":\"<i>Html</i>\"}},"
                + "{\"pollloader\":{\"id\":\"1\"}},"
                + "{\"map\":{\"lat\":\"35.7\",\"lng\":\"51.4\"}},"
                + "{\"audio\":{\"audio_url\":\"{img}\",\"title\":\"A voice\"}},"
                + "{\"video\":{\"video_url\":\"{img}\"}},"
                + "{\"group\":{\"group_col1_data\":\"[{\\\"title\\\":{\\\"title_data\\\":\\\"Left\\\"}}]\","
                + "\"group_col2_data\":\"[{\\\"title\\\":{\\\"title_data\\\":\\\"Right\\\"}}]\",\"start_col_share\":\"50\"}}]");
        MainActivity main = Start.launch(new Intent());
        // Paid lesson is not in the JSON above, so its appearance shows that data fetched from the
        // Backend has arrived; Picked is the title of the line_posts_byids block, which also has
        // to be present before the texts are read.
        assertTrue(Start.waitFor(() -> Start.visibleTexts(main.bind.main.mainMenuRoot).contains("Paid lesson")
                && Start.visibleTexts(main.bind.main.mainMenuRoot).contains("Picked")));
        List<String> texts = Start.visibleTexts(main.bind.main.mainMenuRoot);
        // The root holds one child per block plus one: 20 blocks give 21 children, so a kind that
        // added no row, or more than one, changes the count.
        assertEquals(1 + blocks.size(), main.bind.main.mainMenuRoot.getChildCount()); // after the leading spacer
        for (String text : texts) {
            // Any row containing Not Supported or Error fails the test, with that row's text as
            // the message, which names the block kind that was shown this way.
            assertFalse(text, text.contains("Not Supported") || text.contains("Error"));
        }
        // 35.7,51.4 is the map block's lat and lng joined by a comma; Ended is the timer's
        // finished_text, expected because its end_date is already past; Left and Right come from
        // the group's two column JSON strings.
        for (String text : new String[]{"Slide one", "Cell A", "Read this", "Go", "Beside an image", "Ended", "Picked",
                "Release notes", "Getting started", "Topics", "News", "Lessons", "A film", "Html", "35.7,51.4", "Left", "Right"}) {
            assertTrue(text, texts.contains(text));
        }
    }

    @Test
    public void tappingALinePostOpensThatPost() {
        // The line asks for its posts oldest first; tapping Getting started must then carry post 2
        // and the whole line as a list that also holds Release notes.
        home("[{\"line_posts_bytype\":{\"title\":\"Latest\",\"type\":\"post\",\"order_by\":\"oldest\"}}]");
        MainActivity main = Start.launch(new Intent());
        TextView title = Start.waitFor(() -> find(main.bind.main.mainMenuRoot, TextView.class, "Getting started"));
        View card = title;
        // Climbs from the title to the nearest ancestor with a click listener, because the
        // listener sits on a container and not on the text; some ancestor must be clickable, or
        // the climb fails at the top of the tree.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // Robolectric records started activities instead of running them, and
        // getNextStartedActivity hands back the earliest one not yet read.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("ir.almelix.mpapp.activities.PostActivity", opened.getComponent().getClassName());
        // post_id travels as a String extra, and list_array carries the line's posts as JSON text,
        // the same form the next-post test in PostActivityTest passes.
        assertEquals("2", opened.getStringExtra("post_id"));
        assertTrue(opened.getStringExtra("list_array").contains("Release notes"));
    }

    @Test
    public void tappingAnImageZoomOpensItInTheGallery() {
        String url = backend.url() + "uploads/placeholder.png";
        home("[{\"image_zoom\":{\"image_url\":\"{img}\"}}]");
        MainActivity main = Start.launch(new Intent());
        // With image_zoom as the only block, the first CardView found is taken to be its card.
        find(main.bind.main.mainMenuRoot, CardView.class, null).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryShowActivity.class.getName(), opened.getComponent().getClassName());
        // The gallery receives its images as a serializable list under data, so one zoom image
        // gives a one-element list holding that URL.
        assertEquals(Arrays.asList(url), opened.getSerializableExtra("data"));
    }

    @Test
    public void aMapBlockIsCentredOnItsPoint() {
        // The coordinates arrive as strings, and the negative lng has to come out as -7.9021.
        home("[{\"map\":{\"lat\":\"43.6532\",\"lng\":\"-7.9021\"}}]");
        MainActivity main = Start.launch(new Intent());
        MapView map = Start.waitFor(() -> find(main.bind.main.mainMenuRoot, MapView.class, null));
        // The centre is read only after the zoom level equals 16.0 exactly; no other zoom ends the
        // wait.
        Start.waitFor(() -> map.getZoomLevelDouble() == 16.0);
        // A tolerance of 0.001 degrees applies on each axis.
        assertEquals(43.6532, map.getMapCenter().getLatitude(), 0.001);
        assertEquals(-7.9021, map.getMapCenter().getLongitude(), 0.001);
    }

    @Test
    public void theSliderMovesOnByItself() {
        home("[{\"image_slider\":{\"slides\":[{\"image_url\":\"{img}\"},{\"image_url\":\"{img}\"},{\"image_url\":\"{img}\"}]}}]");
        MainActivity main = Start.launch(new Intent());
        // The pager is looked up without waiting, so the slider block must already be built when
        // the launch returns.
        ViewPager2 pager = find(main.bind.main.mainMenuRoot, ViewPager2.class, null);
        assertEquals(0, pager.getCurrentItem());
        // After 3500 ms of idling with no input, the slider must have moved exactly one slide,
        // from index 0 to 1; with three slides the move cannot wrap back to 0.
        Start.idle(3500);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void anAudioBlockPlaysAndKeepsItsSeek() {
        // A real audio file is served here, because the test needs the player to report a seekable
        // item.
        home("[{\"audio\":{\"audio_url\":\"" + backend.url() + "uploads/silence.wav\",\"title\":\"A voice\"}}]");
        MainActivity main = Start.launch(new Intent());
        // main.audios and main.vps are indexed by audio block, so index 0 is this test's only
        // audio block; play is tapped only once its player reports a seekable item.
        Start.waitFor(() -> main.audios.get(0).isCurrentMediaItemSeekable());
        main.vps.get(0).binding.playpause.performClick();
        // The play tap must set playWhenReady on the block's player.
        assertTrue(main.audios.get(0).getPlayWhenReady());
        // the length of the voice, as the seek tick sets it once the player knows it
        main.vps.get(0).binding.voiceseek.setMax(100);
        // Seek progress is read in seconds: progress 2 must move the player to 2000 ms, as the
        // assertion below checks.
        main.vps.get(0).binding.voiceseek.setProgress(2);
        // The block's listener is driven through onStopTrackingTouch, the call that ends a drag,
        // because a setProgress call made in code reports fromUser as false.
        shadowOf(main.vps.get(0).binding.voiceseek).getOnSeekBarChangeListener().onStopTrackingTouch(main.vps.get(0).binding.voiceseek);
        assertEquals(2000, main.audios.get(0).getCurrentPosition());
    }

    @Test
    public void aPollIsShownAndAVoteReachesTheServer() {
        home("[{\"pollloader\":{\"id\":\"1\"}}]");
        MainActivity main = Start.launch(new Intent());
        // Yes is an option of poll 1 as the Backend serves it, and the poll's question is checked
        // next to it.
        TextView yes = Start.waitFor(() -> find(main.bind.main.mainMenuRoot, TextView.class, "Yes"));
        assertTrue(Start.visibleTexts(main.bind.main.mainMenuRoot).contains("Do you like the app?"));
        View card = yes;
        // Same climb to the clickable ancestor as in the line-post test; here it finds the
        // option's click target.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // A guest votes as the device: without a device id the stand-in refuses the vote.
        assertTrue(Start.waitFor(() -> backend.log().toString().contains("no user or device")));
        // Writing ANDROID_ID into the secure settings gives the app a device id, so the second tap
        // can be recorded as the guest's vote.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        card.performClick();
        // One vote for Yes out of one vote in total gives 100%, shown with two spaces between the
        // option and its share.
        assertTrue(Start.waitFor(() -> Start.visibleTexts(main.bind.main.mainMenuRoot).contains("Yes  100%")));
        // The Backend's own data must show exactly one vote on the first option, so the refused
        // first tap was not counted.
        assertEquals(1, backend.data().getAsJsonArray("polls").get(0).getAsJsonObject()
                .getAsJsonArray("options").get(0).getAsJsonObject().get("votes").getAsInt());
    }
}
