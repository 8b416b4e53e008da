// Stand-in for AMap's com.amap.api.maps.LocationSource
package com.amap.api.maps;

import android.location.Location;

/** Gives the map the device's location once activated. */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
