/*
 * Packages an ad request for one zone as a Runnable, so the stored parameters and zone id can be
 * passed on when it is run.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.AdRequestParameters;

public final class AdRequestTask implements Runnable {
    public final int mode;
    public final AdRequestParameters parameters;
    public final String adZoneId;

    public AdRequestTask(AdRequestParameters parameters, String adZoneId, int mode) {
        this.mode = mode;
        this.parameters = parameters;
        this.adZoneId = adZoneId;
    }

    @Override
    public final void run() {
        // Mode 0 goes to TapsellPlusManager; every other value, including negatives, goes to
        // AdRequestHandler.
        switch (this.mode) {
            case 0:
                TapsellPlusManager.requestAd(this.parameters, this.adZoneId);
                return;
            default:
                AdRequestHandler.requestAd(this.parameters, this.adZoneId);
                return;
        }
    }
}
