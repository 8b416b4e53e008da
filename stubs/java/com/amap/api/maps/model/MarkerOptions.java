// Stand-in for AMap's com.amap.api.maps.model.MarkerOptions
package com.amap.api.maps.model;

/** What a marker shows: title, snippet, position; period and draggable are kept on the marker. */
public class MarkerOptions {
    String title;
    String snippet;
    LatLng position;
    int period = 20;
    boolean draggable;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
