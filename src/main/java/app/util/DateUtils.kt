package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /**
     * Days are compared in UTC, not the device zone, so two times on the same local day can count
     * as different days.
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        return formatDate(time1) == formatDate(time2)
    }

    fun formatTime(time: Long): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))
    }

    /**
     * "Today" is decided by the UTC date from isSameDay, while both outputs use the default time
     * zone.
     */
    fun formatTimeOrDate(date: Long): String {
        return when {
            isSameDay(date, System.currentTimeMillis()) -> formatTime(date)
            else -> formatMonthDay(date)
        }
    }

    fun formatDate(time: Long): String {
        // Locale.US keeps the digits ASCII, so equal days always give equal strings. For example,
        // 0L gives "1970-01-01".
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(Date(time))
    }

    fun formatMonthDay(date: Long): String {
        return SimpleDateFormat("MM/dd", Locale.getDefault()).format(Date(date))
    }

}
