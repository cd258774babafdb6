/*
 * Launches the main screen from an empty Intent and checks what it builds from the Backend's
 * root_config: the home blocks, a refresh after the server data changes, the subscription count
 * bubble, drawer and bottom-bar navigation, night mode, the forced-update dialog, and the splash
 * screen's error when no server answers. A test that needs special settings changes app_config or
 * homepage_android in the Backend's data before the launch that should see them. Each test gets
 * its own Backend, which is stopped afterwards.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import backend.Backend;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.tapsell.plus.OfflineDAO;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The app started from its launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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

    /**
     * Returns a live reference into the Backend's data, so properties added through it change what
     * the next launch receives.
     */
    private JsonObject appConfig() {
        return backend.data().getAsJsonObject("root_config").getAsJsonObject("app_config");
    }

    private static List<String> homeTexts(MainActivity main) {
        return Start.visibleTexts(main.bind.main.mainMenuRoot);
    }

    @Test
    public void startShowsTheHomeBlocksButNotAHiddenOne() {
        // The home served by default holds a block with the text Shown to members only, and this
        // launch must not show it.
        List<String> texts = homeTexts(Start.launch(new Intent()));
        assertTrue(texts.contains("Welcome"));
        assertTrue(texts.contains("This is the home page that the backend stand-in serves."));
        assertTrue(texts.contains("Monthly"));
        assertFalse(texts.contains("Shown to members only"));
    }

    @Test
    public void pullToRefreshShowsABlockTheServerGained() {
        MainActivity main = Start.launch(new Intent());
        JsonObject root = backend.data().getAsJsonObject("root_config");
        // The block is added after the first launch, so its title can only appear through the
        // refresh below.
        root.getAsJsonArray("homepage_android").add(JsonParser.parseString("{\"title\":{\"title_data\":\"Fresh news\"}}"));
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network is given the internet capability before onRefresh is called directly,
        // in place of a swipe on the list.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        new RefreshListener(main).onRefresh();
        assertTrue(Start.waitFor(() -> homeTexts(main).contains("Fresh news")));
    }

    @Test
    public void theSubscriptionIconCountsTheUsersTwoPlans() {
        // Sets the action-bar option icon to intent type 104, the setting under which this test
        // expects the bubble to show the plan count.
        appConfig().addProperty("action_bar_option_icon_code", "mdi_star");
        appConfig().addProperty("action_bar_option_intent_type", "104");
        MainActivity first = Start.launch(new Intent());
        // The user and its session are created after the first launch, because AppUtil.getDeviceId
        // needs a context and the launched activity supplies it.
        String userId = backend.addUser("Sara", "09120000000", "sara@example.com", "secret1");
        backend.openSession(userId, AppUtil.getDeviceId(first), AppUtil.getDeviceName());
        new OfflineDAO(first).setUserId(userId);
        // Buys plan 1 twice, and each purchase is marked paid as soon as its gateway holds a
        // purchase id; the next launch must then show 2.
        for (int i = 0; i < 2; i++) {
            GatewayActivity gateway = Robolectric.buildActivity(GatewayActivity.class, new Intent(first, GatewayActivity.class)
                    .putExtra("purchase_type", "subscribe").putExtra("type_id", "1")).setup().get();
            // purchaseId stays 0 until the gateway has it, and mapping 0 to null keeps the wait
            // going.
            backend.markPaid(Start.waitFor(() -> gateway.purchaseId != 0 ? gateway.purchaseId : null));
        }
        // Drains every start recorded for the first main screen, so that screen's leftover starts
        // cannot be mistaken for anything started later.
        while (shadowOf(first).getNextStartedActivity() != null) {
            // what the first start asked for is not the second start's screen
        }
        MainActivity main = Start.launch(new Intent());
        // The bubble must be visible and read 2, one for each paid plan.
        assertEquals("2", Start.waitFor(() -> main.bind.main.bubble.getVisibility() == View.VISIBLE ? main.bind.main.bubble.getText().toString() : null));
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        MainActivity main = Start.launch(new Intent());
        ViewGroup items = main.bind.drawer.navItemsHolder;
        for (int i = 0; i < items.getChildCount(); i++) {
            // Rows are matched by their visible text, and the click goes to the row's
            // nav_row_click child, the view that holds the listener.
            if (Start.visibleTexts(items.getChildAt(i)).contains("Contact us")) {
                items.getChildAt(i).findViewById(R.id.nav_row_click).performClick();
            }
        }
        Intent contact = Start.nextScreen(main);
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        // b2Layout in the bottom bar must open search.
        main.bind.main.b2Layout.performClick();
        Intent search = Start.nextScreen(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void drawerSwitchTurnsNightModeOn() {
        // The splash is switched on, so the screen rebuilt below has to handle the splash setting
        // as well.
        appConfig().addProperty("splash_active", "1");
        MainActivity main = Start.launch(new Intent());
        assertFalse(main.isDark);
        main.bind.drawer.nightSwitcher.performClick();
        // The choice is stored as DarkTheme set to "1" in the default shared preferences, and the
        // new MainActivity built next must come up dark.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(main).getString("DarkTheme", ""));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(again.isDark);
        // the screen made again for the theme skips the splash, and its drawer still opens
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, again.bind.drawerLayout.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void forcedUpdateShowsADialogThatCannotBeLeft() {
        // Sets a minimum supported version that the running build must fall below for the update
        // to be forced.
        appConfig().addProperty("last_supported_version_myket", "100062");
        MainActivity main = Start.launch(new Intent());
        // Gives the dialog 3000 ms to appear before the shown dialogs are searched.
        Start.idle(3000);
        Dialog dialog = null;
        // Several dialogs may have been shown, so the last one that has an update_header view is
        // kept.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.update_header) != null) {
                dialog = shown;
            }
        }
        assertTrue(dialog.isShowing());
        assertEquals(main.appTexts.getUpdateDescriptionForceText(),
                ((android.widget.TextView) dialog.findViewById(R.id.desc)).getText().toString());
        // A back press must leave the forced dialog open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void serverDownWithNoStoredConfigShowsTheErrorText() {
        // With the Backend stopped and no config stored, the splash must show splash_error and
        // start no other screen.
        backend.stop();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        View error = splash.findViewById(R.id.splash_error);
        assertTrue(Start.waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
