// Stand-in for AMap's com.amap.api.maps.UiSettings
package com.amap.api.maps;

/** Which buttons the MapView shows: zoom in/out and "my location". */
public class UiSettings {
    private final MapView mapView;
    boolean zoomControlsEnabled = true;
    boolean myLocationButtonEnabled;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        mapView.invalidate();
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        mapView.invalidate();
    }
}
