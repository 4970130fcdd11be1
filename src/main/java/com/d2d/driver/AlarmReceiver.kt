package com.d2d.driver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.LocationPermissions

/**
 * Fires at the end of business hours, as LocationPermissions.scheduleAlarm sets it, and ends the
 * on-duty location updates.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // The intent is not read; any broadcast reaching this receiver stops the service.
        LocationPermissions.stopLocationService(context)
    }
}
