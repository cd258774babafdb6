package ir.almelix.mpapp;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The Application: sets up what the screens share. Firebase reads its settings from the app's
 * own resources (values/firebase.xml).
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
