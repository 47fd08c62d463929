/*
 * Checks that App's own start-up, without help from the test, starts ThinkingData and enables the
 * revenue logger.
 */
package analytics

import android.os.Looper
import cn.thinkingdata.analytics.TDAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import helper.StartupKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalyticsStartupTest {
    @Test
    fun appStartUpSetsUpThinkingDataAndTheRevenueLogger() {
        // The tracker is a process-wide singleton: start from a fresh one, as a new process would.
        AnalyticsTracker::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TDAnalytics.sent.clear()
        // Idling the main looper runs App's queued start-up, which must send super properties and
        // then user_setOnce, both under the analytics app id.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("super_properties", "user_setOnce"), TDAnalytics.sent.map { it.type })
        assertEquals(setOf(StartupKeys.ANALYTICS_APP_ID), TDAnalytics.sent.map { it.appId }.toSet())

        val logged = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).logged
        logged.clear()
        // There is no setup call here, so the event is logged only because start-up enabled the
        // logger.
        AnalyticsLogger.logEvent("INTER", "label", "applovin", "placement", 0.0021)
        assertEquals(1, logged.size)
    }
}
