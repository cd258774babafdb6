/*
 * Opens PostActivity with a post_id Intent after launching the app, and checks what the screen
 * does with the posts the Backend serves: the body, the cached copy shown offline, the password,
 * subscription, ad and quiz gates, likes, find-in-page, text size, favourites, the cart, moving to
 * the next post and audio playback. Tests shape a post by editing the Backend's posts array before
 * opening it; post(i) counts from zero, and the tests pair post(0), post(1) and post(2) with post
 * ids 1, 2 and 3. home() sets the network online and binds BackgroundMusicService in-process so
 * that the screen gets a media controller, and tearDown destroys that service before stopping the
 * Backend.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.media3.session.MediaSessionService;

import backend.Backend;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.CartItem;
import ir.tapsell.plus.OfflineDAO;
import jniencrypt.JNIEncrypt;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import ir.almelix.mpapp.services.BackgroundMusicService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The post screen opened the way the app opens it (an Intent with post_id), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {
    private Backend backend;
    /**
     * Set by home(); it stays null in a test that never reaches home().
     */
    private ServiceController<BackgroundMusicService> service;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
    }

    @After
    public void tearDown() {
        // The service is destroyed before the Backend stops; it is skipped when home() was never
        // reached.
        if (service != null) {
            service.destroy();
        }
        backend.stop();
    }

    /** The device's network: with internet or without. */
    private static void network(Context context, boolean internet) {
        // Replaces the capabilities of the active network; with internet false the set stays
        // empty, so the device has a network without internet.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The app started to its home, online, with the audio service to bind to. */
    private MainActivity home() {
        MainActivity main = Start.launch(new Intent());
        network(main, true);
        // the session service binds in-process, as the system would bind it
        service = Robolectric.buildService(BackgroundMusicService.class).create();
        // Bind requests from the app for BackgroundMusicService receive the binder that the
        // created service returns for the media session interface.
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, BackgroundMusicService.class),
                service.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        return main;
    }

    /** The post opened from the home as a home block opens it. */
    private PostActivity open(String postId) {
        MainActivity main = home();
        Intent intent = new Intent(main, PostActivity.class).putExtra("post_id", postId);
        return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
    }

    private static List<String> body(PostActivity post) {
        return Start.visibleTexts(post.bind.postContainer);
    }

    @Test
    public void aPostOpenedFromTheHomeShowsItsBody() {
        PostActivity post = open("1");
        // The body text comes from post 1 as the Backend serves it.
        assertTrue(Start.waitFor(() -> body(post).contains("The text of the post \"Hello world\".")));
        assertEquals("Hello world", post.bind.actionbarTitle.getText().toString());
    }

    private JsonObject post(int index) {
        return backend.data().getAsJsonArray("posts").get(index).getAsJsonObject();
    }

    @Test
    public void offlineThePostShowsTheCachedCopy() {
        PostActivity online = open("1");
        Start.waitFor(() -> body(online).contains("Hello world"));
        // The network goes off after the online copy has loaded; a second screen built from the
        // same Intent must then show the body from the stored copy.
        network(online, false);
        PostActivity offline = Robolectric.buildActivity(PostActivity.class, online.getIntent()).setup().get();
        assertTrue(Start.waitFor(() -> body(offline).contains("The text of the post \"Hello world\".")));
    }

    @Test
    public void aPasswordPostOpensOnlyWithTheRightPassword() throws Exception {
        // The post's password is set in the form JNIEncrypt.aesEncode gives for the word secret.
        post(1).addProperty("password_protected", JNIEncrypt.aesEncode(null, null, "secret"));
        PostActivity post = open("2");
        Start.waitFor(() -> post.bind.passwordView.getVisibility() == View.VISIBLE);
        post.bind.passwordLayoutPasswordEt.setText("wrong");
        post.bind.passwordLayoutSubmitCard.performClick();
        // A wrong password gets a second to take effect, and the body must still be missing.
        Start.idle(1000);
        assertFalse(body(post).contains("Getting started"));
        post.bind.passwordLayoutPasswordEt.setText("secret");
        post.bind.passwordLayoutSubmitCard.performClick();
        assertTrue(Start.waitFor(() -> body(post).contains("Getting started")));
        assertEquals(View.GONE, post.bind.passwordView.getVisibility());
    }

    @Test
    public void aSubscriptionPostShowsTheWallToAUserWithoutIt() {
        // subscribe_ids is a JSON array held in a string; with plan 1 alone, the wall must list
        // Monthly and hide the body.
        post(2).addProperty("subscribe_ids", "[\"1\"]");
        PostActivity post = open("3");
        Start.waitFor(() -> post.bind.subscribeView.getVisibility() == View.VISIBLE);
        assertTrue(Start.visibleTexts(post.bind.subscribeLayoutSubsRoot).contains("Monthly"));
        assertFalse(body(post).contains("Release notes"));
    }

    @Test
    public void ofTwoPlansTheChosenOneOpensTheGatewayForIt() {
        // A second active plan is added, so choosing a plan goes through a dialog; the row clicked
        // is the child at Yearly's index among the list's visible texts, which only lines up while
        // each row shows one text.
        backend.data().getAsJsonObject("root_config").getAsJsonArray("subscribes").add(JsonParser.parseString(
                "{\"id\":2,\"name\":\"Yearly\",\"active\":1,\"icon_code\":\"mdi_star\",\"icon_color\":\"#FFC107\",\"days\":365,\"price\":200000}"));
        post(2).addProperty("subscribe_ids", "[\"1\",\"2\"]");
        PostActivity post = open("3");
        Start.waitFor(() -> post.bind.subscribeView.getVisibility() == View.VISIBLE);
        post.bind.subscribeLayoutSubsRoot.getChildAt(0).findViewById(R.id.card).performClick();
        ViewGroup plans = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        Start.waitFor(() -> Start.visibleTexts(plans).contains("Yearly"));
        plans.getChildAt(Start.visibleTexts(plans).indexOf("Yearly")).performClick();
        // The gateway is started for a result, and its Intent must carry the subscribe purchase
        // type and the chosen plan's id 2.
        Intent gateway = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals("subscribe", gateway.getStringExtra("purchase_type"));
        assertEquals("2", gateway.getStringExtra("type_id"));
    }

    @Test
    public void afterAPaidPlanTheSamePostScreenShowsTheBody() {
        // The user logs in first, so the purchase belongs to a user.
        login();
        post(2).addProperty("subscribe_ids", "[\"1\"]");
        // The controller is kept so that its activity can later receive the gateway's result.
        ActivityController<PostActivity> screen = Robolectric.buildActivity(PostActivity.class,
                new Intent(home(), PostActivity.class).putExtra("post_id", "3")).setup();
        Start.waitFor(() -> screen.get().bind.subscribeView.getVisibility() == View.VISIBLE);
        screen.get().bind.subscribeLayoutBuyLayout.performClick();
        Intent pay = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        ActivityController<GatewayActivity> gateway = Robolectric.buildActivity(GatewayActivity.class, pay).setup();
        Start.waitFor(() -> gateway.get().purchaseId != 0);
        // Pays through the second gateway row, then waits for cardStarted before the purchase is
        // marked paid.
        gateway.get().bind.gatewaysRoot.getChildAt(1).findViewById(R.id.pay_btn).performClick();
        Start.waitFor(() -> gateway.get().cardStarted);
        backend.markPaid(gateway.get().purchaseId);
        gateway.pause().resume();   // back from the bank's page
        Start.waitFor(gateway.get()::isFinishing);
        // The gateway's result code is handed to the post screen by hand, because the two
        // activities are built apart.
        shadowOf(screen.get()).receiveResult(pay, shadowOf(gateway.get()).getResultCode(), null);
        assertTrue(Start.waitFor(() -> body(screen.get()).contains("The text of the post \"Release notes\".")));
    }

    @Test
    public void likeThenUnlikeChangesTheCount() {
        PostActivity post = open("1");
        Start.waitFor(() -> body(post).contains("Hello world"));
        post.bind.likesLayout.performClick();
        // The counts imply post 1 starts with 3 likes: a like makes 4, and the second tap brings
        // it back to 3.
        assertTrue(Start.waitFor(() -> post(0).get("like_counter").getAsInt() == 4));
        assertEquals("4", post.bind.likesTv.getText().toString());
        post.bind.likesLayout.performClick();
        assertTrue(Start.waitFor(() -> post(0).get("like_counter").getAsInt() == 3));
    }

    @Test
    public void findInPageCountsTheMatchesAndWraps() {
        PostActivity post = open("1");
        Start.waitFor(() -> body(post).contains("Hello world"));
        post.bind.findInPageEt.setText("Hello");
        // The search gets a second of idle time before counting, and two matches of Hello are
        // expected, shown as 1/2.
        Start.idle(1000);
        assertTrue(Start.waitFor(() -> post.bind.findInPageResult.getText().toString().equals("1/2")));
        // Down moves from 1/2 to 2/2 and then wraps to 1/2; Up from 1/2 wraps to 2/2.
        post.bind.findInPageDown.performClick();
        assertEquals("2/2", post.bind.findInPageResult.getText().toString());
        post.bind.findInPageDown.performClick();
        assertEquals("1/2", post.bind.findInPageResult.getText().toString());
        post.bind.findInPageUp.performClick();
        assertEquals("2/2", post.bind.findInPageResult.getText().toString());
    }

    @Test
    public void aTextSizeChosenInTheQuickMenuShowsOnThePostAfterApply() {
        MainActivity main = home();
        ActivityController<PostActivity> screen = Robolectric.buildActivity(PostActivity.class,
                new Intent(main, PostActivity.class).putExtra("post_id", "1")).setup();
        PostActivity post = screen.get();
        Start.waitFor(() -> body(post).contains("Hello world"));
        // The action-bar icon opens the quick menu kept in post.dialog, and seek progress 8 there
        // must give a text size of 20 sp.
        post.bind.actionbarIcon.performClick();
        ((SeekBar) post.dialog.findViewById(R.id.m_seek)).setProgress(8);
        post.dialog.findViewById(R.id.save_settings_card).performClick();
        Start.idle(500);
        // Applying the setting rebuilds the screen, so the wait holds until the controller's
        // activity is a different instance from post.
        PostActivity again = Start.waitFor(() -> screen.get() != post ? screen.get() : null);
        TextView text = Start.waitFor(() -> find(again.bind.postContainer, "The text of the post \"Hello world\"."));
        // Dividing the size in pixels by scaledDensity turns it back into sp.
        assertEquals(20f, text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    /** The text view that shows text. */
    private static TextView find(View view, String text) {
        // Depth-first search for the first TextView whose whole text equals text; null when none
        // matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void login() {
        // Uses the application context, so a user can be logged in before any activity exists.
        Context context = RuntimeEnvironment.getApplication();
        String id = backend.addUser("Sara", "09120000000", "sara@example.com", "secret1");
        backend.openSession(id, AppUtil.getDeviceId(context), AppUtil.getDeviceName());
        // Stores the user id on the device through OfflineDAO, to match the session just opened
        // for this device's id and name.
        new OfflineDAO(context).setUserId(id);
    }

    /** The post opened by a logged-in user and added to the favourites from its menu. */
    private void favourite(String postId, String shown) {
        login();
        PostActivity post = open(postId);
        Start.waitFor(() -> body(post).contains(shown));
        post.bind.actionbarIcon.performClick();
        post.dialog.findViewById(R.id.m_add_to_fav).performClick();
        // getIsUserFav must reach 1 once the add has been made.
        assertTrue(Start.waitFor(() -> post.post.getIsUserFav() == 1));
    }

    @Test
    public void addToFavouritesReachesTheServer() {
        favourite("1", "Hello world");
        assertTrue(backend.log().stream().anyMatch(line -> line.contains("add_post_to_fav")));
    }

    @Test
    public void aProductAddedToFavouritesShowsAmongTheProductsOnly() {
        // Post 6 shows Add to cart; once added to the favourites, it must appear in the products
        // list and not in the posts list.
        favourite("6", "Add to cart");
        FavoriteActivity products = Robolectric.buildActivity(FavoriteActivity.class, new Intent().putExtra("for_products", true)).setup().get();
        assertTrue(Start.waitFor(() -> Start.visibleTexts(products.bind.recyclerview).contains("Sample product")));
        FavoriteActivity posts = Robolectric.buildActivity(FavoriteActivity.class, new Intent()).setup().get();
        // Without for_products, the favourites screen lists posts and must show its empty view.
        assertTrue(Start.waitFor(() -> posts.bind.nothingFoundView.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aProductsButtonPutsItInTheCart() {
        PostActivity post = open("6");
        Start.waitFor(() -> body(post).contains("Add to cart"));
        // The click goes to the R.id.card view that holds the Add to cart text.
        card(post.bind.postContainer, "Add to cart").performClick();
        // The cart is read from local storage: one item, with the post's id 6.
        List<CartItem> cart = new OfflineDAO(post).getCartItems();
        assertEquals(1, cart.size());
        assertEquals(6, cart.get(0).getId());
    }

    /** The card of a block that shows the given text. */
    private static View card(View view, String text) {
        // Returns the first R.id.card view whose visible texts include text, checking a view
        // before its children.
        if (view.getId() == R.id.card && Start.visibleTexts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = card(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void nextOpensTheNeighbourInTheList() {
        MainActivity main = home();
        String list = "[{\"id\":1,\"title\":\"Hello world\"},{\"id\":2,\"title\":\"Getting started\"},{\"id\":3,\"title\":\"Release notes\"}]";
        // from_list and list_array give the screen its neighbours; post 2 is the middle of three
        // posts, so next is post 3, Release notes.
        Intent intent = new Intent(main, PostActivity.class).putExtra("post_id", "2").putExtra("from_list", true).putExtra("list_array", list);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        Start.waitFor(() -> body(post).contains("Getting started"));
        assertEquals("Release notes", post.bind.nextPostTitle.getText().toString());
        post.bind.nextl.performClick();
        Intent next = shadowOf(post).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("post_id"));
        // Going to the next post finishes the current screen.
        assertTrue(post.isFinishing());
    }

    @Test
    public void anAudioPostPlaysThroughTheServiceAndChangesSpeed() {
        // The post's data becomes a single audio block, so vps should hold one player row.
        post(0).add("data", JsonParser.parseString("[{\"audio\":{\"audio_url\":\"http://127.0.0.1/track.mp3\",\"title\":\"Track one\"}}]"));
        PostActivity post = open("1");
        // The play tap waits for both the row and the controller connected to the bound service.
        Start.waitFor(() -> post.vps.size() == 1 && post.mediaController != null);
        post.vps.get(0).binding.playpause.performClick();
        assertTrue(Start.waitFor(() -> post.mediaController.getMediaItemCount() == 1));
        assertEquals("http://127.0.0.1/track.mp3", post.mediaController.getCurrentMediaItem().localConfiguration.uri.toString());
        post.bind.voiceSpeedChanger.performClick();
        // One tap must show 1.5x and set the controller's playback speed to 1.5.
        assertEquals("1.5x", post.bind.voiceSpeedChanger.getText().toString());
        assertTrue(Start.waitFor(() -> post.mediaController.getPlaybackParameters().speed == 1.5f));
    }

    /** A button of the ad stand-in's placeholder, once the ad shows. */
    private static View adButton(String tag) {
        // Takes the newest dialog only while it is showing, and looks for the tagged view in its
        // decor view; null keeps the wait going.
        return Start.waitFor(() -> {
            Dialog ad = ShadowDialog.getLatestDialog();
            return ad == null || !ad.isShowing() ? null : ad.getWindow().getDecorView().findViewWithTag(tag);
        });
    }

    @Test
    public void aRewardedAdPostOpensOnlyWhenTheAdIsWatched() {
        post(1).addProperty("openwith_rewarded_ad", 1);
        PostActivity post = open("2");
        // The first dialog is the prompt shown before the rewarded ad, and its ok button opens the
        // ad.
        Start.waitFor(() -> ShadowDialog.getLatestDialog()).findViewById(R.id.ok_btn).performClick();
        // Closing the ad before it has been watched must keep the body hidden and show the
        // please-watch view.
        adButton("ad_close").performClick();
        Start.idle(1000);
        assertFalse(body(post).contains("Getting started"));
        assertEquals(View.VISIBLE, post.bind.pleaseWatchFullAdView.getVisibility());
        post.bind.pleaseWatchFullAdButton.performClick();
        adButton("ad_watched").performClick();
        assertTrue(Start.waitFor(() -> body(post).contains("Getting started")));
        assertEquals(View.GONE, post.bind.pleaseWatchFullAdView.getVisibility());
        // a subscribers' post offers the same ad on its wall, and the watched ad lifts the wall
        post(1).addProperty("subscribe_ids", "[\"1\"]");
        // Rebuilt from the same Intent, so the post data is loaded again with the wall added.
        PostActivity walled = Robolectric.buildActivity(PostActivity.class, post.getIntent()).setup().get();
        Start.waitFor(() -> walled.bind.subscribeView.getVisibility() == View.VISIBLE);
        walled.bind.subscribeLayoutWatchAd.performClick();
        adButton("ad_watched").performClick();
        assertTrue(Start.waitFor(() -> body(walled).contains("Getting started")));
        assertEquals(View.GONE, walled.bind.subscribeView.getVisibility());
    }

    @Test
    public void anInterstitialAdPostOpensWhenTheAdIsClosed() {
        // This gate only needs the ad closed, unlike the rewarded gate, which needs the ad
        // watched.
        post(1).addProperty("open_with_interstitial_ad", 1);
        PostActivity post = open("2");
        adButton("ad_close").performClick();
        assertTrue(Start.waitFor(() -> body(post).contains("Getting started")));
    }

    @Test
    public void aBannerRequestFillsTheAdContainer() {
        PostActivity post = open("1");
        // The banner request must put the text Ad banner-zone inside adContainer.
        assertTrue(Start.waitFor(() -> Start.visibleTexts(post.bind.adContainer).contains("Ad banner-zone")));
    }

    @Test
    public void aQuizDependentPostOpensOnlyAfterTheQuizIsPassed() {
        login();
        // Makes post 2 depend on quiz 1 for the logged-in user.
        post(1).addProperty("depend_on_quiz", 1);
        post(1).addProperty("depended_quiz_id", 1);
        PostActivity post = open("2");
        // Among all dialogs shown, picks the one offering the quiz by its Goto depended quiz text.
        Dialog ask = Start.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> Start.visibleTexts(d.getWindow().getDecorView()).contains("Goto depended quiz")).findFirst().orElse(null));
        assertFalse(body(post).contains("Getting started"));
        ask.findViewById(R.id.ok_btn_text).performClick();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        // Fills in the answers through QuizActivityTest's helper, the answers this test relies on
        // to pass quiz 1.
        QuizActivityTest.answer(quiz, 2, 1, 3, 1);
        quiz.findViewById(R.id.submit_card).performClick();
        QuizActivityTest.results(quiz);
        // A quiz_attempts entry in the Backend's data marks the submitted attempt; a screen
        // rebuilt after that must show the body.
        Start.waitFor(() -> backend.data().has("quiz_attempts"));
        PostActivity again = Robolectric.buildActivity(PostActivity.class, post.getIntent()).setup().get();
        assertTrue(Start.waitFor(() -> body(again).contains("Getting started")));
    }
}
