/*
 * Stand-in for Google Maps' GoogleMap: keeps the camera, listeners and markers the app sets and
 * moves the camera when told to or when the map area is dragged. Not the real one: the real map
 * renderer needs Google Play services on the device.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private boolean myLocationEnabled;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private CancelableCallback animationCallback;
    private Runnable animationEnd;
    private float lastX;
    private float lastY;

    GoogleMap() {
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void moveCamera(CameraUpdate update) {
        stopAnimation();
        moveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        cameraPosition = update.position;
        main.post(this::idle);
    }

    /**
     * Unlike Google Maps, which animates through in-between positions, this camera keeps its old
     * position and then jumps to the target on the next main-looper turn.
     */
    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        stopAnimation();
        moveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        animationCallback = callback;
        animationEnd = () -> {
            animationEnd = null;
            animationCallback = null;
            cameraPosition = update.position;
            if (callback != null) callback.onFinish();
            idle();
        };
        main.post(animationEnd);
    }

    public final void stopAnimation() {
        if (animationEnd == null) return;
        main.removeCallbacks(animationEnd);
        CancelableCallback callback = animationCallback;
        animationEnd = null;
        animationCallback = null;
        if (callback != null) callback.onCancel();
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only stores the flag, whereas Google Maps throws SecurityException when this is enabled
     * without location permission.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public final void clear() {
        markers.clear();
    }

    boolean pan(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                moveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
                break;
            case MotionEvent.ACTION_MOVE:
                // Latitude moves linearly per pixel here rather than by Google Maps' Mercator
                // projection, and no pinch zoom is handled.
                double degreesPerPixel = 360 / (256 * view.getResources().getDisplayMetrics().density * Math.pow(2, cameraPosition.zoom));
                LatLng target = cameraPosition.target;
                cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(
                        target.latitude + (event.getY() - lastY) * degreesPerPixel,
                        target.longitude - (event.getX() - lastX) * degreesPerPixel), cameraPosition.zoom);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                idle();
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private void moveStarted(int reason) {
        if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(reason);
    }

    private void idle() {
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }
}
