package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Days are compared in the default time zone.
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        return formatDate(time1) == formatDate(time2)
    }

    fun formatTime(time: Long): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))
    }

    fun formatTimeOrDate(date: Long): String {
        return when {
            isSameDay(date, System.currentTimeMillis()) -> formatTime(date)
            else -> formatMonthDay(date)
        }
    }

    fun formatDate(time: Long): String {
        // Locale.US keeps the digits ASCII, so equal days always give equal strings. For example,
        // 0L gives "1970-01-01" in UTC.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return simpleDateFormat.format(Date(time))
    }

    fun formatMonthDay(date: Long): String {
        return SimpleDateFormat("MM/dd", Locale.getDefault()).format(Date(date))
    }

}
