/*
 * Receives MBBannerView events for one banner request and passes load results to
 * MintegralBannerAdapter through its static notify helpers, tagging errors with the request's zone
 * id. Whether the adapter has already shown an ad decides the path: before showing, a successful
 * load becomes a new MintegralBannerResponse and a failed load releases the view; after showing, a
 * success is reported as a plain success and the view is kept. The remaining callbacks only log.
 */
package ir.tapsell.plus;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;

import java.util.Objects;

class MintegralBannerListener implements BannerAdListener {
    final MintegralBannerAdapter adapter;
    final StandardBannerAdRequestParams params;
    /**
     * The same view passed to the response on success, or released on failure.
     */
    final MBBannerView view;

    public static void releaseBanner(MBBannerView banner) {
        banner.release();
    }

    public MintegralBannerListener(MintegralBannerAdapter adapterInstance, StandardBannerAdRequestParams requestParams, MBBannerView bannerView) {
        this.adapter = adapterInstance;
        this.params = requestParams;
        this.view = bannerView;
    }

    @Override
    public void closeFullScreen(MBridgeIds ids) {
        Logger2.debug(false, "MintegralStandardBanner", "closeFullScreen");
    }

    @Override
    public void onClick(MBridgeIds ids) {
        Logger2.debug(false, "MintegralStandardBanner", "onClick");
    }

    @Override
    public void onCloseBanner(MBridgeIds ids) {
        Logger2.debug(false, "MintegralStandardBanner", "onCloseBanner");
    }

    @Override
    public void onLeaveApp(MBridgeIds ids) {
        Logger2.debug(false, "MintegralStandardBanner", "onLeaveApp");
    }

    @Override
    public void onLoadFailed(MBridgeIds ids, String errorMessage) {
        Logger2.debug(false, "MintegralStandardBanner", "onLoadFailed: " + errorMessage);
        MintegralBannerAdapter.notifyError(this.adapter, new AdNetworkError2(this.params.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, errorMessage));
        // The view is released only if it was never shown; a shown banner stays attached.
        if (!this.adapter.isAdShown()) {
            MBBannerView banner = this.view;
            // Makes a null view fail here, on the callback thread, instead of inside the queued
            // release task.
            Objects.requireNonNull(banner);
            TaskExecutor.submit(new BannerReleaseTask(banner, 1));
        }
    }

    @Override
    public void onLoadSuccessed(MBridgeIds ids) {
        Logger2.debug(false, "MintegralStandardBanner", "onLoadSuccess");
        // Once the ad has been shown, a further successful load only reports success, so no second
        // response is created for the same view.
        if (this.adapter.isAdShown()) {
            MintegralBannerAdapter.notifySuccess(this.adapter, new AdNetworkSuccess(this.params.getAdNetworkZoneId()));
        } else {
            MintegralBannerAdapter.notifyResponse(this.adapter, new MintegralBannerResponse(this.view, ids, this.params.getAdNetworkZoneId()));
        }
    }

    @Override
    public void onLogImpression(MBridgeIds ids) {
        Logger2.debug(false, "MintegralStandardBanner", "onLogImpression");
    }

    @Override
    public void showFullScreen(MBridgeIds ids) {
        Logger2.debug(false, "MintegralStandardBanner", "showFullScreen");
    }
}
