/*
 * Robolectric tests that drive the browsing screens against a fresh backend, whose address goes
 * into the mpapp.api_url system property before any screen is launched. Each test builds
 * activities directly, often from the intent an earlier screen queued on its shadow, then polls
 * the visible texts with Start.waitFor until the network-fed content appears. login registers a
 * user, opens a session for this device's id and name, and stores the id offline, so it must run
 * before screens that need a signed-in user. texts and clickText work on the real view tree, so
 * the checks follow what a user would see and tap.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;


import backend.Backend;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SharedPrefDAO;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Browsing screens (categories, search, favourites, intro, gallery, referral) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private Backend backend;
    /**
     * Robolectric's application context; login uses it for the device id and the offline store
     * before any activity exists.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A new backend is started for each test, so users, sessions and data edited in one test
        // do not carry into the next. The url is set before anything is launched.
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
    }

    @After
    public void tearDown() {
        // Pairs with setUp: every test stops the backend it started.
        backend.stop();
    }

    /**
     * The session is opened with the same device id and name that AppUtil reports, and the user id
     * is stored offline. Returns the backend id so tests can seed more data for this user.
     */
    private String login() {
        String id = backend.addUser("Sara", "09120000001", "sara@example.com", "secret1");
        backend.openSession(id, AppUtil.getDeviceId(ctx), AppUtil.getDeviceName());
        new OfflineDAO(ctx).setUserId(id);
        return id;
    }

    private static List<String> texts(android.app.Activity a) {
        // Gathers the strings shown anywhere under the decor view, so a check covers the whole
        // window rather than one widget.
        return Start.visibleTexts(a.getWindow().getDecorView());
    }

    @Test
    public void categoryOpenedFromHomeShowsChildrenAndPostsAndBackGoesUp() {
        MainActivity main = Start.launch(new Intent());
        // Action "100" with value "2" goes through the same handler the home screen uses. The
        // handler only queues an intent on main, which is read next and built into a real
        // activity.
        new PostActionHandler(main.getWindow().getDecorView(), main, new OfflineDAO(main).getRootConfig(), new OfflineDAO(main)).handleAction("100", "2");
        Intent open = shadowOf(main).getNextStartedActivity();
        CategoriesActivity cats = Robolectric.buildActivity(CategoriesActivity.class, open).setup().get();
        // Waits for the network-fed list of category 2 before checking its entries and the action
        // bar title.
        Start.waitFor(() -> texts(cats).contains("Paid lesson"));
        assertTrue(texts(cats).contains("First steps"));
        assertEquals("Lessons", cats.bind.actionbarTitle.getText().toString());
        // the shipped action bar is not light, so its title is white
        assertEquals(android.graphics.Color.WHITE, cats.bind.actionbarTitle.getCurrentTextColor());
        // Opening a child replaces the list and title inside the same activity. That is why the
        // first back press returns to "Lessons" and only the second one finishes.
        clickText(cats.getWindow().getDecorView(), "First steps");
        Start.waitFor(() -> texts(cats).contains("Getting started"));
        assertEquals("First steps", cats.bind.actionbarTitle.getText().toString());
        cats.onBackPressed();
        // Gives the parent list time to reload before its title and entries are checked.
        Start.idle(500);
        assertEquals("Lessons", cats.bind.actionbarTitle.getText().toString());
        assertTrue(texts(cats).contains("Paid lesson"));
        cats.onBackPressed();
        assertTrue(cats.isFinishing());
    }

    /** Taps the clickable view around the text, as a finger on it would. */
    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            // Climbs from the matching label to the nearest ancestor that has a click listener,
            // because rows often handle clicks on their container rather than on the text.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        // Depth-first search over the children in order. The first match that clicks ends the
        // search, so when a text appears twice only the earlier one is clicked.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False when no text matches, or when a match has no clickable ancestor.
        return false;
    }

    /**
     * titles true submits with the go button. False submits with the search-in-contents button,
     * which also matches post bodies.
     */
    private static void search(SearchActivity s, String text, boolean titles) {
        s.bind.searchEt.setText(text);
        if (!titles) {
            s.bind.searchInContents.performClick();
        } else {
            s.bind.go.performClick();
        }
    }

    @Test
    public void searchRefusesTwoCharactersAndFindsByTitleAndByBody() {
        Start.launch(new Intent());
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        AppText t = new OfflineDAO(s).getRootConfig().getAppText();
        // The go button gets its listener only after the screen has loaded, so searching before
        // that would do nothing.
        Start.waitFor(() -> s.bind.go.hasOnClickListeners());
        // With two characters a notice asks for at least three, and searchInProgress stays false
        // because no search starts.
        search(s, "le", true);
        Start.idle(300);
        assertTrue(texts(s).contains(t.getEnterAtLeast3Chars()));
        assertFalse(s.searchInProgress);
        search(s, "less", true);
        Start.waitFor(() -> texts(s).contains("Paid lesson"));
        assertTrue(texts(s).contains("Lessons"));
        // "text of" appears only in a post body. A title search shows the nothing-found view,
        // while a contents search finds "Hello world" and not the category.
        search(s, "text of", true);
        Start.waitFor(() -> s.bind.nothingFoundText.isShown());
        search(s, "text of", false);
        Start.waitFor(() -> texts(s).contains("Hello world"));
        assertFalse(texts(s).contains("Lessons"));
    }

    @Test
    public void aFavouriteAddedShowsInFavourites() {
        String id = login();
        MainActivity main = Start.launch(new Intent());
        // The TaskListener does nothing because the test polls apiService instead. addPostToFav is
        // called only once apiService is set.
        OnlineDAO dao = new OnlineDAO(new OfflineDAO(main).getRootConfig().getAppText(), new OfflineDAO(main).getRootConfig().getAppConfig(), main, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String er) {
            }
        });
        Start.waitFor(() -> dao.apiService != null);
        // A one-element array lets the anonymous listener set a flag that the polling lambda can
        // read.
        boolean[] added = {false};
        // Adds post 3 for the logged-in user. The favourites screen must then show "Release notes"
        // and must not show "Hello world".
        dao.addPostToFav(id, "post", "3", new OnlineDAO.BasicResponseListener() {
            @Override
            public void onError2(SimpleError e) {
            }

            @Override
            public void onSuccess(Bs5Response r) {
                added[0] = true;
            }
        });
        Start.waitFor(() -> added[0]);
        FavoriteActivity f = Robolectric.buildActivity(FavoriteActivity.class, new Intent()).setup().get();
        Start.waitFor(() -> texts(f).contains("Release notes"));
        assertFalse(texts(f).contains("Hello world"));
    }

    private static Intent startedIntro(MainActivity main) {
        // Each read removes an intent from main's queue. Intents for other screens are skipped
        // until one targets IntroActivity. Returns null once the queue is empty.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            if (next.getComponent() != null && IntroActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void introShowsOnce() {
        // Edits the backend's root config before the launch, turning the intro on with two slides,
        // so the first launch receives them.
        JsonObject root = backend.data().getAsJsonObject("root_config");
        root.getAsJsonObject("app_config").addProperty("app_intro_active", "1");
        root.add("intro_items", JsonParser.parseString("[{\"title\":\"Welcome aboard\",\"desc\":\"One\"},{\"title\":\"Second slide\",\"desc\":\"Two\"}]"));
        MainActivity main = Start.launch(new Intent());
        Intent intro = startedIntro(main);
        assertTrue(intro != null);
        IntroActivity i = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        Start.waitFor(() -> texts(i).contains("Welcome aboard"));
        // Once the intro is shown, the IsUserWatchedIntro preference holds "1". A second launch
        // then queues no intro.
        assertEquals("1", new SharedPrefDAO(i).a("IsUserWatchedIntro"));
        MainActivity again = Start.launch(new Intent());
        assertTrue(startedIntro(again) == null);
    }

    @Test
    public void galleryOpensAtTheGivenPosition() {
        Start.launch(new Intent());
        // The urls are only counted and paged here; whether their images load is not checked.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png", "http://127.0.0.1:1/c.png"));
        GalleryShowActivity g = Robolectric.buildActivity(GalleryShowActivity.class,
                new Intent().putExtra("data", urls).putExtra("pos", 2)).setup().get();
        // pos 2 selects the third of three pages, which is the last valid index.
        assertEquals(2, g.bind.pager.getCurrentItem());
        assertEquals(3, g.bind.pager.getAdapter().getCount());
    }

    @Test
    public void referralShowsTheCodeAndTheCounts() {
        String id = login();
        String friend = backend.addUser("Reza", "09120000002", "reza@example.com", "secret2");
        // Marking the second user as invited by the first should give the referral screen an
        // invited count of 1.
        backend.user(friend).invitedBy = id;
        Start.launch(new Intent());
        ReferralActivity r = Robolectric.buildActivity(ReferralActivity.class, new Intent()).setup().get();
        Start.waitFor(() -> r.bind.referralRoot.getVisibility() == View.VISIBLE);
        // The code shown is the user id with an "R" in front, so id 5 would show "R5".
        assertEquals("R" + id, r.bind.referralCode.getText().toString());
        assertTrue(r.bind.invitedCount.getText().toString().contains("1"));
    }
}
