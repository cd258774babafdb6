/*
 * Handles the reply to the app-config request for the logged-in account screen, working on the
 * fragment held by its ConfigLoader host. Both outcomes first check that the host activity is
 * still alive, then call setLoading with false and stop the swipe-refresh spinner. On failure it
 * shows the server's error message in a snackbar. On success it stores the new RootConfig on the
 * fragment and in shared preferences, fills the user box with the name and wallet balance, and
 * then calls refreshUserState.
 */
package ir.almelix.mpapp.fragments.account;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public class LogedInUserCallback implements OnlineDAO.AppConfigListener {
    public final LogedInUserFragment.ConfigLoader host;

    public LogedInUserCallback(LogedInUserFragment.ConfigLoader host) {
        this.host = host;
    }

    @Override
    public void onError3(SimpleError response) {
        // The destroyed check skips all view work when the activity finished while the request was
        // running, so no views of a dead screen are touched.
        if (!LogedInUserFragment.activityOf(this.host.fragment).isDestroyed()) {
            LogedInUserFragment.setLoading(host.fragment, false);
            host.fragment.bind.swipeLayout.setRefreshing(false);
            AppUtil.showSnackbar(0, LogedInUserFragment.configOf(this.host.fragment), LogedInUserFragment.activityOf(this.host.fragment), host.fragment.bind.root, response.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(RootConfig response) {
        if (!LogedInUserFragment.activityOf(this.host.fragment).isDestroyed()) {
            LogedInUserFragment.setLoading(host.fragment, false);
            host.fragment.bind.swipeLayout.setRefreshing(false);

            LogedInUserFragment.setRootConfig(host.fragment, response);
            LogedInUserFragment.sharedPrefOf(this.host.fragment).saveRootConfig(response);

            // set info user box
            this.host.fragment.bind.accountLoading.setVisibility(View.GONE);
            this.host.fragment.bind.accountNameText.setText(response.getUserShowName());
            // The show name is also saved to shared preferences on its own, apart from the full
            // config saved above.
            LogedInUserFragment.sharedPrefOf(this.host.fragment).setUserName(response.getUserShowName());
            this.host.fragment.bind.accountNameText.setVisibility(View.VISIBLE);
            this.host.fragment.bind.accountText.setVisibility(View.VISIBLE);
            this.host.fragment.bind.walletBalance.setText(
                    AppUtil.formatPrice(
                            LogedInUserFragment.configOf(this.host.fragment),
                            response.getUserObject().getWalletBalance()
                    )
            );

            // Runs last, after the config is stored and the user box is filled.
            LogedInUserFragment.refreshUserState(host.fragment);
        }
    }
}
