/*
 * Turns a billing setup result code into a ResponseResult for a gateway handler, with a fixed
 * message chosen by whether setup succeeded.
 */
package ir.tapsell.plus;

import ir.almelix.mpapp.activities.GatewayActivity;

public final class BillingSetupListener implements BillingSetupCallback {
    public final GatewayActivity.BillingSetupHandler callback;

    public BillingSetupListener(GatewayActivity.BillingSetupHandler handler) {
        this.callback = handler;
    }

    @Override
    public final void onSetupFinished(int responseCode) {
        GatewayActivity.BillingSetupHandler callback = this.callback;
        // Only 0 counts as success; any other code is passed through unchanged with the error
        // text.
        if (responseCode != 0) {
            callback.onResult(new ResponseResult(responseCode, "Error checking for billing v3 support."));
        } else {
            callback.onResult(new ResponseResult(0, "Setup successful."));
        }
    }
}
