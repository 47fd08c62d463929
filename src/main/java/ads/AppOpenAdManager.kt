/*
 * Manages one AppLovin MAX app-open ad through a singleton. createAd builds the MaxAppOpenAd from
 * the ad id data, attaches a listener and a revenue tracker, then starts the first load. The
 * companion fields hold the ad object and the last request time, so load, show and every listener
 * callback work on the same ad. The nested listener reports timings and events through the
 * inherited tracker methods. After a load it can show the ad by itself, and it starts a new load
 * when the ad is hidden or fails to display.
 */
package ads

import android.text.TextUtils
import app.config.AdIdData
import app.config.AdRequestRecord
import app.config.FirstConfigRes
import app.util.LogUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.mellevex.app.base.App
import ui.dimen.Strings

class AppOpenAdManager private constructor() : AdEventTracker() {
    companion object {
        /**
         * Set by createAd and load, and read by the listener for durations in milliseconds: a
         * request at 1000 and onAdLoaded at 1500 log a costTime of 500.
         */
        private var requestTime: Long = 0
        /**
         * Stays null until createAd gets a non-empty ad id, and until then show and load do
         * nothing.
         */
        private var appOpenAd: MaxAppOpenAd? = null

        @JvmField
        val TAG: String = Strings.cipher("", "")
        /**
         * The single instance lives in InstanceHolder and is created the first time that object is
         * accessed.
         */
        fun getInstance(): AppOpenAdManager = InstanceHolder.manager
    }

    object InstanceHolder {
        val manager = AppOpenAdManager()
    }

    /**
     * Set by show and read by the listener to decide whether a finished load should be shown at
     * once.
     */
    private var autoShow: Boolean = false
    private var callback: AdEventCallback? = null
    /**
     * The callback and autoShow are stored before the ready check, so a show call made before
     * loading ends can be completed by onAdLoaded.
     */
    fun show(callback: AdEventCallback?, autoShow: Boolean = false) {
        if (this.adId == null) {
            LogUtils.w(TAG, Strings.cipher("", ""))
            return
        }
        LogUtils.i(TAG, "call show AppOpenAd adId: $adId")
        this.callback = callback
        this.autoShow = autoShow
        if (appOpenAd != null) {
            if (appOpenAd!!.isReady()) {
                LogUtils.i(TAG, "success showAd AppOpenAd: $adId")
                appOpenAd?.showAd(Strings.cipher("", ""))
                // onAdShown fires right after showAd is called, not from onAdDisplayed.
                this.callback?.onAdShown()
            } else {
                LogUtils.e(TAG, "no ad to show AppOpenAd: $adId")
            }
        }
    }

    fun load() {
        if (appOpenAd != null) {
            requestTime = System.currentTimeMillis()
            // Both times are reset so that the load and failure durations count from this request.
            timestamp = System.currentTimeMillis()
            reportBasicInfo()
            appOpenAd?.loadAd()
        }
    }

    override fun getLogTag(): String {
        return TAG
    }

    /**
     * 创建广告
     */
    fun createAd(adIdData: AdIdData?) {
        adId = adIdData?.appOpenAdId
        requestTime = System.currentTimeMillis()
        LogUtils.i(TAG, "createAppOpenAd adId: $adId")
        // An empty id only logs and returns, leaving any earlier appOpenAd in place.
        if (TextUtils.isEmpty(adId)) {
            LogUtils.e(TAG, Strings.cipher("", ""))
            return
        }
        val listener = AppOpenAdListener(this, adId)
        appOpenAd = MaxAppOpenAd(adId!!)
        appOpenAd!!.setListener(listener)
        appOpenAd?.setRevenueListener(MaxRevenueTracker(getAdType()) { })
        load()
    }

    override fun getAdFormat(): String = Strings.cipher("", "")
    override fun getAdType(): String = Strings.cipher("", "")

    /**
     * In autoShow mode the callback is dropped, so a later load no longer shows the ad by itself.
     * Callbacks from manual show calls are kept.
     */
    fun releaseCallback() {
        if (this.autoShow) {
            this.callback = null
        }
    }

    class AppOpenAdListener(private val manager: AppOpenAdManager, private val adUnitId: String?) :
        MaxAdListener {
        private val adInfo = AdRequestRecord(adUnitId, Strings.cipher("", ""))

        override fun onAdLoaded(ad: MaxAd) {
            adInfo.requestId = manager.generateId()
            adInfo.adInfo = ad
            val costTime = System.currentTimeMillis() - requestTime
            LogUtils.i(Strings.cipher("", ""), "AppOpenAd onAdLoaded costTime: $costTime$ad")
            val extras: MutableMap<String, Long?> = HashMap(1)
            extras[Strings.cipher("", "")] = System.currentTimeMillis() - manager.timestamp
            manager.trackEvent(Strings.cipher("", ""), ad, extras)
            manager.notifyAppOpenReady(MaxAdFormat.APP_OPEN.label)
            //自动展示开屏广告
            if (manager.callback != null && manager.autoShow) {
                val configData: FirstConfigRes? =
                    App.viewModel.serverConfig.value
                if (configData != null) {
                    val adConfig = configData.commonDataMap
                    if (adConfig != null && adConfig.splashAdEnable) {
                        manager.show(manager.callback, manager.autoShow)
                    }
                }
            }
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            LogUtils.i(
                Strings.cipher(
                    "",
                    ""
                ), "AppOpenAd onAdLoadFailed adUnitId: " + adUnitId + " , errorCode: " + error.getCode() + ", errorMsg: " + error.getMessage()
            )
            // The failure duration is measured from timestamp, which load sets.
            val costTime = System.currentTimeMillis() - manager.timestamp
            val extras: MutableMap<String, Long?> = HashMap(1)
            extras[Strings.cipher("", "")] = costTime
            manager.trackFailed(error, Strings.cipher("", ""), extras)
            manager.onAppOpenFailed(MaxAdFormat.APP_OPEN.label)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            val costTime = System.currentTimeMillis() - requestTime
            LogUtils.i(
                Strings.cipher("", ""),
                "AppOpenAd onAdDisplayed costTime: $costTime"
            )
            manager.trackAdEvent(Strings.cipher("", ""), ad)
        }

        override fun onAdHidden(ad: MaxAd) {
            LogUtils.i(
                Strings.cipher(
                    "",
                    ""
                ), "AppOpenAd onAdHidden: $ad"
            )
            manager.trackAdEvent(Strings.cipher("", ""), ad)
            // The caller is told first, then a new ad is loaded so one is ready for the next show.
            manager.callback?.onAdClosed()
            manager.load()
        }

        override fun onAdClicked(ad: MaxAd) {
            manager.trackAdEvent(Strings.cipher("", ""), ad)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            LogUtils.i(
                Strings.cipher(
                    "",
                    ""
                ), "AppOpenAd onAdDisplayFailed adUnitId: " + ad.adUnitId + " , errorCode: " + error.getCode() + ", errorMsg: " + error.getMessage()
            )
            manager.reportError(error, Strings.cipher("", ""))
            // The caller's failure callback runs before the reload.
            manager.callback?.onAdFailed()
            //加载下一条广告
            manager.load()
        }
    }
}
