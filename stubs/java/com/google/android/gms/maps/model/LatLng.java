/*
 * Stand-in for Google Maps' LatLng (com.google.android.gms.maps.model). The real map is a renderer
 * that needs Google Play services, and the served play-services-maps need AndroidX fragments, not
 * the support library's; this plain stand-in keeps what the app puts on the map and draws nothing.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
