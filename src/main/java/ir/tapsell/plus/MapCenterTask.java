/*
 * Moves a map to a chosen point and switches the screen from its loading state to showing a
 * marker. run zooms to level 16 and centres on the point, then writes the coordinates as text. It
 * then places a marker through the PostBuilder host and stops location tracking. Last, it hides
 * the loading indicator and shows the marker image. Because it changes views, it must run on the
 * UI thread.
 */
package ir.tapsell.plus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.PostBuilder;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public final class MapCenterTask implements Runnable {
    public final PostBuilder host;
    public final MapView mapView;
    public final GeoPoint point;
    public final TextView coordinatesText;
    public final MyLocationNewOverlay locationTracker;
    public final AVLoadingIndicatorView loadingIndicator;
    public final ImageView markerImage;

    public MapCenterTask(PostBuilder host, MapView mapView, GeoPoint point, TextView coordinatesText, MyLocationNewOverlay locationTracker, AVLoadingIndicatorView loadingIndicator, ImageView markerImage) {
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
        // getClass() throws NullPointerException on a null host before the map is touched.
        host.getClass();
        MapView mapView = this.mapView;
        ((MapController) mapView.getController()).setZoom(16.0);
        ((MapController) mapView.getController()).setCenter(this.point);

        GeoPoint geoPoint = this.point;
        // Latitude is written first, then longitude, joined by a comma.
        String s = geoPoint.getLatitude() + "," + geoPoint.getLongitude();
        this.coordinatesText.setText(s);

        host.placeMarker(mapView, this.point);
        MyLocationNewOverlay overlay = this.locationTracker;
        // Tracking is turned off: the provider is detached, its pending callbacks removed and the
        // map redrawn.
        overlay.disableMyLocation();
        // GONE removes the indicator from layout entirely, not just from view.
        this.loadingIndicator.setVisibility(View.GONE);
        this.markerImage.setVisibility(View.VISIBLE);
    }
}
