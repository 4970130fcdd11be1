/*
 * Stand-in for Google Maps' OnMapReadyCallback. Not the real one: the real map renderer needs
 * Google Play services on the device.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
