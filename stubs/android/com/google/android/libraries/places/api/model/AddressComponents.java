/*
 * Stand-in for the Places SDK's AddressComponents. Not the real one: places are looked up on
 * Google's servers, and the Places SDK on Maven Central does not resolve.
 */
package com.google.android.libraries.places.api.model;

import java.util.List;

public final class AddressComponents {
    private final List<AddressComponent> components;

    public AddressComponents(List<AddressComponent> components) {
        this.components = components;
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
