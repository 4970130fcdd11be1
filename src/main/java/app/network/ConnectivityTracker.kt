package app.network

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData

/**
 * Tells whether the device is online, from the callbacks of the default network (API 24 and up).
 */
open class ConnectivityTracker(protected val cm: ConnectivityManager) {

    protected val isConnected = MutableLiveData<Boolean>()

    open fun observe(): MutableLiveData<Boolean> {
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                isConnected.postValue(true)
            }

            override fun onLost(network: Network) {
                isConnected.postValue(false)
            }
        })
        return isConnected
    }
}
