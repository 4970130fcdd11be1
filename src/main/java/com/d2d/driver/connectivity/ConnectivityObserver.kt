/*
 * Ties the connectivity tracker to a lifecycle: it registers on resume and unregisters on pause,
 * so tracking is active only while the owner is resumed.
 */
package com.d2d.driver.connectivity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.network.ConnectivityTracker

class ConnectivityObserver(private val connectivityTracker: ConnectivityTracker) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        connectivityTracker.register()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        connectivityTracker.unregister()
    }
}
