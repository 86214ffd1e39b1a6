/*
 * Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps). The real map is a
 * renderer that needs Google Play services, and the served play-services-maps need AndroidX
 * fragments, not the support library's; this plain stand-in keeps what the app puts on the map and
 * draws nothing.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
