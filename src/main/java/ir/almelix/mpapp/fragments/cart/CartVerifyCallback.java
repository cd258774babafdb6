/*
 * Handles the server reply to submitting an order from the cart verification screen. On error it
 * restores the submit button, removes the overlay, allows back presses again and shows the error
 * message. On success it reads the order id from the reply. If the reply also carries a non-empty
 * cart-changes text, a confirm dialog lists those changes and either main button leads to the
 * order screen; otherwise the order screen opens at once. Each path to the order screen clears the
 * stored cart, re-enables back press, starts OrderActivity and finishes the current activity.
 */
package ir.almelix.mpapp.fragments.cart;

import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public class CartVerifyCallback implements OnlineDAO.BasicResponseListener {
    public final CartVerifyFragment.OrderSubmitter host;

    public CartVerifyCallback(CartVerifyFragment.OrderSubmitter host) {
        this.host = host;
    }

    @Override
    public void onError2(SimpleError response) {
        // The destroyed check guards every view access below, so nothing is done on a screen that
        // has already finished.
        if (!CartVerifyFragment.activityOf(this.host.fragment).isDestroyed()) {
            this.host.fragment.bind.gotoNextLoading.setVisibility(View.GONE);
            this.host.fragment.bind.gotoNextText.setVisibility(View.VISIBLE);
            this.host.fragment.bind.overlay.setVisibility(View.GONE);
            // Back press is re-enabled so the user can leave or try again after the failed submit.
            CartVerifyFragment.activityOf(this.host.fragment).disableBackPress = false;

            AppUtil.showSnackbar(
                    0,
                    CartVerifyFragment.configOf(this.host.fragment),
                    CartVerifyFragment.activityOf(this.host.fragment),
                    this.host.fragment.bind.root,
                    response.getErrorMessage()
            );
        }
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (CartVerifyFragment.activityOf(this.host.fragment).isDestroyed()) {
            return;
        }

        // The id is read before the branch so the dialog listeners and the direct path use the
        // same value. The anonymous listener captures it, which needs it to stay effectively
        // final.
        String orderId = response.getData();
        // A null or empty second data field means nothing in the cart changed, so the flow falls
        // through to the direct redirect below.
        if (response.getData2() != null && !response.getData2().isEmpty()) {
            String cartUpdates = response.getData2();
            new DialogBuilder(
                    this.host.fragment.bind.root,
                    CartVerifyFragment.activityOf(this.host.fragment),
                    CartVerifyFragment.rootConfigOf(this.host.fragment),
                    CartVerifyFragment.offlineDaoOf(this.host.fragment)
            ).showConfirmDialog(
                    false,
                    "تغییرات سبد خرید",
                    this.host.fragment.renderCartChangesString(cartUpdates),
                    CartVerifyFragment.stringsOf(this.host.fragment).getConfirmAndContinue(),
                    "مشاهده سفارش",
                    "",
                    new DialogBuilder.DialogListener() {
                        @Override
                        public void onConfirm() {
                            // Confirm passes auto_redirect "0", while cancel and the no-changes
                            // path pass "1". That value is the only difference between the two
                            // dialog buttons.
                            CartVerifyFragment.activityOf(CartVerifyCallback.this.host.fragment).disableBackPress = false;
                            CartVerifyFragment.offlineDaoOf(CartVerifyCallback.this.host.fragment).setCart("");
                            Intent orderIntent = new Intent(
                                    CartVerifyFragment.activityOf(CartVerifyCallback.this.host.fragment),
                                    OrderActivity.class
                            );
                            orderIntent.putExtra("order_id", orderId);
                            orderIntent.putExtra("auto_redirect", "0");
                            CartVerifyCallback.this.host.fragment.startActivity(orderIntent);
                            // The current activity finishes after the order screen is started, so
                            // going back from OrderActivity does not return to the verified cart.
                            CartVerifyFragment.activityOf(CartVerifyCallback.this.host.fragment).finish();
                        }

                        @Override
                        public void onCancel() {
                            CartVerifyFragment.activityOf(CartVerifyCallback.this.host.fragment).disableBackPress = false;
                            CartVerifyFragment.offlineDaoOf(CartVerifyCallback.this.host.fragment).setCart("");
                            Intent orderIntent = new Intent(
                                    CartVerifyFragment.activityOf(CartVerifyCallback.this.host.fragment),
                                    OrderActivity.class
                            );
                            orderIntent.putExtra("order_id", orderId);
                            orderIntent.putExtra("auto_redirect", "1");
                            CartVerifyCallback.this.host.fragment.startActivity(orderIntent);
                            CartVerifyFragment.activityOf(CartVerifyCallback.this.host.fragment).finish();
                        }

                        @Override
                        public void onNeutral() {
                        }
                    }
            );
            // The return keeps the direct redirect below from also running while the dialog is
            // open.
            return;
        }

        CartVerifyFragment.activityOf(this.host.fragment).disableBackPress = false;
        // The stored cart is set to an empty string before leaving, the same as in both dialog
        // branches.
        CartVerifyFragment.offlineDaoOf(this.host.fragment).setCart("");
        Intent orderIntent = new Intent(CartVerifyFragment.activityOf(this.host.fragment), OrderActivity.class);
        orderIntent.putExtra("order_id", orderId);
        orderIntent.putExtra("auto_redirect", "1");
        this.host.fragment.startActivity(orderIntent);
        CartVerifyFragment.activityOf(this.host.fragment).finish();
    }
}
