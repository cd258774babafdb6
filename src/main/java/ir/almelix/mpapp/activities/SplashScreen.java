/*
 * Launcher screen that refreshes the app's root config before opening the main screen. OnlineDAO
 * is built from the stored config's texts and settings, and the config is requested only once its
 * setup reports completion. Success saves the config and the user name, and clears the user id
 * when the server forces a logout. Any failure falls back to the stored config if there is one;
 * otherwise the loading view is swapped for the error view.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.OfflineDAO;

/**
 * The launcher. Gets the root config from the backend, stores it through OfflineDAO and starts
 * MainActivity, handing on a push message's intent_type/intent_data as
 * scheme_intent_type/scheme_intent_data. Without a connection it goes on with the stored config;
 * with neither it shows its error text.
 */
public class SplashScreen extends AppCompatActivity {
    private OfflineDAO offlineDAO;
    private OnlineDAO onlineDAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        offlineDAO = new OfflineDAO(this);
        RootConfig stored = offlineDAO.getRootConfig();
        onlineDAO = new OnlineDAO(stored.getAppText(), stored.getAppConfig(), this, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                // The config request needs the prepared service, so it is sent from onComplete
                // rather than right after construction.
                onlineDAO.loadRootConfig(offlineDAO.getUserId(), new OnlineDAO.AppConfigListener() {
                    @Override
                    public void onSuccess(RootConfig rootConfig) {
                        offlineDAO.saveRootConfig(rootConfig);
                        offlineDAO.setUserName(rootConfig.getUserShowName());
                        // A force-logout value of 1 empties the stored user id, so the user is
                        // logged out before the main screen opens.
                        if (rootConfig.getForceLogout() == 1) {
                            offlineDAO.setUserId("");
                        }
                        openMain();
                    }

                    @Override
                    public void onError3(SimpleError error) {
                        openStoredOrShowError();
                    }
                });
            }

            @Override
            public void onError(String er) {
                openStoredOrShowError();
            }
        });
    }

    private void openStoredOrShowError() {
        // Network answers arrive asynchronously and may come after the screen is gone, so nothing
        // is opened or changed then.
        if (isDestroyed()) {
            return;
        }
        if (offlineDAO.hasRootConfig()) {
            openMain();
        } else {
            findViewById(R.id.splash_loading).setVisibility(View.GONE);
            findViewById(R.id.splash_error).setVisibility(View.VISIBLE);
        }
    }

    private void openMain() {
        if (isDestroyed()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        Intent received = getIntent();
        // Only a launch carrying intent_type forwards the pair, renamed to the scheme_ keys;
        // intent_data is copied even when it is absent.
        if (received.hasExtra("intent_type")) {
            intent.putExtra("scheme_intent_type", received.getStringExtra("intent_type"));
            intent.putExtra("scheme_intent_data", received.getStringExtra("intent_data"));
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back from the main screen
        // does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        offlineDAO.close();
    }
}
