/*
 * On tap, calls loadWalletBalance again for the same activity and gateway row held by the
 * callback, retrying a failed balance request.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.ClickAction;

public final class RetryClickListener extends ClickAction {
    private final WalletBalanceCallback walletCallback;

    public RetryClickListener(WalletBalanceCallback callback) {
        this.walletCallback = callback;
    }

    @Override
    public void onAction() {
        GatewayActivity.loadWalletBalance(walletCallback.gatewayActivity, walletCallback.binding);
    }
}
