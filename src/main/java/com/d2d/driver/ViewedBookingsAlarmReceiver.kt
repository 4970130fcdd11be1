/*
 * Clears the viewed bookings in AppPreferences every time the broadcast arrives, whatever the
 * intent holds, and resolves the preferences from Koin on the first receipt.
 */
package com.d2d.driver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ViewedBookingsAlarmReceiver : BroadcastReceiver(), KoinComponent {

    private val viewedBookingsRepository: AppPreferences by lazy {
        getKoin().get()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        viewedBookingsRepository.clearViewedBookings()
    }

}
