/*
 * Checks location permission and detects whether the location foreground service is running.
 * Starts or stops that service by sending intents with action strings, and each start or stop
 * first checks whether the service is running, so duplicate starts or stops are skipped. Also
 * schedules an exact wake-up alarm for AlarmReceiver and shows the background-location explanation
 * dialog with a single OK action. The Fragment-based helpers go through requireActivity or
 * requireContext, so they throw when the fragment is not attached.
 */
package app.util

import android.Manifest
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.d2d.driver.AlarmReceiver
import com.d2d.driver.LocationService

import dialog.ConfirmDialog

import java.util.Calendar

object LocationPermissions {
fun hasLocationPermission(ctx: Context): Boolean {
    // Returns true only when fine location is granted, plus background location on API 29 alone (Q
    // up to but not including R); for example, API 30 checks fine location only.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        // On Android 10 the background location permission is required as well
        ctx.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
    } else {
        ctx.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }
}

@Suppress("DEPRECATION")
fun isLocationServiceRunning(ctx: Context): Boolean {
    val manager: ActivityManager =
        ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // On newer Android, getRunningServices returns only the caller's own services, which is enough
    // to find LocationService; Integer.MAX_VALUE removes the result cap.
    for (service: ActivityManager.RunningServiceInfo in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (LocationService::class.java.name == service.service.className) {
            // A matching service counts only if it is in the foreground, so a background instance
            // yields false.
            if (service.foreground) {
                return true
            }
        }
    }
    return false
}

@Suppress("DEPRECATION")
fun isFragmentLocationServiceRunning(fragment: Fragment): Boolean {
    val manager: ActivityManager =
        fragment.requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (service: ActivityManager.RunningServiceInfo in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (LocationService::class.java.name == service.service.className) {
            if (service.foreground) {
                return true
            }
        }
    }
    return false
}

fun hasPermission(fragment: Fragment, permissionString: String): Boolean = fragment.requireContext().checkSelfPermission(permissionString) == PackageManager.PERMISSION_GRANTED

fun scheduleAlarm(calendar: Calendar, ctx: Context) {
    println("<<< Setting alarm at $calendar")
    val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent(ctx, AlarmReceiver::class.java)
    // Request code 0 with the same intent yields the same PendingIntent, so a later call replaces
    // the earlier alarm rather than adding a second one.
    val alarmIntent = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    // RTC_WAKEUP uses the Calendar's wall-clock millis and wakes the device when the alarm is due.
    alarmManager.setExact(
        AlarmManager.RTC_WAKEUP,
        calendar.timeInMillis,
        alarmIntent
    )
}

fun showBackgroundLocationDialog(fragmentManager: FragmentManager, ok: () -> Unit) {
    ConfirmDialog.createOkOnly(
        "This app collects location data to send booking to the nearest user even when the app is closed or not in use.",
        "Please enable background location permission",
        ok).show(fragmentManager, ConfirmDialog::class.java.simpleName)
}

fun startLocationService(fragment: Fragment) {
    if (!isFragmentLocationServiceRunning(fragment)) {
        val intent = Intent(fragment.requireContext(), LocationService::class.java).also {
            it.action = "startlocationservice"
        }
        fragment.requireActivity().startService(intent)
    }
}

fun Fragment.startLocationTracking() {
    if (!isFragmentLocationServiceRunning(this)) {
        Intent(context, LocationService::class.java).also {
            it.action = "ACTION_START"
            requireActivity().startService(it)
        }
    }
}

fun stopLocationService(ctx: Context) {
    if (isLocationServiceRunning(ctx)) {
        val intent = Intent(ctx, LocationService::class.java).also {
            it.action = "ACTION_STOP"
        }
        // Delivers ACTION_STOP to the running service through startService rather than calling
        // stopService.
        ctx.startService(intent)
    }
}

fun stopLocationTracking(fragment: Fragment) {
    if (isFragmentLocationServiceRunning(fragment)) {
        Intent(fragment.context, LocationService::class.java).also {
            it.action = "ACTION_STOP"
            fragment.requireActivity().startService(it)
        }
    }
}
}
