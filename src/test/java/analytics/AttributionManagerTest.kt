/*
 * Drives AttributionManager against the offline SolarEngine test double. Impressions before start
 * are dropped. Start passes the visitor id and reports the failure answer. A success answer fires
 * the callback and sends two analytics records. A second start changes nothing, and impressions
 * afterwards are converted and forwarded.
 */
package analytics

import android.os.Looper
import app.ads.IdentityStore
import app.config.EventParams
import cn.thinkingdata.analytics.TDAnalytics
import com.reyun.solar.engine.SolarEngineManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * App's start-up hands initSdk StartupKeys.ATTRIBUTION_KEY, a hidden string, so there it returns at once. The channel
 * rules stop at hidden strings too: every branch of normalizeChannel returns a hidden constant, the channel is saved
 * under a hidden RoleCache key (an empty key is refused), so App's re-request when the saved channel changed can't
 * fire. Tested here: the SDK start with a key, its two answers reaching analytics, and the ad impressions.
 */
@RunWith(RobolectricTestRunner::class)
class AttributionManagerTest {
    /**
     * Lists a JSON object's values in key order, or null for a null object, so sent properties can
     * be compared without naming their keys.
     */
    private fun JSONObject?.values() = this?.let { o -> o.keys().asSequence().map { o.get(it) }.toList() }

    @Test
    fun sdkAnswersReachAnalyticsAndImpressionsReachTheSdkOnlyOnceStarted() {
        AttributionManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        shadowOf(Looper.getMainLooper()).idle() // App's start-up sets up the analytics tracker
        val solar = SolarEngineManager.getInstance()
        val manager = AttributionManager.getInstance()
        val impression = EventParams().apply {
            key = "network"; action = "placement"; origin = "max"; priority = 3; value = 0.0021
        }
        solar.impressions.clear()
        manager.trackAdImpression(impression)
        // Before initSdk, impressions are dropped rather than kept for later.
        assertEquals(0, solar.impressions.size)

        TDAnalytics.sent.clear()
        var done = 0
        manager.initSdk("solar-key") { done++ }
        assertEquals(IdentityStore.getVisitorId(), solar.visitorId)
        // The offline SDK answers that attribution failed: its error code reaches analytics.
        assertEquals(listOf("track"), TDAnalytics.sent.map { it.type })
        assertEquals(listOf(SolarEngineManager.ATTRIBUTION_FAIL_OFFLINE), TDAnalytics.sent[0].properties.values())
        // A failed answer does not call the done callback.
        assertEquals(0, done)

        TDAnalytics.sent.clear()
        val config = solar.config
        // The success listener is reached through the config the SDK kept, just as the SDK itself
        // would call it.
        config.onAttributionListener.onAttributionSuccess(JSONObject())
        assertEquals(1, done)
        assertEquals(listOf("track", "user_set"), TDAnalytics.sent.map { it.type })

        manager.initSdk("solar-key") { done++ }
        // A second initSdk keeps the first config rather than configuring the SDK again.
        assertSame(config, solar.config)

        manager.trackAdImpression(impression)
        manager.trackAdImpression(EventParams().apply { value = -1.0 })
        val sent = solar.impressions
        // The impression value is multiplied by 1000 to give the eCPM, so 0.0021 becomes 2.1, and
        // a negative value is sent as 0.
        assertEquals(listOf(2.1, 0.0), sent.map { it.ecpm })
        // Key, action, origin and priority map to network, ad id, mediation platform and ad type,
        // and render success is sent as true.
        assertEquals(listOf("network", "placement", "max", 3, true),
            sent[0].run { listOf(adNetworkPlatform, adNetworkADID, mediationPlatform, adType, renderSuccess) })
    }
}
