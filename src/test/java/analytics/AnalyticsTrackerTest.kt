/*
 * Checks the tracker's init order and what reaches ThinkingData, plus the retries of the topic
 * subscription.
 */
package analytics

import cn.thinkingdata.analytics.TDAnalytics
import com.mellevex.app.base.AppBase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AppBase::class)
class AnalyticsTrackerTest {
    @Test
    fun callsBeforeInitAreDroppedAndAfterInitReachThinkingData() {
        // The tracker is a process-wide singleton that an earlier test's App start-up may have set up: start afresh.
        AnalyticsTracker::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TDAnalytics.sent.clear()
        val tracker = AnalyticsTracker.getInstance()
        tracker.trackEvent("early")
        // Nothing is sent now, and the later sends contain no early event, so calls made before
        // init are dropped rather than queued.
        assertEquals(0, TDAnalytics.sent.size)

        var ready = 0
        AnalyticsTracker.init(RuntimeEnvironment.getApplication())
        // After the static init with the application, the instance init calls its callback once
        // before returning and sends super properties, then user_setOnce.
        tracker.init("app-id", "app-key") { ready++ }
        assertEquals(1, ready)
        assertEquals(listOf("super_properties", "user_setOnce"), TDAnalytics.sent.map { it.type })

        TDAnalytics.sent.clear()
        tracker.trackWithMap("open", mapOf("k" to "v"))
        tracker.trackWithMap("plain", emptyMap<String, String>())
        tracker.userSet(JSONObject().put("lang", "en"))
        assertEquals(listOf("track" to "open", "track" to "plain", "user_set" to null),
            TDAnalytics.sent.map { it.type to it.eventName })
        assertEquals("v", TDAnalytics.sent[0].properties.getString("k"))
        // An empty map is sent as no properties at all, not as an empty object; the user_set
        // record carries no event name.
        assertEquals(null, TDAnalytics.sent[1].properties)
    }

    @Test
    fun topicSubscriptionRetriesSevenTimesWithBackoff() {
        val results = mutableListOf<Boolean>()
        FcmTopicManager.subscribeToTopic("news") { results.add(it) }
        // Ten minutes of main-looper time let every delayed retry run; while offline, the callback
        // receives false eight times.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10))
        assertEquals(List(8) { false }, results)
    }
}
