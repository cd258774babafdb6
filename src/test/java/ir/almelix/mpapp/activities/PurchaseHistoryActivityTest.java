/*
 * Robolectric tests of the purchase history screen against a local Backend. Each test starts its
 * own backend, points the app at it and launches the main activity, which serves as the context
 * for logging in and for starting gateways. startPurchase opens the gateway screen, which records
 * a pending purchase on the backend. The backend can then mark that purchase paid before the
 * history screen loads it. The three cases are a mix of statuses, an empty list and a guest user.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import backend.Backend;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.tapsell.plus.OfflineDAO;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The purchase history against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryActivityTest {
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
        main = Start.launch(new Intent());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the gateway for one thing, which leaves a pending purchase; returns its id. */
    private int startPurchase(String type, String id) {
        Intent intent = new Intent(main, GatewayActivity.class).putExtra("purchase_type", type).putExtra("type_id", id);
        GatewayActivity gateway = Robolectric.buildActivity(GatewayActivity.class, intent).setup().get();
        // waitFor polls until the lambda returns non-null, so returning null while purchaseId is
        // still 0 waits for the gateway to receive its id.
        return Start.waitFor(() -> gateway.purchaseId != 0 ? gateway.purchaseId : null);
    }

    /**
     * Creates the user and a session for this device on the backend and stores the id locally;
     * without it the history screen treats the user as a guest.
     */
    private void logIn() {
        String userId = backend.addUser("Sara", "09120000000", "sara@example.com", "secret1");
        backend.openSession(userId, AppUtil.getDeviceId(main), AppUtil.getDeviceName());
        new OfflineDAO(main).setUserId(userId);
    }

    @Test
    public void listsTheUsersPurchasesWithTheirStatus() {
        logIn();
        // The donation for item 1 is marked paid, while the single-post purchase of item 4 is left
        // pending, giving one row of each status.
        backend.markPaid(startPurchase("donate", "1"));
        startPurchase("singlepost", "4");
        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        Start.waitFor(() -> history.bind.recyclerview.getChildCount() == 2);
        List<String> rows = Start.visibleTexts(history.bind.recyclerview);
        // In each row, the status text comes two visible texts after the item's title.
        assertEquals("paid", rows.get(rows.indexOf("Small support") + 2));
        assertEquals("pending", rows.get(rows.indexOf("Paid lesson") + 2));
    }

    @Test
    public void anEmptyHistoryShowsTheNoPurchaseView() {
        logIn();
        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        Start.waitFor(() -> history.bind.nothingFoundView.getVisibility() == View.VISIBLE);
        // A logged-in user with no purchases gets the nothing-found view with the app's
        // no-purchase text.
        assertTrue(Start.visibleTexts(history.bind.nothingFoundView).contains(history.AppTexts.getNoPurchaseHasFound()));
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        // No logIn here, so no user id is stored and the screen shows a dialog instead of a list.
        Dialog dialog = Start.waitFor(() -> ShadowDialog.getLatestDialog());
        assertTrue(Start.visibleTexts(dialog.getWindow().getDecorView()).contains(history.AppTexts.getYouNeedLoginToAccessThis()));
        dialog.findViewById(R.id.ok_btn).performClick();
        // The dialog's OK button leads to the account screen.
        assertEquals(AccountActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
