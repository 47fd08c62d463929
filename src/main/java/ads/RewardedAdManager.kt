/*
 * Keeps one rewarded ad per process and drives it through load, show and reload. loadAd picks the
 * ad unit id, builds the ad with the inner listener and starts preload. The listener resets or
 * grows a retry count, retries failed loads after a delay, and reloads after every close or
 * display failure. Events always go to whichever AdEventCallback showAd stored last.
 */
package ads

import android.app.Activity
import android.text.TextUtils
import app.ads.MainHandler
import app.config.AdIdData
import app.util.LogUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.mellevex.app.base.AppBase
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

/**
 * The rewarded ad (MAX), the counterpart of [InterstitialAdManager]: loaded once the SDK is up, reloaded after each
 * show, and its reward handed to the caller's [AdEventCallback.onAdRewarded].
 */
class RewardedAdManager private constructor() : AdEventTracker() {
    private var rewardedAd: MaxRewardedAd? = null
    private var callback: AdEventCallback? = null

    // True while a rewarded ad is on screen: the app's flag for it (App reads it before an app-open ad).
    var isShowing
        get() = AppBase.instance.isRewardedAdShowing
        private set(value) { AppBase.instance.isRewardedAdShowing = value }

    override fun getLogTag(): String = TAG

    override fun getAdType(): String = MaxAdFormat.REWARDED.label

    override fun getAdFormat(): String = MaxAdFormat.REWARDED.label

    /**
     * A blank rewardAdId keeps the id set earlier; with no id at all it logs and returns before
     * building an ad, so preload and showAd then do nothing.
     */
    fun loadAd(adIdData: AdIdData?) {
        if (!TextUtils.isEmpty(adIdData?.rewardAdId)) {
            setAdId(adIdData?.rewardAdId)
        }
        if (TextUtils.isEmpty(getAdId())) {
            LogUtils.e(TAG, "createRewardedAd: no ad id")
            return
        }
        rewardedAd = MaxRewardedAd.getInstance(getAdId()).also {
            it.setListener(AdListener())
            it.setRevenueListener(MaxRevenueTracker(getAdType()) { })
            LogUtils.i(TAG, "createRewardedAd: $it")
        }
        preload()
    }

    fun preload() {
        if (TextUtils.isEmpty(getAdId())) return
        // Revenue is cleared before each load, so a failed load leaves 0.0 rather than the last
        // ad's value; this happens even when no ad object exists yet.
        setRevenue(0.0)
        rewardedAd?.let {
            setTimestamp(System.currentTimeMillis())
            reportBasicInfo()
            it.loadAd()
        }
    }

    fun isAdReady(): Boolean {
        return rewardedAd?.isReady() ?: false
    }

    fun showAd(activity: Activity?, callback: AdEventCallback?) {
        // The callback is stored before any check, so it replaces the previous one even when no id
        // is set.
        this.callback = callback
        if (TextUtils.isEmpty(getAdId())) return
        LogUtils.i(TAG, " showAd rewardedAd: ${getAdId()}")
        // When no ad is ready this starts a load instead; the caller then hears only onAdLoaded
        // when that load finishes, and no show happens.
        rewardedAd?.takeIf { isAdReady() }?.also {
            it.showAd(activity)
        } ?: run {
            preload()
        }
    }

    inner class AdListener : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            setRetryCount(0)
            LogUtils.i(TAG, " onAdLoaded: ${buildAdParams(ad)}")
            // Negative revenue becomes 0.0; otherwise it is scaled by 1000, e.g. 0.0025 becomes
            // 2.5.
            setRevenue(ad.revenue.takeIf { !(it < 0.0) }?.let { it * 1000 } ?: 0.0)
            callback?.onAdLoaded()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            LogUtils.i(TAG, " onAdLoadFailed $adUnitId , errorCode: ${error.code}, errorMsg: ${error.message}")
            // The callback is not told about a failed load. A retry count of 1 waits 2 s, 3 waits
            // 8 s, and 6 or more wait 64 s.
            setRetryCount(getRetryCount() + 1)
            // Exponential backoff before reloading, capped at 2^6 seconds
            val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, getRetryCount())).toLong())
            MainHandler.postDelayed({ preload() }, delayMillis)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            isShowing = true
            callback?.onAdShown()
        }

        /**
         * After a close the flag is cleared, the caller told, and the next ad loaded so that a
         * later showAd can find it ready.
         */
        override fun onAdHidden(ad: MaxAd) {
            isShowing = false
            callback?.onAdClosed()
            preload()
        }

        override fun onAdClicked(ad: MaxAd) {
            callback?.onAdClicked()
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            isShowing = false
            LogUtils.i(TAG, " onAdDisplayFailed ${ad.adUnitId} , errorCode: ${error.code}, errorMsg: ${error.message}")
            callback?.onAdFailed()
            preload()
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            callback?.onAdRewarded()
        }
    }

    companion object {
        private const val TAG = "RewardedAdManager"

        @JvmField
        val instance = RewardedAdManager()

        fun getInstance(): RewardedAdManager = instance
    }
}
