/*
 * Robolectric tests that take the cart from product posts through the list, shipping and verify
 * fragments to the order screen, and then cover the orders list and form orders. setUp starts the
 * backend, points the app at it, launches the home screen, then signs a user in on the backend and
 * in offline storage, and every test depends on that order. Products come from the backend's
 * posts, stripped of their data field and passed to CartActivity.addToCart the way a post screen
 * would. Fragments are found by tag and awaited until visible. drain empties main's
 * started-activity queues before a step whose intent must be the next one read.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import backend.Backend;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.CartListFragment;
import ir.almelix.mpapp.fragments.cart.CartShippingFragment;
import ir.almelix.mpapp.fragments.cart.CartVerifyFragment;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.ShippingDataObject;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.OfflineDAO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The cart from product posts to an order, the orders list and the form orders. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    private Backend backend;
    private MainActivity main;
    /**
     * The offline store shared by the tests and the screens. It holds the user id, the stored
     * shipping data and the root config used for currency formatting.
     */
    private OfflineDAO lh;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
        main = Start.launch(new Intent());
        String userId = backend.addUser("Sara", "09120000000", "sara@example.com", "secret1");
        backend.openSession(userId, AppUtil.getDeviceId(main), AppUtil.getDeviceName());
        lh = new OfflineDAO(main);
        lh.setUserId(userId);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private JsonObject product(int id) {
        // Linear search over the backend's posts. Throws AssertionError when no post has the id.
        // priceChangedMeanwhileShowsTheCartChanges edits the returned object to change a price.
        for (JsonElement e : backend.data().getAsJsonArray("posts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no post " + id);
    }

    /** The product post's add-to-cart, as the post screen calls it. */
    private void addFromPost(int id) {
        // Deep copy, so removing data does not alter the backend's own post.
        JsonObject post = product(id).deepCopy();
        post.remove("data");
        CartActivity.addToCart(main, lh, main.findViewById(android.R.id.content), Post.fromJson(post.toString()));
    }

    private String total(int amount) {
        // Formats the amount with the app's currency config into the cart_total string, the same
        // text the screen shows. For example, total(37000) stands for 12000 plus 25000.
        return main.getString(R.string.cart_total, AppUtil.formatCurrency(lh.getRootConfig().getAppConfig(), amount));
    }

    private <T extends Fragment> T top(CartActivity cart, String tag) {
        // Fragment transactions are not immediate, so this waits until the tagged fragment exists
        // and is visible. The cast is unchecked, so asking for the wrong T fails at the caller.
        return Start.waitFor(() -> {
            @SuppressWarnings("unchecked") T f = (T) cart.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isVisible() ? f : null;
        });
    }

    private boolean shows(View view, String text) {
        return Start.visibleTexts(view.getRootView()).contains(text);
    }

    /** From the cart to the verify step, with the address kept on the device. */
    private CartVerifyFragment verifyStep() {
        // Needs an item already in the cart and shipping data already stored, or the shipping step
        // will not let it go on.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        CartListFragment list = top(cart, "CartListFragment");
        // The list's next button is pressed only after the cart type has loaded as physical.
        Start.waitFor(() -> "physical".equals(cart.currentCartType));
        list.bind.gotoNext.performClick();
        CartShippingFragment shipping = top(cart, "CartShippingFragment");
        // The shipping cost must have arrived before the step goes on to verify.
        Start.waitFor(() -> cart.shippingCostObject != null);
        shipping.bind.gotoNext.performClick();
        return top(cart, "CartVerifyFragment");
    }

    /** The activities started so far are one queue for the whole app: empty it. */
    private void drain() {
        // Both queues are emptied, results first, so the next read returns only the intent that
        // the following click starts.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    private Intent submitOrder() {
        // One unit of post 6 at 12000 plus 20000 shipping makes an order of 32000, which
        // ordersListShowsTheNewOrder expects.
        addFromPost(6);
        lh.setShippingData(new ShippingDataObject("Tehran", "Tehran", "Street 1", "Sara", "09120000000", "1234567890"));
        CartVerifyFragment verify = verifyStep();
        drain();
        verify.bind.gotoNext.performClick();
        // Returns the intent the verify submit starts, which carries order_id.
        return Start.waitFor(() -> shadowOf(verify.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void twoProductsFromPostsCountChangeAddressAndOrder() {
        addFromPost(6);
        addFromPost(7);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        CartListFragment list = top(cart, "CartListFragment");
        Start.waitFor(() -> "physical".equals(cart.currentCartType));
        // 12000 for post 6 plus 25000 for post 7 gives 37000. Plus on the first row then makes it
        // 2 × 12000 + 25000 = 49000.
        assertEquals(total(12000 + 25000), list.bind.totalPrice.getText().toString());
        list.bind.itemsRoot.getChildAt(0).findViewById(R.id.plus_btn).performClick();
        assertEquals(total(2 * 12000 + 25000), list.bind.totalPrice.getText().toString());

        list.bind.gotoNext.performClick();
        CartShippingFragment shipping = top(cart, "CartShippingFragment");
        shipping.bind.gotoNext.performClick();
        Start.idle(300);
        // no address: the screen refuses to go on
        assertTrue(shows(shipping.bind.root, main.getString(R.string.cart_address_needed)));
        assertFalse(cart.getSupportFragmentManager().findFragmentByTag("CartVerifyFragment") != null);

        // The change button opens the address form. The fields are filled in the same order as the
        // ShippingDataObject built elsewhere: province, city, address, receiver, phone, postal
        // code.
        shipping.bind.addressChangesBtnText.performClick();
        shipping.bind.provinceInput.setText("Tehran");
        shipping.bind.cityInput.setText("Tehran");
        shipping.bind.addressInput.setText("Street 1");
        shipping.bind.receiverInput.setText("Sara");
        shipping.bind.phoneInput.setText("09120000000");
        shipping.bind.postalCodeInput.setText("1234567890");
        shipping.bind.submitAddressBtn.performClick();
        assertEquals("Street 1", shipping.bind.addressData.getText().toString());
        Start.waitFor(() -> cart.shippingCostObject != null);
        // 49000 of goods plus 20000 shipping gives 69000, the total the order screen shows later.
        assertEquals(total(2 * 12000 + 25000 + 20000), shipping.bind.summaryTotal.getText().toString());
        shipping.bind.gotoNext.performClick();
        CartVerifyFragment verify = top(cart, "CartVerifyFragment");
        drain();
        verify.bind.gotoNext.performClick();

        // The queue was drained just before, so the first intent started after the submit is the
        // order screen.
        Intent order = Start.waitFor(() -> shadowOf(cart).getNextStartedActivity());
        assertEquals("", lh.getUserIdentity());
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        OrderActivity orderActivity = Robolectric.buildActivity(OrderActivity.class, order).setup().get();
        Start.waitFor(() -> orderActivity.bind.details.getText().toString().contains(total(69000)));
        // auto_redirect "1": on to the gateway, and the order stays unpaid
        Intent pay = Start.waitFor(() -> shadowOf(orderActivity).getNextStartedActivityForResult()).intent;
        assertEquals("order", pay.getStringExtra("purchase_type"));
        // The gateway's type_id is the order id taken from the order screen's intent.
        assertEquals(order.getStringExtra("order_id"), pay.getStringExtra("type_id"));
        assertTrue(orderActivity.bind.details.getText().toString().contains("unpaid"));
    }

    @Test
    public void aCartMadeAgainAfterARotationHoldsOneList() {
        addFromPost(6);
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup();
        top(controller.get(), "CartListFragment");
        // recreate destroys and rebuilds the activity as a rotation would. Afterwards the back
        // stack must hold exactly one entry, not a second cart list.
        controller.recreate();
        CartActivity cart = controller.get();
        top(cart, "CartListFragment");
        assertEquals(1, cart.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void priceChangedMeanwhileShowsTheCartChanges() {
        addFromPost(6);
        lh.setShippingData(new ShippingDataObject("Tehran", "Tehran", "Street 1", "Sara", "09120000000", "1234567890"));
        CartVerifyFragment verify = verifyStep();
        // Moves the price from 12000 to 15000 after the verify step has loaded, so the submit
        // finds a difference and reports it in a dialog.
        product(6).addProperty("price", 15000);
        verify.bind.gotoNext.performClick();
        // the home's own notice may still be the latest dialog: wait for the cart's
        Start.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Start.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("تغییرات سبد خرید"));
        List<String> texts = Start.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("تغییرات سبد خرید"));
        String fmt12 = AppUtil.formatCurrency(lh.getRootConfig().getAppConfig(), 12000);
        String fmt15 = AppUtil.formatCurrency(lh.getRootConfig().getAppConfig(), 15000);
        // The change line carries the product name with the old and new formatted prices.
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.cart_change_line, "Sample product", fmt12, fmt15)));
    }

    @Test
    public void ordersListShowsTheNewOrder() {
        String orderId = submitOrder().getStringExtra("order_id");
        drain();
        // Action "134" with an empty value queues the orders list on main. The queue was drained
        // first, so the next read is that intent.
        new PostActionHandler(main.findViewById(android.R.id.content), main, lh.getRootConfig(), lh).handleAction("134", "");
        Intent open = shadowOf(main).getNextStartedActivity();
        OrdersListActivity orders = Robolectric.buildActivity(OrdersListActivity.class, open).setup().get();
        Start.waitFor(() -> orders.bind.content.getChildCount() == 1);
        // One row is expected: the order title, "unpaid", and the 32000 total.
        assertTrue(shows(orders.bind.content, main.getString(R.string.order_title, orderId) + " · unpaid · "
                + AppUtil.formatCurrency(lh.getRootConfig().getAppConfig(), 32000)));
        // an online setup that fails: the order's spinner goes and the error shows
        System.setProperty("mpapp.api_url", "no url");
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("order_id", orderId)).setup().get();
        // The spinner must hide even when setup fails, and the root config's server-or-internet
        // error text must show.
        Start.waitFor(() -> order.bind.loading.getVisibility() == View.GONE);
        assertTrue(shows(order.bind.root, lh.getRootConfig().getAppText().getErrorServerOrInternetDown()));
    }

    @Test
    public void formSentFromPostShowsInFormOrders() {
        SimpleError[] refused = new SimpleError[1];
        String[] sent = new String[1];
        OnlineDAO.BasicResponseListener listener = new OnlineDAO.BasicResponseListener() {
            @Override
            public void onError2(SimpleError error) {
                refused[0] = error;
            }

            @Override
            public void onSuccess(Bs5Response response) {
                sent[0] = response.getData();
            }
        };
        // a required field left empty is refused
        FormOrderActivity.sendForm(main, "1", "0", "{\"name\":\"\"}", listener);
        // Polls until the refusal has arrived in refused[0].
        Start.waitFor(() -> refused[0]);
        // The same form with both fields filled is accepted, and the response data is kept in
        // sent[0].
        FormOrderActivity.sendForm(main, "1", "0", "{\"name\":\"Ali\",\"opinion\":\"Good\"}", listener);
        Start.waitFor(() -> sent[0]);
        drain();

        // Action "135" queues the form orders list on main.
        new PostActionHandler(main.findViewById(android.R.id.content), main, lh.getRootConfig(), lh).handleAction("135", "");
        FormOrdersListActivity list = Robolectric.buildActivity(FormOrdersListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Start.waitFor(() -> list.bind.content.getChildCount() == 1);
        list.bind.content.getChildAt(0).performClick();
        // Tapping the single row starts the form order screen, which is read from the list's own
        // queue.
        FormOrderActivity formOrder = Robolectric.buildActivity(FormOrderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Start.waitFor(() -> formOrder.bind.details.getText().toString().contains("name: Ali"));
        assertEquals(View.VISIBLE, formOrder.bind.actionBtn.getVisibility());
    }
}
