/*
 * Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps). The real map is a
 * renderer that needs Google Play services, and the served play-services-maps need AndroidX
 * fragments, not the support library's; this plain stand-in keeps what the app puts on the map and
 * draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position.target, position.zoom, position.tilt, position.bearing);
    }
}
