/*
 * Stand-in for Google Maps' CameraUpdateFactory. Not the real one: the real map renderer needs
 * Google Play services on the device.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        // Latitude span is scaled like longitude here, unlike Google Maps, which fits bounds on
        // its Mercator projection.
        double fit = Math.min((width - 2.0 * padding) * 360 / (256 * lngSpan), (height - 2.0 * padding) * 360 / (256 * latSpan));
        float zoom = (float) Math.max(0, Math.min(21, Math.log(fit) / Math.log(2)));
        return new CameraUpdate(CameraPosition.fromLatLngZoom(bounds.getCenter(), zoom));
    }
}
