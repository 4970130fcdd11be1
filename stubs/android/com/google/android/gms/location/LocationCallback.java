/*
 * Stand-in for Play services' LocationCallback. Not the real one: the real fused location provider
 * needs Google Play services and a device's position.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    /**
     * Play services' class also has onLocationAvailability.
     */
    public void onLocationResult(LocationResult result) {
    }
}
