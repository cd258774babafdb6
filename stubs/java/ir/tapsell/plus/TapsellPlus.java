/*
 * Imitates the Tapsell Plus SDK without any ad network: a request for any non-blank zone id
 * succeeds, and a show displays local placeholder views, where the real SDK fetches ads from its
 * networks and shows them.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.tapsell.plus.model.AdNetworks;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tapsell Plus ad SDK, which no registry serves: only the calls the app makes.
 * Every request answers through the callback the app passes, on the main thread; no ad network
 * is reached. A shown ad is a plain placeholder: a banner row with a close button, a full-screen
 * dialog with a close button, and for a rewarded ad also a "watched" button, the only way to
 * onRewarded.
 */
public final class TapsellPlus {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Ads requested and not yet shown, by response id. */
    private static final Map<String, TapsellPlusAdModel> REQUESTED = new HashMap<>();
    private static int nextId = 1;

    private TapsellPlus() {
    }

    public static void initialize(Activity activity, String key, TapsellPlusInitListener listener) {
        // Reports success at once, on the caller's thread and whatever the key, instead of first
        // setting up ad networks.
        listener.onInitializeSuccess(AdNetworks.TAPSELL);
    }

    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback callback) {
        request(zoneId, callback);
    }

    public static void requestInterstitialAd(Activity activity, String zoneId, AdRequestCallback callback) {
        request(zoneId, callback);
    }

    public static void requestStandardBannerAd(Activity activity, String zoneId, TapsellPlusBannerType type, AdRequestCallback callback) {
        request(zoneId, callback);
    }

    public static void showRewardedVideoAd(Activity activity, String responseId, AdShowListener listener) {
        showFullScreen(activity, responseId, listener, true);
    }

    public static void showInterstitialAd(Activity activity, String responseId, AdShowListener listener) {
        showFullScreen(activity, responseId, listener, false);
    }

    public static void showStandardBannerAd(Activity activity, String responseId, ViewGroup container, AdShowListener listener) {
        TapsellPlusAdModel ad = take(responseId, listener);
        if (ad == null) {
            return;
        }
        LinearLayout banner = new LinearLayout(activity);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        // a light solid placeholder with black text reads the same in the light and dark themes
        banner.setBackgroundColor(Color.parseColor("#FFF59D"));
        TextView text = new TextView(activity);
        text.setText("Ad " + ad.getZoneId());
        text.setTextColor(Color.BLACK);
        banner.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(activity);
        close.setText("x");
        close.setOnClickListener(v -> {
            container.removeView(banner);
            listener.onClosed(ad);
        });
        banner.addView(close);
        container.addView(banner);
        listener.onOpened(ad);
    }

    private static void request(String zoneId, AdRequestCallback callback) {
        MAIN.post(() -> {
            if (zoneId == null || zoneId.trim().isEmpty()) {
                callback.error("no zone id");
                return;
            }
            TapsellPlusAdModel ad = new TapsellPlusAdModel("stand-in-" + (nextId++), zoneId);
            REQUESTED.put(ad.getResponseId(), ad);
            callback.response(ad);
        });
    }

    private static TapsellPlusAdModel take(String responseId, AdShowListener listener) {
        TapsellPlusAdModel ad = REQUESTED.remove(responseId);
        if (ad == null) {
            listener.onError(new TapsellPlusErrorModel("no ad requested for " + responseId));
        }
        return ad;
    }

    private static void showFullScreen(Activity activity, String responseId, AdShowListener listener, boolean rewarded) {
        TapsellPlusAdModel ad = take(responseId, listener);
        if (ad == null) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView text = new TextView(activity);
        text.setText("Ad " + ad.getZoneId());
        box.addView(text);
        if (rewarded) {
            Button watched = new Button(activity);
            watched.setText("watched");
            watched.setTag("ad_watched");
            // The reward comes only from tapping the watched button, not from playing a video as
            // in the real SDK.
            watched.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onRewarded(ad);
                listener.onClosed(ad);
            });
            box.addView(watched);
        }
        Button close = new Button(activity);
        close.setText("close");
        close.setTag("ad_close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClosed(ad);
        });
        box.addView(close);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        dialog.show();
        listener.onOpened(ad);
    }
}
