/*
 * Loads and shows standard banners through the Mintegral SDK's MBBannerView. requestAd checks the
 * request's extra params for a unitId and queues loading on TaskExecutor. loadBanner builds and
 * configures the view and registers a MintegralBannerListener, which reports results back through
 * the static notify helpers. showAd checks the response's type and view, then queues showBanner,
 * which attaches the view to an empty container and marks the ad as shown; destroyAd releases the
 * view. The static invoke helpers expose the private load and show steps to other classes.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

import java.util.Map;

public class MintegralBannerAdapter extends BaseAdapter {
    /**
     * Picks a size in dp from the banner type; the defaults start at 320x90, so BANNER_320x50 only
     * overrides the height, giving 320x50 dp.
     */
    private void applyBannerSize(Context context, MBBannerView bannerView, TapsellPlusBannerType tapsellPlusBannerType) {
        int height = 90;
        int width = 320;
        switch (tapsellPlusBannerType) {
            case BANNER_320x50:
                height = 50;
                break;
            case BANNER_300x250:
                width = 300;
                height = 250;
                break;
            case BANNER_320x100:
                height = 100;
                break;
            case BANNER_728x90:
                width = 728;
                break;
            case BANNER_250x250:
                height = 250;
                // The height is set to 250 first, so copying it gives a 250x250 banner.
                width = height;
                break;
            case BANNER_320x90:
                break;
            case BANNER_468x60:
                width = 468;
                height = 60;
                break;
            case BANNER_160x600:
                width = 160;
                height = 600;
                break;
            default:
                // Unknown types get -2 for both sides, Android's WRAP_CONTENT, which dpToPx passes
                // through unchanged.
                height = -2;
                width = height;
                break;
        }
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(context, width), dpToPx(context, height)));
    }

    public static void invokeLoadBanner(MintegralBannerAdapter mintegralBannerAdapter, StandardBannerAdRequestParams standardBannerAdRequestParams, String unitId) {
        mintegralBannerAdapter.loadBanner(standardBannerAdRequestParams, unitId);
    }

    public static void invokeShowBanner(MintegralBannerAdapter mintegralBannerAdapter, AdNetworkStandardShowParams adNetworkStandardShowParams, MintegralBannerResponse mintegralBannerResponse) {
        mintegralBannerAdapter.showBanner(adNetworkStandardShowParams, mintegralBannerResponse);
    }

    public static void notifyError(MintegralBannerAdapter mintegralBannerAdapter, AdNetworkError2 adNetworkError2) {
        mintegralBannerAdapter.reportLoadError(adNetworkError2);
    }

    public static void notifyResponse(MintegralBannerAdapter mintegralBannerAdapter, AdResponse adResponse) {
        mintegralBannerAdapter.reportAdLoaded(adResponse);
    }

    public static void notifySuccess(MintegralBannerAdapter mintegralBannerAdapter, AdNetworkSuccess adNetworkSuccess) {
        mintegralBannerAdapter.reportLoadSuccess(adNetworkSuccess);
    }

    /**
     * Negative values are layout constants rather than sizes, so they are returned as is;
     * otherwise unit 1 (COMPLEX_UNIT_DIP) scales by display density, so 50 dp at density 2.0
     * becomes 100 px, with any fraction truncated by the int cast.
     */
    private int dpToPx(Context context, int i) {
        if (i < 0) {
            return i;
        }
        return (int) TypedValue.applyDimension(1, (float) i, context.getResources().getDisplayMetrics());
    }

    private void loadBanner(StandardBannerAdRequestParams standardBannerAdRequestParams, String unitId) {
        try {
            MBBannerView bannerView = new MBBannerView(standardBannerAdRequestParams.getActivity());
            BannerSize bannerSize = BannerSizes.forType(standardBannerAdRequestParams.getTapsellPlusBannerType());
            // A null size means the type is unsupported for this network; the method returns after
            // only logging, without calling reportLoadError.
            if (bannerSize == null) {
                Logger2.error("MintegralStandardBanner", "This Banner Size is not Valid for Mintegral!");
                return;
            }

            // The view's layout size comes from the Tapsell banner type, while init receives the
            // SDK BannerSize for the same type.
            applyBannerSize(standardBannerAdRequestParams.getActivity(), bannerView, standardBannerAdRequestParams.getTapsellPlusBannerType());
            bannerView.init(bannerSize, standardBannerAdRequestParams.getAdNetworkZoneId(), unitId);
            bannerView.setRefreshTime(60);
            bannerView.setAllowShowCloseBtn(false);
            // The listener is registered before load(), so it is in place for any load result.
            bannerView.setBannerAdListener(new MintegralBannerListener(this, standardBannerAdRequestParams, bannerView));
            bannerView.load();
        } catch (Exception e) {
            // Any exception while building or loading the view becomes a load error whose message
            // is prefixed with "Unknown: ".
            reportLoadError(new AdNetworkError2(standardBannerAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Unknown: " + e.getLocalizedMessage()));
        }
    }

    private void showBanner(AdNetworkStandardShowParams adNetworkStandardShowParams, MintegralBannerResponse mintegralBannerResponse) {
        // Shows only into an empty container; if the container already has a child, a show error
        // is reported and the view is not added.
        if (adNetworkStandardShowParams.getAdContainer().getChildCount() == 0) {
            adNetworkStandardShowParams.getAdContainer().addView(mintegralBannerResponse.getBannerView());
            reportShowSuccess(new AdNetworkSuccess(adNetworkStandardShowParams.getAdNetworkZoneId()));
            // After this flag is set, the listener reports later load successes as plain successes
            // and no longer releases the view when a load fails.
            setAdShown(true);
            return;
        }
        reportShowError(new AdNetworkError2(adNetworkStandardShowParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "adContainer should not have child!"));
    }

    @Override
    public void destroyAd(AdResponse adResponse, ViewGroup viewGroup) {
        // Runs the base cleanup first, then releases the SDK view only for a Mintegral response
        // that has a view.
        super.destroyAd(adResponse, viewGroup);
        if (adResponse instanceof MintegralBannerResponse) {
            MBBannerView bannerView = ((MintegralBannerResponse) adResponse).getBannerView();
            if (bannerView != null) {
                bannerView.release();
            }
        }
    }

    @Override
    public void requestAd(StandardBannerAdRequestParams standardBannerAdRequestParams, AdRequestCallback2 adRequestCallback2) {
        super.requestAd(standardBannerAdRequestParams, adRequestCallback2);
        Logger2.log(false, "requesting an standard banner");
        Map<String, String> extraParams = standardBannerAdRequestParams.getExtraParams();
        // A missing extras map or a missing unitId reports a load error and stops before any view
        // is created.
        if (extraParams == null || extraParams.get("unitId") == null) {
            Logger2.error("MintegralStandardBanner", "requestStandardBanner: Failed to retrieve unit id");
            reportLoadError(new AdNetworkError2(standardBannerAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "requestStandardBanner: Failed to retrieve unit id"));
            return;
        }
        String unitId = extraParams.get("unitId");
        // Loading is deferred to TaskExecutor through a BannerLoadTask that carries this adapter,
        // the params and the unitId.
        TaskExecutor.execute(new BannerLoadTask(this, 13, standardBannerAdRequestParams, unitId));
    }

    @Override
    public void showAd(AdNetworkStandardShowParams adNetworkStandardShowParams) {
        // Rejects responses of any other type before the cast below.
        if (!(adNetworkStandardShowParams.getAdResponse() instanceof MintegralBannerResponse)) {
            reportShowError(new AdNetworkError2(adNetworkStandardShowParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Unexpected error occurred retrieving adResponse"));
            return;
        }
        MintegralBannerResponse mintegralBannerResponse = (MintegralBannerResponse) adNetworkStandardShowParams.getAdResponse();
        // A response with no view is reported as not ready; otherwise showing is queued on
        // TaskExecutor.
        if (mintegralBannerResponse.getBannerView() == null) {
            reportShowError(new AdNetworkError2(adNetworkStandardShowParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Banner is not Ready!"));
        } else {
            TaskExecutor.execute(new BannerShowTask(this, 11, adNetworkStandardShowParams, mintegralBannerResponse));
        }
    }
}
