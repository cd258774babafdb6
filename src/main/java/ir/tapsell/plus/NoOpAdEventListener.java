/*
 * An IMA ad event listener that ignores every event it is given.
 */
package ir.tapsell.plus;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public final class NoOpAdEventListener implements AdEvent.AdEventListener {
    @Override
    public final void onAdEvent(AdEvent adEvent) {
    }
}
