package ir.tapsell.plus;

import android.app.Activity;

import ir.tapsell.plus.model.AdNetworks;

/**
 * Stand-in for the Tapsell Plus ad SDK, which no registry serves: only the calls the app makes.
 * Initialising answers through the listener the app passes; no ad network is reached.
 */
public final class TapsellPlus {

    private TapsellPlus() {
    }

    public static void initialize(Activity activity, String key, TapsellPlusInitListener listener) {
        listener.onInitializeSuccess(AdNetworks.TAPSELL);
    }
}
