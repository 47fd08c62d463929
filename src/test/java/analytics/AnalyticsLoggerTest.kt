/*
 * Checks that logEvent reaches Firebase only while the most recent setup call enabled it.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsLoggerTest {
    @Test
    fun revenueEventsReachFirebaseOnlyWhileEnabled() {
        val context = RuntimeEnvironment.getApplication()
        val logged = FirebaseAnalytics.getInstance(context).logged
        // The recorded-events list belongs to the shared FirebaseAnalytics instance, so it is
        // cleared to count only this test's events.
        logged.clear()

        AnalyticsLogger.setup(context, false, true)
        AnalyticsLogger.logEvent("INTER", "label", "applovin", "placement", 0.0021)
        assertEquals(1, logged.size)

        AnalyticsLogger.setup(context, false, false)
        AnalyticsLogger.logEvent("INTER", "label", "applovin", "placement", 0.0021)
        // The count is still one, because the event logged after disabling was dropped.
        assertEquals(1, logged.size)
    }
}
