/*
 * Shared helpers: a paging Flow built over a per-page fetch function, US-formatted money strings,
 * the click throttle interval, and a daily repeating alarm. The top-level extensions and the
 * timeoutMillis property forward to the AppHelpers object, so Kotlin callers skip the object name.
 */
package app.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.common.SimplePagingSource
import com.d2d.driver.ViewedBookingsAlarmReceiver
import kotlinx.coroutines.flow.Flow
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

object AppHelpers {

    /**
     * Each Pager load builds a SimplePagingSource around pageFetch. The PagingConfig only sets the
     * page size.
     */
    fun <T : Any> pagingFlow(pageSize: Int, pageFetch: suspend (Int) -> List<T>): Flow<PagingData<T>> =
        Pager(PagingConfig(pageSize)) { SimplePagingSource(pageFetch) }.flow

    /**
     * Dollars with cents ("$1,250.50"), or whole riels ("5,125,000៛") when riel is true. Null counts
     * as zero.
     */
    @JvmStatic
    fun formatPrice(amount: Double?, riel: Boolean = false): String =
        DecimalFormat(if (riel) "#,##0៛" else "\$#,##0.00", DecimalFormatSymbols(Locale.US)).format(amount ?: 0.0)

    /**
     * Gives the same output as formatPrice. For example, 1250.5 gives "$1,250.50" and null gives
     * "$0.00".
     */
    @JvmStatic
    fun formatAmount(amount: Double?, riel: Boolean = false): String = formatPrice(amount, riel)

    /**
     * Interval within which a second click on a throttled control is dropped.
     */
    @JvmStatic
    fun getTimeoutMillis(): Long = 1000L

    /**
     * Clears the viewed bookings every day at midnight, through ViewedBookingsAlarmReceiver.
     */
    @JvmStatic
    fun scheduleDailyAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, ViewedBookingsAlarmReceiver::class.java)
        // Request code 0 and the same target intent give an equal PendingIntent on every call.
        // Scheduling again therefore replaces the earlier alarm instead of adding a second one.
        val alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // The fields are set to 00:00:00.000 today and one day is then added. The first fire is
        // the coming midnight and is never in the past.
        val midnight = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DATE, 1)
        }
        // RTC does not wake the device, so a fire during sleep is delivered when the device next
        // wakes.
        alarmManager.setRepeating(AlarmManager.RTC, midnight.timeInMillis, AlarmManager.INTERVAL_DAY, alarmIntent)
    }
}

/**
 * Lets a nullable Double format itself. For example, null.formatPrice(true) gives "0៛".
 */
fun Double?.formatPrice(riel: Boolean = false) = AppHelpers.formatPrice(this, riel)

fun Double?.formatAmount() = AppHelpers.formatAmount(this)

val timeoutMillis: Long
    get() = AppHelpers.getTimeoutMillis()
