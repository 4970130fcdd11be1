/*
 * Stand-in for Play services' FusedLocationProviderClient. Not the real one: the real fused
 * location provider needs Google Play services and a device's position. Here the position is the
 * one last given to setMockLocation (on any client), delivered to getLastLocation and to every
 * callback registered with requestLocationUpdates until removeLocationUpdates.
 */
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final Map<LocationCallback, Handler> callbacks = new HashMap<>();
    private static Location location;

    FusedLocationProviderClient() {
    }

    public Task<Location> getLastLocation() {
        synchronized (callbacks) {
            return Tasks.forResult(location == null ? null : new Location(location));
        }
    }

    /**
     * The request is ignored: unlike Play services, no interval applies, and only setMockLocation
     * delivers.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Handler handler = new Handler(looper != null ? looper : Looper.myLooper());
        synchronized (callbacks) {
            callbacks.put(callback, handler);
            if (location != null) deliver(callback, handler, location);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
        return Tasks.forResult(null);
    }

    /**
     * Works without setMockMode, which Play services requires first.
     */
    public Task<Void> setMockLocation(Location mockLocation) {
        synchronized (callbacks) {
            location = new Location(mockLocation);
            for (Map.Entry<LocationCallback, Handler> entry : callbacks.entrySet()) {
                deliver(entry.getKey(), entry.getValue(), location);
            }
        }
        return Tasks.forResult(null);
    }

    private static void deliver(LocationCallback callback, Handler handler, Location fix) {
        LocationResult result = LocationResult.create(Collections.singletonList(new Location(fix)));
        handler.post(() -> {
            synchronized (callbacks) {
                if (!callbacks.containsKey(callback)) return;
            }
            callback.onLocationResult(result);
        });
    }
}
