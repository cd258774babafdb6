/*
 * Lists the logged-in user's sessions and ends any session other than this device's. onCreate
 * styles the screen from the stored root config and, for a logged-in user only, waits for
 * OnlineDAO to report ready before asking the backend for the list (User/get_active_sessions).
 * SessionsAdapter rebuilds the rows from each answer. A row's end link calls endSession, which
 * sends User/delete_session_with_device_id for that row's device and reloads the list on success,
 * so the ended device drops out. Every answer checks isDestroyed before touching views, since it
 * can arrive after the screen has closed.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityActiveSessionsBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.Session;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.CallbackAdapter;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;

/**
 * Lists the user's active sessions (devices) and ends one: ending a session is the logout request
 * for that session's device.
 */
public class ActiveSessionsActivity extends AppCompatActivity {

    /** The answer to the sessions list (CallbackAdapter kind 6). */
    public interface SessionsListener {
        void onError(SimpleError error);

        void onSuccess(List<Session> sessions);
    }

    /** Fills the list with one row per session; a row's end button ends that session. */
    public static final class SessionsAdapter {

        /** The answer to a session-ending request sent through Vb kind 4. */
        public interface SessionCallback {
            void onError(SimpleError error);

            void onSuccess(Bs5Response response);
        }

        /**
         * The activity whose binding supplies the list view and whose endSession the end links
         * call.
         */
        final ActiveSessionsActivity owner;

        SessionsAdapter(ActiveSessionsActivity owner) {
            this.owner = owner;
        }

        /**
         * Removes all rows first, so a reload after ending a session replaces the old rows instead
         * of adding to them.
         */
        void show(List<Session> sessions) {
            LinearLayout list = owner.bind.sessionsList;
            list.removeAllViews();
            String thisDevice = AppUtil.getDeviceId(owner);
            for (final Session session : sessions) {
                TextView row = new TextView(owner);
                // A row counts as this device only when its id equals AppUtil.getDeviceId, the
                // same id loadSessions sends. That row is labelled and gets no end link.
                boolean mine = session.getDeviceId().equals(thisDevice);
                row.setText(session.getDeviceName() + "  " + session.getDate()
                        + (mine ? "  (" + owner.getString(R.string.account_this_device) + ")" : ""));
                row.setPadding(16, 16, 16, 4);
                list.addView(row);
                if (!mine) {
                    TextView end = new TextView(owner);
                    end.setText(owner.getString(R.string.account_end_session));
                    end.setPadding(16, 4, 16, 16);
                    end.setOnClickListener(new ClickAction() {
                        @Override
                        public void onAction() {
                            owner.endSession(session);
                        }
                    });
                    list.addView(end);
                }
            }
        }
    }

    AppCompatActivity activity;
    ActivityActiveSessionsBinding bind;
    OfflineDAO offlineDAO;
    AppConfig appConfig;
    AppText appTexts;
    OnlineDAO onlineDAO;
    SessionsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        offlineDAO = new OfflineDAO(this);
        RootConfig rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        bind = ActivityActiveSessionsBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        bind.loading.setIndicator(appConfig.getLoadingModel());
        adapter = new SessionsAdapter(this);
        // For a guest only a snackbar appears and onlineDAO stays null. The end links need rows,
        // and rows only come from loadSessions, which only runs from onComplete, so neither
        // request can start.
        if (!offlineDAO.isLoggedIn()) {
            AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getYouAreNotLoggedInYet());
            return;
        }
        // The list loads only in onComplete, because both requests use OnlineDAO's appKey and
        // apiService.
        onlineDAO = new OnlineDAO(appTexts, appConfig, this, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                loadSessions();
            }

            @Override
            public void onError(String errorMessage) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, errorMessage);
            }
        });
    }

    private void loadSessions() {
        bind.loading.setVisibility(View.VISIBLE);
        // The request carries the user id and, added after mapOfPairs, this device's id.
        HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "id", offlineDAO.getUserId());
        map.put("device_id", AppUtil.getDeviceId(this));
        MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.appKey, "User", "get_active_sessions", map);
        // Kind 6 makes CallbackAdapter deliver the answer to a SessionsListener.
        onlineDAO.apiService.sendMajorRequest(requestJson).enqueue(new CallbackAdapter(onlineDAO, new SessionsListener() {
            @Override
            public void onError(SimpleError error) {
                if (!isDestroyed()) {
                    bind.loading.setVisibility(View.GONE);
                    AppUtil.showSnackbar(appConfig, activity, bind.root, error.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(List<Session> sessions) {
                if (!isDestroyed()) {
                    bind.loading.setVisibility(View.GONE);
                    adapter.show(sessions);
                }
            }
        }, 6));
    }

    /**
     * The spinner is hidden here only on error. On success loadSessions shows it again and hides
     * it once the new list arrives.
     */
    void endSession(Session session) {
        bind.loading.setVisibility(View.VISIBLE);
        HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "id", offlineDAO.getUserId());
        // This is the chosen session's device id, not this device's.
        map.put("device_id", session.getDeviceId());
        MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.appKey, "User", "delete_session_with_device_id", map);
        // Kind 5 pairs with LogOutListener, the listener type of the logout request, because
        // ending a session is a logout for that device.
        onlineDAO.apiService.sendMajorRequest(requestJson).enqueue(new CallbackAdapter(onlineDAO, new LogOutDialogActivity.LogOutListener() {
            @Override
            public void onError(SimpleError simpleError) {
                if (!isDestroyed()) {
                    bind.loading.setVisibility(View.GONE);
                    AppUtil.showSnackbar(appConfig, activity, bind.root, simpleError.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(Bs5Response response) {
                if (!isDestroyed()) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, response.getFa());
                    loadSessions();
                }
            }
        }, 5));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed only if onCreate got as far as creating it.
        if (offlineDAO != null) offlineDAO.close();
    }
}
