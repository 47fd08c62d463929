/*
 * Receives AppLovin MAX revenue-paid callbacks and sends each one to several places. It records an
 * event through the inherited trackEvent, tagged with this tracker's ad type. It then makes a
 * sampled impression report to the attribution manager, with a matching event, and writes an
 * analytics log entry. Finally it notifies the owner through the string callback. The adFormat
 * field is overwritten on each paid ad, so getAdFormat reflects the most recent one.
 */
package ads

import analytics.AnalyticsLogger
import analytics.AttributionManager
import app.config.EventParams
import app.util.LogUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.mellevex.app.base.App
import java.util.Random
import ui.dimen.Strings

class MaxRevenueTracker(
    private val adType: String,
    private val callback: (String) -> Unit
) : AdEventTracker(), MaxAdRevenueListener {

    private var adFormat: String = ""

    override fun getLogTag(): String = TAG
    override fun getAdFormat(): String = adFormat
    override fun getAdType(): String = adType

    /**
     * nextInt(10001) returns 0 to 10000 inclusive, so the roll acts on a basis-point scale. For
     * example, a solarRevProb of 2500 lets about 25% of rolls through, and even 0 passes when the
     * roll is 0.
     */
    private fun rollProbability(): Int = Random().nextInt(10001)

    private fun trackAdRevenue(ad: MaxAd) {
        // Zero or negative revenue is reported as 0.0.
        val revenue = if (ad.revenue <= 0.0) 0.0 else ad.revenue
        val params = EventParams().apply {
            setSource(Strings.cipher("", ""))
            label = getAdTypeName(ad)
            value = revenue
            key = ad.networkName
            setTarget(ad.adUnitId)
            action = ad.networkPlacement
            // Priority ranks the format label set just above; any label matching none of the
            // branches gets 0.
            priority = when {
                Strings.cipher("", "") == label -> 1
                Strings.cipher("", "") == label -> 3
                Strings.cipher("", "") == label -> 6
                Strings.cipher("", "") == label -> 5
                Strings.cipher("", "") == label -> 2
                else -> 0
            }
        }

        val roll = rollProbability()
        // A missing server config or field falls back to 0, so nearly every roll is then ignored.
        val solarRevProb = App.viewModel
            .serverConfig.value
            ?.commonDataMap?.solarRevProb ?: 0
        LogUtils.i(getLogTag(), "attrRevenueProb solar: $solarRevProb$roll")
        // Only report to attribution when the roll falls within the configured probability
        if (roll <= solarRevProb) {
            params.origin = Strings.cipher("", "")
            AttributionManager.getInstance().trackAdImpression(params)
            val solarParams = HashMap<String, String>(1)
            solarParams[Strings.cipher("", "")] = Strings.cipher("", "")
            trackEvent(Strings.cipher("", ""), ad, solarParams)
        } else {
            LogUtils.w(getLogTag(), "ignored solar trackAdRevenue rd: $roll")
        }
        // This analytics entry is logged for every paid ad, whatever the roll.
        AnalyticsLogger.logEvent(
            Strings.cipher("", ""), ad.networkName, ad.format.label, ad.adUnitId, revenue
        )
    }

    /**
     * Formats not listed map to an empty label.
     */
    private fun getAdTypeName(ad: MaxAd): String = when (ad.format) {
        MaxAdFormat.REWARDED -> Strings.cipher("", "")
        MaxAdFormat.INTERSTITIAL -> Strings.cipher("", "")
        MaxAdFormat.NATIVE -> Strings.cipher("", "")
        MaxAdFormat.BANNER -> Strings.cipher("", "")
        MaxAdFormat.APP_OPEN -> Strings.cipher("", "")
        else -> ""
    }

    private fun sendAdRevenueEvent(ad: MaxAd) {
        try {
            // Assigned before trackEvent runs, so getAdFormat returns this ad's label during and
            // after that call.
            adFormat = getAdTypeName(ad)
            val params = HashMap<String, String>()
            params[Strings.cipher("", "")] = adType
            trackEvent(
                Strings.cipher("", ""),
                ad,
                params
            )
        } catch (e: Exception) {
            // Failures are only logged, so trackAdRevenue and the callback in onAdRevenuePaid
            // still run.
            LogUtils.e(TAG, "adRevenueTaEvent failed: $e")
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        LogUtils.i(TAG, "onAdRevenuePaid: ${buildAdParams(ad)}")
        sendAdRevenueEvent(ad)
        trackAdRevenue(ad)
        callback.invoke(Strings.cipher("", ""))
    }

    companion object {
        @JvmField
        val TAG: String = Strings.cipher("", "")
    }
}
