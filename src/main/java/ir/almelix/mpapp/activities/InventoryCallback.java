/*
 * Handles an inventory result for a single product key. Nothing happens once the gateway
 * activity's mHelper is null. On response code 0 the key is looked up in the inventory's purchases
 * map, and any purchase found is passed to handlePurchase with false.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.Inventory;
import ir.tapsell.plus.PurchaseInfo;
import ir.tapsell.plus.ResponseResult;

import java.util.HashMap;

public final class InventoryCallback {
    private final GatewayActivity gatewayActivity;
    private final String productKey;

    public InventoryCallback(GatewayActivity activity, String str) {
        this.gatewayActivity = activity;
        this.productKey = str;
    }

    public void onInventoryReceived(ResponseResult result, Inventory adapter) {
        GatewayActivity activity = gatewayActivity;
        if (activity.mHelper == null) {
            return;
        }

        boolean successCode = result.responseCode == 0;
        if (successCode) {
            // Non-zero response codes and products missing from the map are dropped without any
            // message.
            PurchaseInfo info = (PurchaseInfo) ((HashMap) adapter.purchases).get(productKey);

            if (info != null) {
                GatewayActivity.handlePurchase(activity, info, false);
            }
        }
    }
}
