/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. Only messages that
 * carry a notification payload are handled. Its title, body and optional image become the
 * notification, and the data payload's intent_type and intent_data are copied as extras onto an
 * intent that opens SplashScreen when the notification is tapped.
 */
package ir.almelix.mpapp.libraries;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.SplashScreen;
import ir.tapsell.plus.Z;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;

public class AlmeLixFcmService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages have no notification part, so this check drops them without showing
        // anything.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            Uri imageUrl = remoteMessage.getNotification().getImageUrl();
            Map<String, String> data = remoteMessage.getData();

            // generate intent and pass type and data
            Intent intent = new Intent(this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Either extra can be null when its key is missing from the data map; the intent then
            // carries a null string under that name.
            if (data != null && data.size() > 0) {
                String intent_type = data.get("intent_type");
                String intent_data = data.get("intent_data");
                intent.putExtra("intent_type", intent_type);
                intent.putExtra("intent_data", intent_data);
            }

            // A random request code keeps each notification's PendingIntent separate, so
            // FLAG_UPDATE_CURRENT never overwrites the extras of an earlier notification still in
            // the tray. FLAG_IMMUTABLE is required when targeting Android 12 and above.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, "fcm-almelix")
                            .setSmallIcon(R.mipmap.app_icon)
                            .setContentTitle(title)
                            .setContentText(body)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            // Load the image from the URL
            if (imageUrl != null) {
                // The image is fetched synchronously on the thread that delivered the message. If
                // an IOException occurs, the notification is still shown, just without the big
                // picture.
                try {
                    URL url = new URL(imageUrl.toString());
                    URLConnection connection = url.openConnection();
                    Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }

                    // Show the loaded image as the big picture of the notification
                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap));
                } catch (IOException e) {
                    e.toString();
                }
            }

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // For Android O and above, a notification channel must be created
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(Z.h());
            }
            // A fresh random id gives each message its own notification instead of replacing the
            // previous one.
            notificationManager.notify(UUID.randomUUID().hashCode(), notificationBuilder.build());
        }
    }
}
