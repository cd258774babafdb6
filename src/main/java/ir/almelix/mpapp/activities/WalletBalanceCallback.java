/*
 * Receives the wallet-balance response for one gateway item row. On success it marks the wallet
 * loaded, parses the balance and shows it with the currency symbol and an increase-balance button.
 * On error it shows an error text and a retry button whose listener runs loadWalletBalance again,
 * plus a snackbar with the server message.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.databinding.ItemGatewayBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class WalletBalanceCallback implements OnlineDAO.BasicResponseListener {
    final GatewayActivity gatewayActivity;
    final ItemGatewayBinding binding;

    public WalletBalanceCallback(GatewayActivity activity, ItemGatewayBinding binding) {
        this.gatewayActivity = activity;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Bs5Response result) {
        GatewayActivity activity = gatewayActivity;
        // Both callbacks return early once the activity is destroyed, because the row's views then
        // belong to a finished screen.
        if (!activity.activity.isDestroyed()) {
            activity.isWalletLoaded = true;
            activity.walletBalance = AppUtil.parseWalletBalance(result.getData());
            // The parsed balance is copied into the cached user object and the root config is
            // saved, but only when a user object exists.
            if (activity.rootConfig.getUserObject() != null) {
                activity.rootConfig.getUserObject().setWalletBalance(activity.walletBalance);
                activity.offlineDAO.saveRootConfig(activity.rootConfig);
            }

            binding.walletBalanceLoading.setVisibility(View.GONE);
            binding.walletBalanceCurrencySymbol.setVisibility(View.VISIBLE);
            binding.walletBalance.setVisibility(View.VISIBLE);
            binding.gotoWallet.setVisibility(View.VISIBLE);

            binding.gotoWallet.setText(activity.appTexts.getIncreaseBalance());
            binding.gotoWallet.setOnClickListener(new IncreaseBalanceClickListener(this));
            binding.walletBalance.setText(activity.appTexts.getWalletBalance() + " " + AppUtil.formatCurrency(activity.appConfig, activity.walletBalance));
        }
    }

    @Override
    public void onError2(SimpleError result) {
        GatewayActivity activity = gatewayActivity;
        if (!activity.activity.isDestroyed()) {
            binding.walletBalanceLoading.setVisibility(View.GONE);
            binding.walletBalanceCurrencySymbol.setVisibility(View.GONE);
            binding.walletBalance.setVisibility(View.VISIBLE);
            binding.walletBalance.setText(activity.appTexts.getErrorInReceiveWalletBalance());
            binding.gotoWallet.setVisibility(View.VISIBLE);
            binding.gotoWallet.setText(activity.appTexts.getRetry());
            // The same gotoWallet button becomes a retry button here; a later success replaces its
            // listener with the increase-balance action.
            binding.gotoWallet.setOnClickListener(new RetryClickListener(this));
            AppUtil.showSnackbar(0, activity.appConfig, activity.activity, activity.bind.root, result.getErrorMessage());
        }
    }
}
