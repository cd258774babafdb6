package ir.tapsell.plus;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class Z {

    /**
     * The channel of the push notifications; its id is the one AlmeLixFcmService's builder uses.
     * Needs API 26.
     */
    public static NotificationChannel h() {
        return new NotificationChannel("fcm-almelix", "fcm-almelix", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
