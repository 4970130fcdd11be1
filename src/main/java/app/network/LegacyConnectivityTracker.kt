/*
 * Keeps the parent's observe() flow but feeds isConnected from CONNECTIVITY_ACTION broadcasts
 * instead of network callbacks. Because register() and unregister() are overridden, the parent's
 * default-network callback is never registered here.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Tells whether the device is online, from the connectivity broadcasts of devices before API 24.
 */
class LegacyConnectivityTracker(
    private val context: Context,
    cm: ConnectivityManager
) : ConnectivityTracker(cm) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Re-reads the active network on each broadcast. With no active network,
            // activeNetworkInfo is null, and comparing with true turns that into false.
            isConnected.postValue(cm.activeNetworkInfo?.isConnected == true)
        }
    }

    override fun register() {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun unregister() = context.unregisterReceiver(receiver)
}
