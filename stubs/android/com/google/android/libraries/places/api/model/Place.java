/*
 * Stand-in for the Places SDK's Place: only the fields a fetch asked for are set. Not the real
 * one: places are looked up on Google's servers, and the Places SDK on Maven Central does not
 * resolve.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    private final String name;
    private final LatLng latLng;
    private final AddressComponents addressComponents;

    public Place(String name, LatLng latLng, AddressComponents addressComponents) {
        this.name = name;
        this.latLng = latLng;
        this.addressComponents = addressComponents;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    public enum Field {
        NAME, ADDRESS, LAT_LNG, ADDRESS_COMPONENTS, TYPES
    }
}
