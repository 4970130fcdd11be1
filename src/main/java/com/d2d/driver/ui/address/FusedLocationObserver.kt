/*
 * Wraps the fused location provider so that positions reach callers as LatLng values through one
 * LiveData. As a lifecycle observer it requests high-accuracy updates on resume and removes them
 * on pause, and each update is set on the LiveData. A one-shot read of the last known location
 * completes on a private single-thread executor, so it is posted rather than set. Both paths do
 * nothing without fine location permission, and both record the position in lastLocation.
 */
package com.d2d.driver.ui.address

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executors

class FusedLocationObserver(
    private val context: Context
) : LifecycleObserver {

    /**
     * Completion listeners for the last-location task run on this thread, not the main one.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val locationClient =
        LocationServices.getFusedLocationProviderClient(context)

    private var lastLocation: LatLng? = null
    private val locationLiveData: MutableLiveData<LatLng> = MutableLiveData()

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the newest fix of each batch is used, and batches without one are ignored.
            locationResult.lastLocation?.let { location ->
                LatLng(location.latitude, location.longitude)
                    .apply {

                        lastLocation = this
                        // setValue needs the main thread, which holds when startLocationUpdates is
                        // called from it, since callbacks arrive on that call's looper.
                        locationLiveData.value = this
                    }
            }
        }
    }

    // Define the LocationRequest object
    private val locationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    fun requestLastLocation() {

        // Without permission the read is skipped and the LiveData gets no value.
        takeIf { hasPermission() }
            ?.let {

                locationClient.lastLocation.addOnCompleteListener(

                    executor,

                    ::onLastLocationComplete
                )
            }
    }

    /**
     * Requests the last location for [owner] alone: its earlier observer is removed first, and this
     * one goes once it has given [onLocation] a position.
     */
    fun requestLastLocation(owner: LifecycleOwner, onLocation: (LatLng) -> Unit) {
        locationLiveData.removeObservers(owner)
        locationLiveData.observe(owner) {
            // If the LiveData already holds a value, an active owner gets it at once, so
            // onLocation may receive the cached position before the new read completes.
            locationLiveData.removeObservers(owner)
            onLocation(it)
        }
        requestLastLocation()
    }

    private fun onLastLocationComplete(
        task: Task<Location>
    ) {

        if (task.isSuccessful) {

            task.result
                ?.also { location ->

                    LatLng(location.latitude, location.longitude)
                        .apply {

                            lastLocation = this
                            // postValue is needed on the executor thread; when several posts land
                            // before the main thread runs, only the last is delivered.
                            locationLiveData.postValue(this)
                        }
                }
        }
    }

    fun getLocationLiveData() = locationLiveData

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {

        takeIf { hasPermission() }
            ?.let {

                // Callbacks are delivered on the looper of the calling thread.
                locationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.myLooper()
                )
            }
    }

    fun stopLocationUpdates() {

        locationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Together with resume, this keeps updates running only between the owner's resume and pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {

        stopLocationUpdates()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {

        startLocationUpdates()
    }
}
