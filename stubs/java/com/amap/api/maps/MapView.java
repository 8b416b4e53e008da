// Stand-in for AMap's com.amap.api.maps.MapView (no map tiles: draws the markers and the device location)
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Shows its AMap: markers (dot and title) and the device location around the camera point, the zoom and
 * "my location" buttons when enabled; a tap on a marker goes to the OnMarkerClickListener.
 */
public class MapView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new AMap(this);
    }

    /** No tiles to load: nothing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Releases the map: it draws nothing after this. */
    public void onDestroy() {
        map = null;
    }

    /** The map, once onCreate has made it. */
    public AMap getMap() {
        return map;
    }

    /** Screen point of a place: 256 px per tile at zoom 0, doubling each level, around the camera point. */
    private float[] toScreen(double latitude, double longitude) {
        // Latitude is scaled by the same linear factor as longitude, an equirectangular placement,
        // whereas AMap's tiles use the Mercator projection, so places far from the camera point
        // sit away from where AMap would show them.
        double pixelsPerDegree = 256 * Math.pow(2, map.zoom) / 360 * density;
        double centerLat = map.target != null ? map.target.latitude : map.myLocation != null ? map.myLocation.getLatitude() : 0;
        double centerLng = map.target != null ? map.target.longitude : map.myLocation != null ? map.myLocation.getLongitude() : 0;
        return new float[]{(float) (getWidth() / 2f + (longitude - centerLng) * pixelsPerDegree),
                (float) (getHeight() / 2f - (latitude - centerLat) * pixelsPerDegree)};
    }

    private RectF button(int index) {
        float size = 40 * density;
        float margin = 10 * density;
        if (index == 2) {
            return new RectF(margin, getHeight() - margin - size, margin + size, getHeight() - margin);
        }
        float top = getHeight() / 2f - size + index * size;
        return new RectF(getWidth() - margin - size, top, getWidth() - margin, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEFEAE1);
        if (map == null) {
            return;
        }
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Marker marker : map.markers) {
            float[] p = toScreen(marker.getPosition().latitude, marker.getPosition().longitude);
            paint.setColor(Color.RED);
            canvas.drawCircle(p[0], p[1], 8 * density, paint);
            if (marker.getTitle() != null) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(marker.getTitle(), p[0], p[1] - 12 * density, paint);
            }
        }
        if (map.myLocation != null) {
            float[] p = toScreen(map.myLocation.getLatitude(), map.myLocation.getLongitude());
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(p[0], p[1], 6 * density, paint);
        }
        String[] labels = {"+", "-", "◎"};
        for (int i = 0; i < labels.length; i++) {
            if (i < 2 ? map.getUiSettings().zoomControlsEnabled : map.getUiSettings().myLocationButtonEnabled) {
                RectF rect = button(i);
                paint.setColor(Color.WHITE);
                canvas.drawRect(rect, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(labels[i], rect.centerX(), rect.centerY() + 4 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return false;
        }
        // Only the finger lifting (ACTION_UP) acts here, so there is no dragging or pinching,
        // which AMap's map view uses by default to pan and zoom.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (map.getUiSettings().zoomControlsEnabled && (button(0).contains(x, y) || button(1).contains(x, y))) {
                map.zoom = Math.max(3, Math.min(20, map.zoom + (button(0).contains(x, y) ? 1 : -1)));
            } else if (map.getUiSettings().myLocationButtonEnabled && button(2).contains(x, y)) {
                if (map.myLocation != null) {
                    map.target = new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude());
                }
            } else if (map.onMarkerClickListener != null) {
                for (Marker marker : map.markers) {
                    float[] p = toScreen(marker.getPosition().latitude, marker.getPosition().longitude);
                    if (Math.hypot(p[0] - x, p[1] - y) <= 24 * density) {
                        // The listener's boolean answer is ignored here, whereas in AMap a false
                        // answer lets the map go on with its own marker handling.
                        map.onMarkerClickListener.onMarkerClick(marker);
                        break;
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
