// Stand-in for AMap's com.amap.api.location.AMapLocationClient (locates through Android's LocationManager)
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reports the device location that Android's LocationManager gives (last known, then updates) to its listener; a
 * one-shot location that gets no fix within AMap's default timeout (30 s) reports a failure, as AMap's client does.
 */
public class AMapLocationClient {
    private static final long INTERVAL_MS = 2000;
    private static final long TIMEOUT_MS = 30000;
    private final LocationManager locationManager;
    private final LocationListener updates = this::report;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> {
        stopLocation();
        deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位失败，超时未获得定位结果"));
    };
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        List<String> providers = new ArrayList<>(locationManager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        if (option.locationMode == AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.retainAll(Collections.singleton(LocationManager.GPS_PROVIDER));
        } else if (option.locationMode == AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.retainAll(Collections.singleton(LocationManager.NETWORK_PROVIDER));
        }
        if (providers.isEmpty()) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位失败，没有可用的定位方式"));
            return;
        }
        try {
            Location last = null;
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                report(last);
                if (option.onceLocation) {
                    return;
                }
            }
            for (String provider : providers) {
                // Updates always use a fixed 2-second interval and ignore any interval set on the
                // option. AMap's client repeats at the option's interval, which defaults to 2
                // seconds.
                locationManager.requestLocationUpdates(provider, INTERVAL_MS, 0, updates, Looper.getMainLooper());
            }
            if (option.onceLocation) {
                handler.postDelayed(timeout, TIMEOUT_MS);
            }
        } catch (SecurityException e) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
        }
    }

    private void report(Location location) {
        if (option.onceLocation) {
            stopLocation();
        }
        deliver(new AMapLocation(location));
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    public void stopLocation() {
        handler.removeCallbacks(timeout);
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
