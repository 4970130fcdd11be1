/*
 * Each position update becomes a fire-and-forget upload on the IO dispatcher, launched in a
 * MainScope that the service owns and cancels in onDestroy. Starting makes the service foreground
 * with an ongoing low-importance notification before it asks for high-accuracy updates on the main
 * looper. Stopping removes the callback, drops the notification and stops the service. The same
 * callback object is used to register and to unregister, which is how removeLocationUpdates finds
 * the request.
 */
package com.d2d.driver

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.d2d.driver.swagger.apis.D2dApi
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2done.driver.R
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Foreground service of the driver on duty: while it runs, every position the fused location
 * provider reports is sent to the server. LocationPermissions starts it with "startlocationservice"
 * or "ACTION_START" and stops it with "ACTION_STOP"; AlarmReceiver stops it when business hours end.
 */
class LocationService : Service(), KoinComponent {
    /**
     * Resolved lazily from Koin on first use.
     */
    private val api: D2dApi by inject()
    private val scope = MainScope()
    /**
     * Lazy because the service has no usable Context until it is attached.
     */
    private val client by lazy { LocationServices.getFusedLocationProviderClient(this) }

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // Only the newest location of a batch is sent; a result with no location sends
            // nothing.
            val location = result.lastLocation ?: return
            scope.launch(Dispatchers.IO) {
                // A failed upload is printed and dropped, and that position is not retried.
                try {
                    api.updateDeliveryLocation(DeliveryLocationDto(longitude = location.longitude, latitude = location.latitude))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any other action does nothing, as does the null intent the system passes when it
        // restarts a sticky service.
        when (intent?.action) {
            "startlocationservice", "ACTION_START" -> startTracking()
            "ACTION_STOP" -> stopTracking()
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    @SuppressLint("MissingPermission")
    private fun startTracking() {
        // Notification channels exist only from Android O. Creating the same id again makes no
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.location_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Called before location work begins. The ongoing notification is what keeps the service
        // in the foreground.
        startForeground(
            NOTIFICATION_ID,
            NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.location_on_duty))
                .setOngoing(true)
                .build()
        )
        // Callbacks arrive on the main looper, and the upload itself moves to IO inside the
        // callback.
        client.requestLocationUpdates(
            LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
            callback,
            Looper.getMainLooper()
        )
    }

    private fun stopTracking() {
        client.removeLocationUpdates(callback)
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        // Removing the callback again after stopTracking is harmless. It also covers the system
        // destroying the service without ACTION_STOP. Cancelling the scope abandons uploads still
        // in flight.
        client.removeLocationUpdates(callback)
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "location"
        /**
         * Any non-zero id works, since startForeground rejects zero.
         */
        private const val NOTIFICATION_ID = 7
    }
}
