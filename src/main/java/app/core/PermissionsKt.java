/*
 * Extension helper that reports location access only when both coarse and fine location
 * permissions are granted; 0 is PERMISSION_GRANTED, and fine is checked only after coarse passes.
 */
package app.core;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionsKt {
    public static final boolean hasLocationPermission(Context $this$hasLocationPermission) {
        Intrinsics.checkNotNullParameter($this$hasLocationPermission, "<this>");
        return ContextCompat.checkSelfPermission($this$hasLocationPermission, "android.permission.ACCESS_COARSE_LOCATION") == 0 && ContextCompat.checkSelfPermission($this$hasLocationPermission, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }
}
