/*
 * Manages one AppLovin MAX interstitial ad. createAd builds the ad for a unit id, attaches a
 * listener and a revenue tracker, then starts a load. The inner listener turns SDK callbacks into
 * tracking events and caller callbacks, and reloads after the ad is hidden or fails to display.
 * Failed loads are retried after a delay that doubles with each consecutive failure. The unit id,
 * retry count, load timestamp and revenue are kept through AdEventTracker, so createAd must run
 * before loadAd can start a request.
 */
package ads

import android.app.Activity
import android.text.TextUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import ui.dimen.Strings as StringDecoder
import app.ads.MainHandler
import app.util.LogUtils
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

abstract class InterstitialAdManager : AdEventTracker() {
    private var interstitialAd: MaxInterstitialAd? = null
    private var revenueListener: MaxRevenueTracker? = null
    private var callback: AdEventCallback? = null

    override fun getLogTag(): String = getAdType()

    override fun getAdType(): String {
        return StringDecoder.cipher("", "")
    }

    override fun getAdFormat(): String {
        return StringDecoder.cipher("", "")
    }

    /**
     * Returns without requesting when no unit id is set. Otherwise it resets revenue to zero and,
     * only if createAd has built the ad, records the start time that the load callbacks use to
     * measure load duration.
     */
    fun loadAd() {
        if (TextUtils.isEmpty(getAdId())) return
        setRevenue(0.0)
        interstitialAd?.let {
            setTimestamp(System.currentTimeMillis())
            reportBasicInfo()
            it.loadAd()
        }
    }

    /**
     * The callback is stored before any check, so later listener events go to the most recent
     * caller. When the ad is not ready, a load is started instead and nothing is shown for this
     * call.
     */
    open fun showAd(activity: Activity?, callback: AdEventCallback?) {
        this.callback = callback
        if (TextUtils.isEmpty(getAdId())) return
        LogUtils.i(getLogTag(), " showAd interstitialAd: ${getAdId()}")
        interstitialAd?.takeIf { isAdReady() }?.also {
            it.showAd(activity)
        } ?: run {
            loadAd()
        }
    }

    fun isAdReady(): Boolean {
        // Reports false while createAd has not yet built an ad.
        return interstitialAd?.isReady() ?: false
    }

    /**
     * A null or empty placement keeps the unit id set earlier. If there is none, the error is
     * logged and no ad is created. Each successful call replaces both the ad and its revenue
     * tracker.
     */
    fun createAd(placement: String?) {
        if (!TextUtils.isEmpty(placement)) {
            setAdId(placement!!)
        }
        if (TextUtils.isEmpty(getAdId())) {
            LogUtils.e(getLogTag(), StringDecoder.cipher("", ""))
            return
        }
        interstitialAd = MaxInterstitialAd(getAdId()).also {
            it.setListener(AdListener())
            revenueListener = MaxRevenueTracker(getAdType()) { adType -> resolveKey(adType) }
            it.setRevenueListener(revenueListener)
            LogUtils.i(getLogTag(), "createInterstitialAd: $it")
        }
        loadAd()
    }

    inner class AdListener : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            // A successful load resets the backoff, so the next failure waits 2 seconds again.
            setRetryCount(0)
            LogUtils.i(getLogTag(), " onAdLoaded: ${buildAdParams(ad)}")
            // Negative revenue counts as 0. Other values are scaled by 1000, for example 0.002
            // becomes 2.0.
            val value = ad.revenue.takeIf { !(it < 0.0) }?.let { it * 1000 } ?: 0.0
            setRevenue(value)
            val interval = System.currentTimeMillis() - getTimestamp()
            val bundle = HashMap<String, Any?>(1)
            bundle[StringDecoder.cipher("", "")] = interval
            trackEvent(StringDecoder.cipher("", ""), ad, bundle)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            notifyAdClose(StringDecoder.cipher("", ""))
            setReady(false)
            LogUtils.i(
                getLogTag(), " onAdLoadFailed " +
                        "$adUnitId , errorCode: ${error.code}, errorMsg: ${error.message}"
            )
            val interval = System.currentTimeMillis() - getTimestamp()
            val bundle = HashMap<String, Any?>(1)
            bundle[StringDecoder.cipher("", "")] = interval
            trackFailed(
                error,
                StringDecoder.cipher("", ""),
                bundle
            )
            // The count is raised before the delay is computed. The first failure waits 2 s, the
            // third 8 s, and the sixth or any later one 64 s.
            setRetryCount(getRetryCount() + 1)
            // Exponential backoff before reloading, capped at 2^6 seconds
            val delayMillis = TimeUnit.SECONDS.toMillis(
                2.0.pow(min(6, getRetryCount())).toLong()
            )
            MainHandler.postDelayed({ this@InterstitialAdManager.loadAd() }, delayMillis)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            LogUtils.i(getLogTag(), " onAdDisplayed: ${buildAdParams(ad)}")
            callback?.onAdShown()
            trackAdEvent(StringDecoder.cipher("", ""), ad)
            notifyAdStart(StringDecoder.cipher("", ""))
        }

        override fun onAdHidden(ad: MaxAd) {
            LogUtils.i(getLogTag(), " onAdHidden: ${buildAdParams(ad)}")
            trackAdEvent(StringDecoder.cipher("", ""), ad)
            callback?.onAdClosed()
            // Reloading right after the close lets a later showAd find a ready ad.
            loadAd()
            notifyAdClose(StringDecoder.cipher("", ""))
        }

        override fun onAdClicked(ad: MaxAd) {
            LogUtils.i(getLogTag(), " onAdClicked: ${buildAdParams(ad)}")
            callback?.onAdClicked()
            trackAdEvent(StringDecoder.cipher("", ""), ad)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            setReady(false)
            LogUtils.i(
                getLogTag(), " onAdDisplayFailed ${ad.adUnitId} ,"
                        + " errorCode: ${error.code}, errorMsg: ${error.message}"
            )
            reportError(error, StringDecoder.cipher("", ""))
            callback?.onAdFailed()
            // The retry count is left unchanged here, so this reload starts at once instead of
            // after a backoff delay.
            loadAd()
        }
    }

    companion object {
        @JvmStatic
        private fun resolveKey(key: String) {
        }
    }
}
