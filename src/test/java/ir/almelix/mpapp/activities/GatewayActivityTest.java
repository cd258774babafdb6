/*
 * Robolectric tests that open the payment screen for a donation, a single post or a wallet top-up,
 * pay by wallet, card or market, and then check the status text and the purchases the backend
 * records. setUp starts the backend, launches the home screen, signs a user in on both sides and
 * calls Vc.clearOwned before every test. openGateway waits for the wallet row and its loaded
 * balance before returning, and each test clicks a pay button only after that. Backend handlers
 * can be wrapped per test to change how a purchase is answered.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.Backend;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.Vc;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paying through the gateway screen against the backend stand-in and the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GatewayActivityTest {
    private Backend backend;
    private MainActivity main;
    private String userId;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
        main = Start.launch(new Intent());
        userId = backend.addUser("Sara", "09120000000", "sara@example.com", "secret1");
        backend.openSession(userId, AppUtil.getDeviceId(main), AppUtil.getDeviceName());
        new OfflineDAO(main).setUserId(userId);
        Vc.clearOwned();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private GatewayActivity openGateway(Intent intent) {
        GatewayActivity gateway = Robolectric.buildActivity(GatewayActivity.class, intent).setup().get();
        // The pay buttons are used only after the wallet row is built and its balance is loaded.
        // Without this wait a click could come before the balance is known.
        Start.waitFor(() -> gateway.walletItem != null && gateway.isWalletLoaded);
        return gateway;
    }

    /**
     * Post 4 costs 4000 in these tests: a balance of 4500 ends at 500, and 3999 falls short.
     */
    private GatewayActivity openPost4() {
        Intent intent = new Intent(main, GatewayActivity.class);
        intent.putExtra("purchase_type", "singlepost");
        intent.putExtra("type_id", "4");
        return openGateway(intent);
    }

    private JsonObject onlyPurchase() {
        // Asserts that exactly one purchase was created, so a duplicate creation fails the test.
        assertEquals(1, backend.purchases().size());
        return backend.purchases().get(0);
    }

    private String status(GatewayActivity gateway) {
        return gateway.bind.status.getText().toString();
    }

    @Test
    public void donationFromDonateActivityReachesTheGatewayAndStaysUnpaid() {
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        // Presses the card button of the first donation option. The gateway intent is queued for a
        // result, so it is read from that queue.
        donate.bind.donatesRoot.getChildAt(0).findViewById(R.id.buy_btn_card).performClick();
        Intent next = shadowOf(donate).getNextStartedActivityForResult().intent;
        assertEquals("donate", next.getStringExtra("purchase_type"));
        assertEquals("1", next.getStringExtra("type_id"));
        GatewayActivity gateway = openGateway(next);
        assertEquals("Small support", gateway.bind.title.getText().toString());
        // The second gateway row. Paying through it leaves both the status and the backend
        // purchase pending.
        gateway.bind.gatewaysRoot.getChildAt(1).findViewById(R.id.pay_btn).performClick();
        Start.waitFor(() -> gateway.cardStarted);
        assertEquals(gateway.getString(R.string.gateway_pending), status(gateway));
        assertEquals("pending", onlyPurchase().get("status").getAsString());
        assertEquals("donate", onlyPurchase().get("purchase_type").getAsString());
    }

    @Test
    public void walletWithEnoughBalancePaysAndUnlocks() {
        backend.user(userId).walletBalance = 4500;
        GatewayActivity gateway = openPost4();
        gateway.walletItem.payBtn.performClick();
        Start.waitFor(gateway::isFinishing);
        assertEquals("paid", onlyPurchase().get("status").getAsString());
        // 4500 minus the 4000 price of post 4 leaves 500. The offline purchases list must also
        // hold more than one entry afterwards.
        assertEquals(500, backend.user(userId).walletBalance);
        assertTrue(new OfflineDAO(main).getRootConfig().getPurchases().length() > 1);
    }

    @Test
    public void walletWithoutEnoughBalanceIsRefused() {
        // One below the 4000 price, so the wallet payment is refused and the purchase stays
        // pending.
        backend.user(userId).walletBalance = 3999;
        GatewayActivity gateway = openPost4();
        gateway.walletItem.payBtn.performClick();
        Start.idle(500);
        assertEquals(gateway.getString(R.string.gateway_not_enough_balance), status(gateway));
        assertEquals("pending", onlyPurchase().get("status").getAsString());
    }

    @Test
    public void marketAnswersUnpaid() {
        GatewayActivity gateway = openPost4();
        // The third gateway row. Its answer here contains "User canceled", after which back press
        // must be enabled again.
        gateway.bind.gatewaysRoot.getChildAt(2).findViewById(R.id.pay_btn).performClick();
        Start.waitFor(() -> status(gateway).contains("User canceled"));
        assertTrue(!gateway.disableBackPress);
        // Every purchase created along the way must still be pending.
        for (JsonObject p : backend.purchases()) {
            assertEquals("pending", p.get("status").getAsString());
        }
    }

    @Test
    public void ownedMarketPurchaseIsCheckedAndUnlocks() {
        Vc.own("singlepost_4", "token-1");
        // the market's server has confirmed what the store holds: the backend marks it paid
        Backend.Handler create = backend.handlers.get("Purchase/create_pending_purchase_bazaar_myket");
        backend.on("Purchase/create_pending_purchase_bazaar_myket", c -> {
            JsonObject answer = (JsonObject) create.handle(c);
            backend.markPaid(answer.get("data").getAsInt());
            return answer;
        });
        GatewayActivity gateway = openPost4();
        gateway.bind.gatewaysRoot.getChildAt(2).findViewById(R.id.pay_btn).performClick();
        Start.waitFor(() -> !gateway.disableBackPress && gateway.paid);
        assertEquals(gateway.getString(R.string.gateway_paid), status(gateway));
        // Index 1 is the second purchase created, which must carry the market token.
        JsonObject market = backend.purchases().get(1);
        assertEquals("token-1", market.get("token").getAsString());
        assertTrue(new OfflineDAO(main).getRootConfig().getPurchases().length() > 1);
    }

    @Test
    public void paidWalletTopUpRaisesTheBalanceInTheWalletRow() {
        // Action "132" with "20000" queues a top-up gateway for result, which is then built into
        // an activity.
        new PostActionHandler(main.findViewById(android.R.id.content), main, new OfflineDAO(main).getRootConfig(), new OfflineDAO(main)).handleAction("132", "20000");
        GatewayActivity topUp = Robolectric.buildActivity(GatewayActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // Waits until the top-up has a purchase id, then marks it paid directly on the backend, so
        // a gateway opened later shows a balance of 20000.
        Start.waitFor(() -> topUp.purchaseId != 0);
        backend.markPaid(topUp.purchaseId);
        GatewayActivity gateway = openPost4();
        assertEquals(20000, gateway.walletBalance);
        // The wallet row's text ends with 20000 formatted by the gateway's own app config.
        assertTrue(gateway.walletItem.walletBalance.getText().toString().endsWith(AppUtil.formatCurrency(gateway.appConfig, 20000)));
    }
}
