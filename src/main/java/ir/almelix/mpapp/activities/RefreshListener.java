/*
 * Handles MainActivity's swipe-to-refresh. With a connection it reloads the root config for the
 * stored user id and hands the result to RootConfigCallback; otherwise it stops the spinner and
 * shows the no-internet snackbar. It reads MainActivity's fields directly, so they must be set
 * before a refresh can fire.
 */
package ir.almelix.mpapp.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.almelix.mpapp.libraries.AppUtil;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MainActivity mainActivity;

    public RefreshListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onRefresh() {
        String user_id = this.mainActivity.offlineDAO.getUserId();

        if (AppUtil.isInternetConnected(this.mainActivity.context)) {
            this.mainActivity.onlineDAO.loadRootConfig(user_id, new RootConfigCallback(this));
        } else {
            this.mainActivity.bind.main.swipeLayout.setRefreshing(false);
            AppUtil.showSnackbar(this.mainActivity.appConfig, this.mainActivity.activity, this.mainActivity.bind.drawerLayout, this.mainActivity.appTexts.getErrorNoInternet());
        }
    }
}
