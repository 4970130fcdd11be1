package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData

/**
 * Tells whether the device is online, from the connectivity broadcasts of devices before API 24.
 */
class LegacyConnectivityTracker(
    private val context: Context,
    cm: ConnectivityManager
) : ConnectivityTracker(cm) {

    override fun observe(): MutableLiveData<Boolean> {
        // CONNECTIVITY_ACTION is sticky, so registering delivers the current state right away.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Reads the active network on every broadcast; no active network counts as
                // offline.
                isConnected.postValue(cm.activeNetworkInfo?.isConnected == true)
            }
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        return isConnected
    }
}
