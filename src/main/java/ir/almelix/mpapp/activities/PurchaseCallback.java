/*
 * After a purchase-complete result, re-enables back press on the gateway activity and, when built
 * with restart true, calls finishPurchase. It does nothing once mHelper is null.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.ResponseResult;

public final class PurchaseCallback {
    private final GatewayActivity gatewayActivity;
    private final boolean restart;

    public PurchaseCallback(GatewayActivity activity, boolean restart) {
        this.gatewayActivity = activity;
        this.restart = restart;
    }

    public void onPurchaseComplete(ResponseResult result) {
        if (gatewayActivity.mHelper == null) {
            return;
        }

        gatewayActivity.disableBackPress = false;

        if (restart) {
            GatewayActivity.finishPurchase(gatewayActivity);
        }
    }
}
