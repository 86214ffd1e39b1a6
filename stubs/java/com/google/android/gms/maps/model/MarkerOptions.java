/*
 * Stand-in for Google Maps' MarkerOptions (com.google.android.gms.maps.model). The real map is a
 * renderer that needs Google Play services, and the served play-services-maps need AndroidX
 * fragments, not the support library's; this plain stand-in keeps what the app puts on the map and
 * draws nothing.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Nothing is drawn, so the title and the icon are not kept.
     */
    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
