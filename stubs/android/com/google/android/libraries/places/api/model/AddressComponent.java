/*
 * Stand-in for the Places SDK's AddressComponent: one part of a place's address. Not the real one:
 * places are looked up on Google's servers, and the Places SDK on Maven Central does not resolve.
 */
package com.google.android.libraries.places.api.model;

public final class AddressComponent {
    private final String name;

    public AddressComponent(String name) {
        this.name = name;
    }
}
