/*
 * Stand-in for Google Maps' BitmapDescriptor: the drawable resource of a marker icon. Not the real one: the real map renderer needs
 * Google Play services on the device.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
