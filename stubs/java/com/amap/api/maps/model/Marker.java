// Stand-in for AMap's com.amap.api.maps.model.Marker
package com.amap.api.maps.model;

/** A marker on the map, made from MarkerOptions, with an object of the caller's. */
public class Marker {
    private final MarkerOptions options;
    private Object object;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public int getPeriod() {
        return options.period;
    }

    public boolean isDraggable() {
        return options.draggable;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
