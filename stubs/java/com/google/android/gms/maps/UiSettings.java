/*
 * Stand-in for Google Maps' UiSettings (com.google.android.gms.maps). The real map is a renderer
 * that needs Google Play services, and the served play-services-maps need AndroidX fragments, not
 * the support library's; this plain stand-in keeps what the app puts on the map and draws nothing.
 */
package com.google.android.gms.maps;

/**
 * No controls or toolbar are drawn, so the settings are not kept.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
