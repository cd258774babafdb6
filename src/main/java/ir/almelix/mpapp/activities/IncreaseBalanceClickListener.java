/*
 * On tap, runs PostActionHandler action "132" with an empty value against the gateway activity's
 * views and config, then opens the wallet top-up through goToWalletIncrease. It reaches the
 * activity through the WalletBalanceCallback that created it.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.tapsell.plus.ClickAction;

public final class IncreaseBalanceClickListener extends ClickAction {
    private final WalletBalanceCallback walletCallback;

    public IncreaseBalanceClickListener(WalletBalanceCallback callback) {
        this.walletCallback = callback;
    }

    @Override
    public void onAction() {
        GatewayActivity activity = walletCallback.gatewayActivity;
        new PostActionHandler(activity.bind.root, activity.activity, activity.rootConfig, activity.offlineDAO).handleAction("132", "");
        GatewayActivity.goToWalletIncrease(activity);
    }
}
