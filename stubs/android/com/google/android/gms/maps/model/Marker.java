/*
 * Stand-in for Google Maps' Marker. Not the real one: the real map renderer needs
 * Google Play services on the device.
 */
package com.google.android.gms.maps.model;

public class Marker {
    final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
