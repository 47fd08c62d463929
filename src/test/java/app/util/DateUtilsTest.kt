/*
 * Checks DateUtils' day comparison and formatting against the JVM default time zone and locale.
 * Each test sets these and restores them, so later tests see the original values.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale
import java.util.TimeZone

class DateUtilsTest {
    private val hour = 3_600_000L

    /**
     * Swaps the default zone for the check and restores it in finally, even when an assertion
     * throws.
     */
    private fun inZone(id: String, check: () -> Unit) {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(id))
        try {
            check()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun daysRollOverAtMidnight() = inZone("UTC") {
        // 36 hours after the epoch, which is noon on 2 January in UTC.
        val noonDay2 = 24 * hour + 12 * hour
        assertTrue(DateUtils.isSameDay(24 * hour, noonDay2))
        assertTrue(DateUtils.isSameDay(noonDay2, 48 * hour - 1))
        // The last millisecond of 1 January and midnight of 2 January fall on different days.
        assertFalse(DateUtils.isSameDay(24 * hour - 1, 24 * hour))
        assertEquals("1970-01-02", DateUtils.formatDate(noonDay2))
    }

    @Test
    fun todayShowsTheTimeAndOtherDaysTheDate() {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.US)
        try {
            // 65 minutes after the epoch is 1 January 1970, not today, so the date is shown as
            // month/day.
            assertEquals("01/01", DateUtils.formatTimeOrDate(65 * 60_000L))
            val now = System.currentTimeMillis()
            assertEquals(DateUtils.formatTime(now), DateUtils.formatTimeOrDate(now))
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }

    @Test
    fun daysFollowTheDeviceZone() = inZone("GMT+09:00") {
        // 01:00 and 12:00 of 2 January there: 1 and 2 January in UTC
        assertTrue(DateUtils.isSameDay(16 * hour, 27 * hour))
        // 15 hours after the epoch is midnight of 2 January at GMT+9, so one millisecond earlier
        // is still 1 January.
        assertFalse(DateUtils.isSameDay(15 * hour - 1, 15 * hour))
    }
}
