/*
 * Stand-in for Google Maps' BitmapDescriptorFactory. Not the real one: the real map renderer needs
 * Google Play services on the device.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Works before Maps is initialized here; the real factory throws until then.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
