/*
 * Starts the ad SDK with a non-empty key and checks what the country callback receives.
 */
package ads

import android.os.Looper
import app.config.AdIdData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The ads' no-fill paths stop early under the hidden strings:
 * - App's start-up hands MaxSdkManager.initialize StartupKeys.AD_SDK_KEY, a hidden string, so it returns at its
 *   empty-key check and never calls loadAd.
 * - Past that, every ad object stops at construction: AdEventTracker.multiplier is BigDecimal(<hidden "">), and
 *   AdEventTracker is the base of AppOpenAdManager, RewardedAdManager, both interstitial gates, the four native pages
 *   and MaxRevenueTracker. So InterstitialAds.showInterstitialAd (which reads RewardedAdManager on every path), the
 *   splash/return app-open ad, the rewarded ad and the native pages can't run here.
 * What runs before that is the SDK start with a key, tested here.
 */
@RunWith(RobolectricTestRunner::class)
class MaxSdkManagerTest {
    @Test
    fun sdkStartHandsTheCountryCodeToTheCallerOnceInitialised() {
        // Drains the main-thread tasks queued by App's start-up, so they don't run in the middle
        // of this test.
        shadowOf(Looper.getMainLooper()).idle()
        val countries = mutableListOf<String>()
        // A non-empty key gets past the empty-key check; the six trailing ids are left null.
        MaxSdkManager.getInstance().initialize(
            AdIdData("sdk-key", "open", "rewarded", "int1", "int2", null, null, null, null, null, null)
        ) { countries.add(it) }
        // Idling again lets anything the SDK posted run before the list is read; the callback must
        // fire exactly once.
        shadowOf(Looper.getMainLooper()).idle()
        // The offline SDK knows no country.
        assertEquals(listOf(""), countries)
    }
}
