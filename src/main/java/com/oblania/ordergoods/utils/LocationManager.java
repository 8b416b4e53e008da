/*
 * Gets one position fix from the AMap location client and turns it into a MapModel with
 * coordinates and, when reverse geocoding succeeds, city, district and street. The model is handed
 * to the listener on the UI thread; a failed fix calls onLocationFailure from the location
 * callback.
 */
package com.oblania.ordergoods.utils;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.oblania.ordergoods.bean.MapModel;
import com.jalrovex.common.component.PLog;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 单次定位
 */
public class LocationManager {
    private final Activity activity;

    public LocationManager(Activity activity) {
        this.activity = activity;
    }

    public void location(final MyLocationListener listener) {
        final AMapLocationClient client = new AMapLocationClient(activity);
        // Once mode stops after the first fix, and the callback destroys the client, so each call
        // builds its own client.
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        client.setLocationListener(location -> {
            client.onDestroy();
            // A non-zero error code means no fix; the listener gets the failure and nothing is
            // geocoded.
            if (location.getErrorCode() != 0) {
                PLog.e("定位失败", location.getErrorInfo());
                listener.onLocationFailure();
                return;
            }
            new Thread(() -> {//逆地理编码是网络请求，不在主线程上做
                MapModel model = toMapModel(location);
                activity.runOnUiThread(() -> listener.onLocation(model));
            }).start();
        });
        client.startLocation();
    }

    private MapModel toMapModel(AMapLocation location) {
        MapModel model = new MapModel();
        model.setLatitude(String.valueOf(location.getLatitude()));
        model.setLongitude(String.valueOf(location.getLongitude()));
        try {
            // Only the first match is asked for; if none comes back or the lookup throws, the
            // model keeps just latitude and longitude as strings.
            List<Address> addresses = new Geocoder(activity, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                model.setCity(address.getLocality());
                model.setArea(address.getSubLocality());
                model.setStreet(address.getThoroughfare());
            }
        } catch (IOException e) {
            PLog.e("逆地理编码失败", e.toString());
        }
        return model;
    }

    public interface MyLocationListener {
        void onLocation(MapModel zone);

        void onLocationFailure();
    }
}
