/*
 * Shows the logged-in account and keeps it current by reloading the root config. When OnlineDAO is
 * ready, daoReady is set and the first load starts. After that, a pull to refresh or any return
 * from the edit profile, sessions or log-out screen runs ConfigLoader again; before that, a pull
 * to refresh is stopped at once. ConfigLoader marks loading and hands itself to
 * LogedInUserCallback. A forced logout, or a log-out done in a sub-screen, swaps in LoginFragment.
 */
package ir.almelix.mpapp.fragments.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.activities.ActiveSessionsActivity;
import ir.almelix.mpapp.activities.EditProfileActivity;
import ir.almelix.mpapp.activities.LogOutDialogActivity;
import ir.almelix.mpapp.databinding.FragmentAccountLogedInBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.ClickAction;

/**
 * The logged-in account screen: name, wallet balance, edit profile, active sessions and log out.
 * Pull to refresh (and every return from a sub-screen) reloads the config through ConfigLoader.
 */
public class LogedInUserFragment extends Fragment {

    /**
     * One request code for all three sub-screens; onActivityResult ignores any other.
     */
    static final int RC_CHANGED = 2105;

    /** Reloads the root config for the user; LogedInUserCallback fills the screen with it. */
    public static final class ConfigLoader {
        /**
         * The load uses this fragment's onlineDAO, offlineDAO and bind; run needs onlineDAO ready,
         * which is why callers check daoReady or are onComplete itself.
         */
        public final LogedInUserFragment fragment;

        public ConfigLoader(LogedInUserFragment fragment) {
            this.fragment = fragment;
        }

        public void run() {
            setLoading(fragment, true);
            fragment.onlineDAO.loadRootConfig(fragment.offlineDAO.getUserId(), new LogedInUserCallback(this));
        }
    }

    private AccountActivity activity;
    private Context context;
    private OfflineDAO offlineDAO;
    private RootConfig rootConfig;
    private AppConfig appConfig;
    private AppText appTexts;
    private OnlineDAO onlineDAO;
    private boolean daoReady = false;
    FragmentAccountLogedInBinding bind;

    /**
     * These static accessors give other classes the fragment's private activity, config and
     * OfflineDAO.
     */
    public static AppCompatActivity activityOf(LogedInUserFragment fragment) {
        return fragment.activity;
    }

    public static AppConfig configOf(LogedInUserFragment fragment) {
        return fragment.appConfig;
    }

    public static OfflineDAO sharedPrefOf(LogedInUserFragment fragment) {
        return fragment.offlineDAO;
    }

    /**
     * appConfig and appTexts are taken from the new root config so they stay in step with it.
     */
    public static void setRootConfig(LogedInUserFragment fragment, RootConfig rootConfig) {
        fragment.rootConfig = rootConfig;
        fragment.appConfig = rootConfig.getAppConfig();
        fragment.appTexts = rootConfig.getAppText();
    }

    public static void setLoading(LogedInUserFragment fragment, boolean loading) {
        fragment.activity.userDataIsLoading = loading;
        // While the swipe indicator already spins, the separate loading view is not shown as well;
        // it is hidden whatever the swipe state.
        if (loading && !fragment.bind.swipeLayout.isRefreshing()) {
            fragment.bind.accountLoading.setVisibility(View.VISIBLE);
        } else if (!loading) {
            fragment.bind.accountLoading.setVisibility(View.GONE);
        }
    }

    /** A login that the server no longer knows (force_logout) ends here with the login screen. */
    public static void refreshUserState(LogedInUserFragment fragment) {
        // Only a force_logout of exactly 1 acts; the stored user id is cleared before the login
        // screen replaces this one.
        if (fragment.rootConfig.getForceLogout() == 1) {
            fragment.offlineDAO.setUserId("");
            AppUtil.showSnackbar(fragment.appConfig, fragment.activity, fragment.bind.root, fragment.appTexts.getForceLogoutHappened());
            AccountActivity.replaceFragment(fragment.activity, new LoginFragment(), "LoginFragment");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AccountActivity) getActivity();
        context = getActivity();
        offlineDAO = new OfflineDAO(context);
        // Config and texts are read from storage in onCreate, before onCreateView uses them for
        // texts and the loading model.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentAccountLogedInBinding.inflate(inflater, container, false);
        bind.accountLoading.setIndicator(appConfig.getLoadingModel());
        bind.accountNameText.setText(offlineDAO.getUserName());
        bind.accountText.setText(offlineDAO.getUserIdentity());
        bind.walletBalance.setText("");
        bind.editProfileText.setText(getString(R.string.account_edit_profile));
        bind.sessionsText.setText(getString(R.string.account_active_sessions));
        bind.logoutText.setText(appTexts.getExit());
        bind.editProfileText.setOnClickListener(open(EditProfileActivity.class));
        bind.sessionsText.setOnClickListener(open(ActiveSessionsActivity.class));
        bind.logoutText.setOnClickListener(open(LogOutDialogActivity.class));
        bind.swipeLayout.setOnRefreshListener(() -> {
            // No load can run before OnlineDAO is ready, so the refresh indicator is stopped at
            // once.
            if (daoReady) {
                new ConfigLoader(this).run();
            } else {
                bind.swipeLayout.setRefreshing(false);
            }
        });
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                // daoReady is set before the first load, so refreshes and returns from sub-screens
                // can reload from then on.
                daoReady = true;
                new ConfigLoader(LogedInUserFragment.this).run();
            }

            @Override
            public void onError(String errorMessage) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, errorMessage);
            }
        });
        return bind.getRoot();
    }

    private ClickAction open(final Class<?> screen) {
        return new ClickAction() {
            @Override
            public void onAction() {
                // Each screen is started for a result with RC_CHANGED, so its return reaches the
                // checks in onActivityResult.
                startActivityForResult(new Intent(context, screen), RC_CHANGED);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted; only the request code and a living activity are checked.
        if (requestCode != RC_CHANGED || activity.isDestroyed()) {
            return;
        }
        if (!offlineDAO.isLoggedIn()) {
            // logged out (LogOutDialogActivity cleared the user)
            activity.setResult(Activity.RESULT_OK);
            AccountActivity.replaceFragment(activity, new LoginFragment(), "LoginFragment");
        } else if (daoReady) {
            new ConfigLoader(this).run();
        }
    }
}
