/*
 * Stand-in for the Places SDK's TypeFilter. Not the real one: places are looked up on Google's
 * servers, and the Places SDK on Maven Central does not resolve.
 */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ESTABLISHMENT
}
