/*
 * Publishes whether the device is online as LiveData, from callbacks on the default network.
 * observe() registers the callback and returns the shared isConnected; onAvailable then sets it
 * true and onLost sets it false, until unregister().
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData

/**
 * Tells whether the device is online, from the callbacks of the default network (API 24 and up).
 */
open class ConnectivityTracker(protected val cm: ConnectivityManager) {

    /**
     * Holds no value until the first callback arrives. Callers use postValue so that callbacks off
     * the main thread can update it.
     */
    protected val isConnected = MutableLiveData<Boolean>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            isConnected.postValue(true)
        }

        override fun onLost(network: Network) {
            isConnected.postValue(false)
        }
    }

    open fun observe(): MutableLiveData<Boolean> {
        register()
        return isConnected
    }

    open fun register() = cm.registerDefaultNetworkCallback(callback)

    open fun unregister() = cm.unregisterNetworkCallback(callback)
}
