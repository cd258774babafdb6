/*
 * Handles a finished purchase. Code 0 passes the purchase token, keyed as "purchase_token", to the
 * activity's sharedPrefDAO and then calls handlePurchase with true. Any other code shows the
 * result's message through showError.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.PurchaseInfo;
import ir.tapsell.plus.Vc;
import ir.tapsell.plus.ResponseResult;

public final class PurchaseFinishedListener implements Vc.a {
    private final GatewayActivity gatewayActivity;

    public PurchaseFinishedListener(GatewayActivity activity) {
        this.gatewayActivity = activity;
    }

    @Override
    public void a(ResponseResult result, PurchaseInfo info) {
        if (gatewayActivity.mHelper == null) {
            return;
        }

        boolean successCode = result.responseCode == 0;
        if (successCode) {
            gatewayActivity.sharedPrefDAO.b("purchase_token", info.purchaseToken);
            GatewayActivity.handlePurchase(gatewayActivity, info, true);
        } else {
            String message = result.message;
            GatewayActivity.showError(gatewayActivity, true, true, message);
        }
    }
}
