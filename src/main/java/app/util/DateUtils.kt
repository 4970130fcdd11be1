/*
 * Parses server timestamps, formats them with fixed English patterns and builds Calendar values
 * for today's business hours. Every public formatter goes through parse and then format, so null
 * and unreadable input share one path. The time helpers go through timeToday, which keeps today's
 * date and zeroes seconds and milliseconds.
 */
package app.util

import android.content.Context
import com.d2done.driver.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates arrive from the server as ISO-8601 UTC strings such as "2026-12-14T08:30:00.000Z" and are
 * shown in the device's time zone; business hours arrive as "HH:mm". A null or unreadable date
 * formats as an empty string.
 */
object DateUtils {
    /**
     * The trailing Z is matched only as a literal, so parse has to set the UTC zone itself.
     */
    private const val SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Returns a new Calendar on each read: today at 06:00, while eveningTime gives today at 22:00.
     */
    @JvmStatic
    val morningTime: Calendar
        get() = timeToday(6, 0)

    @JvmStatic
    val eveningTime: Calendar
        get() = timeToday(22, 0)

    private fun parse(date: String?): Date? {
        if (date == null) return null
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        val format = SimpleDateFormat(SERVER_PATTERN, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Only the parser is set to UTC, so the output uses the device zone. For example,
     * "...T08:30:00.000Z" on a UTC+7 device formats as "03:30 PM" with "hh:mm a".
     */
    private fun format(date: String?, pattern: String): String =
        parse(date)?.let { SimpleDateFormat(pattern, Locale.ENGLISH).format(it) } ?: ""

    private fun timeToday(hour: Int, minute: Int): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * Compares year and day-of-year in the default zone, so 31 Dec and 1 Jan of the next year
     * count as different days.
     */
    private fun isSameDay(date: Date, day: Calendar): Boolean {
        val calendar = Calendar.getInstance().apply { time = date }
        return calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun isToday(date: String?): Boolean = parse(date)?.let { isSameDay(it, Calendar.getInstance()) } ?: false

    @JvmStatic
    fun formatDate(date: String?): String = format(date, "dd MMM yyyy")

    @JvmStatic
    fun formatTime(date: String?): String = format(date, "hh:mm a")

    @JvmStatic
    fun formatDateTime(date: String?): String = format(date, "dd MMM yyyy, hh:mm a")

    /**
     * "Today" or "Yesterday" for those days, the date otherwise.
     */
    @JvmStatic
    fun formatRelativeDate(date: String?, context: Context): String {
        val parsed = parse(date) ?: return ""
        // The current time minus one day. Only its year and day-of-year matter to isSameDay.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        return when {
            isSameDay(parsed, Calendar.getInstance()) -> context.getString(R.string.today)
            isSameDay(parsed, yesterday) -> context.getString(R.string.yesterday)
            else -> formatDate(date)
        }
    }

    /**
     * "06:00" gives today at 06:00; null or an unreadable time gives null.
     */
    @JvmStatic
    fun parseTimeToCalendar(time: String?): Calendar? {
        // A missing piece ends in null: "6" has no minute. Extra parts are ignored, so "06:00:30"
        // gives 06:00. Out-of-range values are not rejected: the lenient Calendar rolls "25:00"
        // into 01:00 tomorrow.
        val parts = time?.split(":") ?: return null
        val hour = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: return null
        val minute = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: return null
        return timeToday(hour, minute)
    }

    @JvmStatic
    fun isNowBetween(start: Calendar, end: Calendar): Boolean {
        val now = Calendar.getInstance()
        // Both ends are inclusive. There is no wrap past midnight: when end is before start, as
        // with 22:00 to 06:00, the result is always false.
        return !now.before(start) && !now.after(end)
    }
}
