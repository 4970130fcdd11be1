/*
 * Stand-in for Play services' LocationServices. Not the real one: the real fused location provider
 * needs Google Play services and a device's position.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }
}
