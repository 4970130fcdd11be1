/*
 * Stand-in for Google Maps' CameraUpdate: the camera position to move to. Not the real one: the
 * real map renderer needs Google Play services on the device.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
