package ir.tapsell.plus;

import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.PostBuilder;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;

/**
 * Centers the map on point, shows its coordinates and a marker, turns off location tracking, then
 * hides the loading indicator.
 */
public final class MapCenterTask implements Runnable {
    public final PostBuilder host;
    public final MapView mapView;
    public final GeoPoint point;
    public final TextView coordinatesText;
    public final LocationOverlay locationTracker;
    public final AVLoadingIndicatorView loadingIndicator;
    public final ImageView markerImage;

    public MapCenterTask(PostBuilder host, MapView mapView, GeoPoint point, TextView coordinatesText, LocationOverlay locationTracker, AVLoadingIndicatorView loadingIndicator, ImageView markerImage) {
        this.host = host;
        this.mapView = mapView;
        this.point = point;
        this.coordinatesText = coordinatesText;
        this.locationTracker = locationTracker;
        this.loadingIndicator = loadingIndicator;
        this.markerImage = markerImage;
    }

    @Override
    public final void run() {
        PostBuilder host = this.host;
        // Throws NullPointerException when host is null, before the map is touched.
        host.getClass();
        MapView mapView = this.mapView;
        ((MapController) mapView.getController()).b(this.point);
        ((MapController) mapView.getController()).a_4.d(16.0);

        GeoPoint geoPoint = this.point;
        // Field b is written first, then a, joined by a comma.
        String s = geoPoint.b + "," + geoPoint.a;
        this.coordinatesText.setText(s);

        host.placeMarker(mapView, this.point);
        LocationOverlay overlay = this.locationTracker;
        // Tracking is turned off before the provider is detached.
        overlay.enabled = false;
        LocationProvider provider = overlay.locationProvider;
        if (provider != null) {
            provider.consumer = null;
            LocationManager locationManager = provider.locationManager;
            if (locationManager != null) {
                // A failure here is only logged, so the rest of the teardown and UI updates still
                // run.
                try {
                    locationManager.removeUpdates(provider);
                } catch (Throwable error) {
                    Log.w("OsmDroid", "Unable to deattach location listener", error);
                }
            }
        }
        Handler handler = overlay.handler;
        if (handler != null) {
            Object token = overlay.handlerToken;
            if (token != null) {
                // Removes only callbacks and messages posted with this token, not others on the
                // handler.
                handler.removeCallbacksAndMessages(token);
            }
        }
        View view = overlay.hostView;
        if (view != null) {
            // postInvalidate may be called from any thread.
            view.postInvalidate();
        }
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.loadingIndicator.setVisibility(8);
        this.markerImage.setVisibility(0);
    }
}
