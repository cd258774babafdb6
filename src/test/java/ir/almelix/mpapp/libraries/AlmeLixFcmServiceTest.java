/*
 * Feeds a Firebase RemoteMessage to AlmeLixFcmService and checks the notification it posts:
 * channel "fcm-almelix", the given title, and a tap intent aimed at SplashScreen. The tap intent
 * is then run through Start.launch against a test Backend, and the screen reached must be
 * PostActivity for post "1". The backend is started only after the notification checks, and that
 * part of the test runs with no server at all.
 */
package ir.almelix.mpapp.libraries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import backend.Backend;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.activities.SplashScreen;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message from Firebase to its notification, and its tap through the app's start to the post it names. */
@RunWith(RobolectricTestRunner.class)
public class AlmeLixFcmServiceTest {

    @Test
    public void messageShowsANotificationWhoseTapRunsItsAction() throws Exception {
        Bundle bundle = new Bundle();
        // The title and body keys fill the notification's title and body; only the title is
        // asserted.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New lesson");
        bundle.putString("gcm.n.body", "Open it now");
        // intent_type and intent_data travel with the message; the test expects them to end in
        // PostActivity with post_id "1".
        bundle.putString("intent_type", "101");
        bundle.putString("intent_data", "1");
        AlmeLixFcmService service = Robolectric.setupService(AlmeLixFcmService.class);
        service.onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The single message posts one notification, read as the first of the manager's list.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("fcm-almelix", notification.getChannelId());
        assertEquals("New lesson", notification.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent inside the PendingIntent is what a tap would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());

        Backend backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
        // Launching with the tap intent runs the app's start path carrying the message's extras.
        MainActivity main = Start.launch(tap);
        // Two seconds of idle time lets the start path finish its requests before the started
        // activity is read.
        Start.idle(2000);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("post_id"));
        backend.stop();
    }
}
