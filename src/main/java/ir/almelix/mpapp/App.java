package ir.almelix.mpapp;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.typeface.library.iconics.PlaceholderIconFont;

import ir.tapsell.plus.xc;

/**
 * The Application: sets up what the screens share. Firebase reads its settings from the app's
 * own resources (values/firebase.xml); the icon fonts that the config's icon codes name are
 * registered with Iconics.
 */
public class App extends Application {

    /** The local caching proxy of the video player, made by the first video screen. */
    public xc videoProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        Iconics.init(this);
        Iconics.registerFont(new PlaceholderIconFont("mdi"));
        Iconics.registerFont(new PlaceholderIconFont("pho"));
    }
}
