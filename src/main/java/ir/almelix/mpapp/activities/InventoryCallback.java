package ir.almelix.mpapp.activities;

import ir.tapsell.plus.Rj;
import ir.tapsell.plus.Wc;
import ir.tapsell.plus.Z9;

import java.util.HashMap;

/**
 * Looks up one product in a received inventory and hands it on, with false, when it is found.
 */
public final class InventoryCallback {
    private final GatewayActivity gatewayActivity;
    private final String productKey;

    public InventoryCallback(GatewayActivity activity, String str) {
        this.gatewayActivity = activity;
        this.productKey = str;
    }

    public void onInventoryReceived(Wc result, Z9 adapter) {
        GatewayActivity activity = gatewayActivity;
        if (activity.mHelper == null) {
            return;
        }

        // A non-zero code, or a product key absent from adapter.c, ends the lookup with nothing
        // done.
        boolean successCode = result.a == 0;
        if (successCode) {
            Rj info = (Rj) ((HashMap) adapter.c).get(productKey);

            if (info != null) {
                GatewayActivity.handlePurchase(activity, info, false);
            }
        }
    }
}
