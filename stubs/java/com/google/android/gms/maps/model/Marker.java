/*
 * Stand-in for Google Maps' Marker (com.google.android.gms.maps.model). The real map is a renderer
 * that needs Google Play services, and the served play-services-maps need AndroidX fragments, not
 * the support library's; this plain stand-in keeps what the app puts on the map and draws nothing.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private Object tag;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
