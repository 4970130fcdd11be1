/*
 * Stand-in for the Places SDK's Places. Not the real one: places are looked up on Google's
 * servers, and the Places SDK on Maven Central does not resolve.
 */
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static volatile boolean initialized;

    private Places() {
    }

    /**
     * Ignores the key, which the real SDK sends.
     */
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient();
    }
}
