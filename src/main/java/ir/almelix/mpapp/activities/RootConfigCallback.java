/*
 * Receives the root config reloaded by RefreshListener and applies it to MainActivity. On success
 * it replaces the activity's rootConfig and appConfig, hands the config's JSON and the user's
 * display name to offlineDAO, clears the user id on a forced logout, stops the spinner and
 * triggers a full refresh. On error it only stops the spinner and shows the error text.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class RootConfigCallback implements OnlineDAO.AppConfigListener {

    public final RefreshListener refreshListener;

    public RootConfigCallback(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onSuccess(RootConfig rootConfig) {
        // Both callbacks return early once the activity is destroyed, so a late response touches
        // no views or stored data.
        if (this.refreshListener.mainActivity.activity.isDestroyed()) {
            return;
        }

        this.refreshListener.mainActivity.rootConfig = rootConfig;
        this.refreshListener.mainActivity.appConfig = rootConfig.getAppConfig();

        this.refreshListener.mainActivity.offlineDAO.a.h(rootConfig.toJson());
        this.refreshListener.mainActivity.offlineDAO.setUserName(rootConfig.getUserShowName());

        // Only exactly 1 forces a logout.
        if (rootConfig.getForceLogout() == 1) {
            AppUtil.showSnackbar(this.refreshListener.mainActivity.appConfig, this.refreshListener.mainActivity.activity, this.refreshListener.mainActivity.bind.drawerLayout, this.refreshListener.mainActivity.appTexts.getForceLogoutHappened());
            this.refreshListener.mainActivity.offlineDAO.setUserId("");
        }

        this.refreshListener.mainActivity.bind.main.swipeLayout.setRefreshing(false);
        // Runs after the spinner stops and after the new config is in place, so the refresh sees
        // the new config.
        MainActivity.callRefreshEverythingWhenRootConfigChanges(this.refreshListener.mainActivity, "setOnRefreshListener");
    }

    @Override
    public void onError3(SimpleError simpleError) {
        if (this.refreshListener.mainActivity.activity.isDestroyed()) {
            return;
        }

        this.refreshListener.mainActivity.bind.main.swipeLayout.setRefreshing(false);
        AppUtil.showSnackbar(this.refreshListener.mainActivity.appConfig, this.refreshListener.mainActivity.activity, this.refreshListener.mainActivity.bind.drawerLayout, this.refreshListener.mainActivity.appTexts.getError() + " " + simpleError.getErrorMessage());
    }
}
