package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale
import java.util.TimeZone

class DateUtilsTest {
    private val hour = 3_600_000L

    @Test
    fun daysRollOverAtUtcMidnight() {
        val noonDay2 = 24 * hour + 12 * hour
        assertTrue(DateUtils.isSameDay(24 * hour, noonDay2))
        assertTrue(DateUtils.isSameDay(noonDay2, 48 * hour - 1))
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
            assertEquals("01/01", DateUtils.formatTimeOrDate(65 * 60_000L))
            val now = System.currentTimeMillis()
            assertEquals(DateUtils.formatTime(now), DateUtils.formatTimeOrDate(now))
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }
}
