/*
 * Starts the AppLovin SDK from an AdIdData and later schedules loading of every ad placement from
 * the stored ids. initialize records a start time and configures the SDK, and the listener reports
 * the country code and elapsed time to the caller's callback. adParams, sdk, appKey, countryCode
 * and initStartTime live in the companion, so the singleton from getInstance shares them. loadAds
 * reads adParams, so it has ids to hand out only after initialize has run.
 */
package ads

import android.text.TextUtils
import app.ads.AppInfo
import app.ads.IdentityStore
import app.ads.MainHandler
import app.config.AdIdData
import app.util.LogUtils
import com.applovin.impl.sdk.p
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.mellevex.app.base.App
import com.mellevex.app.base.AppBase
import ui.dimen.Strings

class MaxSdkManager private constructor() {

    /**
     * Set to true once the SDK's initialize call has been issued, not when it completes. An empty
     * key returns earlier and leaves it false.
     */
    private var initialized = false

    private fun initializeSdk(adIdData: AdIdData, appInitCallback: (String) -> Unit) {
        appKey = adIdData.adSdkKey
        adParams = adIdData
        disableDebugLogging()
        // appKey and adParams are already stored at this point. An empty key logs an error and
        // returns before any SDK setup, so appInitCallback is never called.
        if (TextUtils.isEmpty(appKey)) {
            LogUtils.e(TAG, Strings.cipher("", ""))
            return
        }

        // The SDK invokes this listener when initialization completes, and the listener forwards
        // the configuration to onSdkInitialized.
        val sdkListener = AppLovinSdk.SdkInitializationListener { configuration ->
            onSdkInitialized(appInitCallback, configuration)
        }

        val appLovinIdentifier = IdentityStore.userIdentifier
        val context = AppBase.instance
        // These settings are applied before initialize so the user identifier and the creative
        // debugger flag, which is on only in debug builds, take effect at startup.
        val sdkSettings: AppLovinSdkSettings = AppLovinSdk.getInstance(context).settings
        sdkSettings.setUserIdentifier(appLovinIdentifier)
        sdkSettings.setVerboseLogging(false)
        sdkSettings.setCreativeDebuggerEnabled(AppInfo.isDebugBuild())

        val initConfig = AppLovinSdkInitializationConfiguration.builder(appKey)
            .setMediationProvider(Strings.cipher("", ""))
            .build()

        sdk = AppLovinSdk.getInstance(context)
        sdk?.initialize(initConfig, sdkListener)

        initialized = true
    }

    private fun disableDebugLogging() {
        // Any exception here is caught and logged, so SDK setup continues.
        try {
            p.a(true)
        } catch (e: Exception) {
            LogUtils.e(TAG, "disableDebugLog failed: $e")
        }
    }

    fun loadAds() {
        LogUtils.i(TAG, "createAd instance adIdParam: $adParams")

        // Each loader is posted on the main handler with its own delay in milliseconds, spreading
        // the loads out. App open runs at 10, native template and interstitial at 1000, rewarded
        // at 2000, small native at 3000, createInterstitialWithoutFaAd at 4000, and normal native
        // and native banner at 5000.
        MainHandler.getInstance().handler.postDelayed({ createAppOpenAd() }, 10)
        MainHandler.getInstance().handler.postDelayed({ loadNativeTemplateAd() }, 1000)
        MainHandler.getInstance().handler.postDelayed({ createInterstitialAd() }, 1000)
        // The rewarded load is scheduled only when rewardAdId is non-empty. A null or empty id
        // skips it.
        if (!TextUtils.isEmpty(adParams?.rewardAdId)) {
            MainHandler.getInstance().handler.postDelayed({ loadRewardedAd() }, 2000)
        }
        MainHandler.getInstance().handler.postDelayed({ loadSmallNativeInterstitial() }, 3000)
        MainHandler.getInstance().handler.postDelayed({ loadNormalNativeInterstitial() }, 5000)
        MainHandler.getInstance().handler.postDelayed({ loadNativeBannerAd() }, 5000)
        MainHandler.getInstance().handler.postDelayed({ createInterstitialWithoutFaAd() }, 4000)
    }

    /**
     * Does nothing while sdk is null, which means before initializeSdk reaches the SDK setup.
     */
    fun showDebugger() {
        sdk?.showMediationDebugger()
    }

    private fun loadRewardedAd() {
        RewardedAdManager.getInstance().loadAd(adParams)
    }

    private fun createInterstitialAd() {
        BannerAdGate.getInstance().createAd(adParams?.interstitialAdId)
    }

    private fun loadNativeTemplateAd() {
        GuardedScreen.getInstance().initAd(AppBase.instance, adParams?.privacyPolicyUrl)
        GuardedScreen.getInstance().loadAd()
    }

    private fun loadNormalNativeInterstitial() {
        GatedPage.getInstance().initAd(AppBase.instance, adParams?.mrecAdId)
        GatedPage.getInstance().loadAdUnchecked()
    }

    private fun loadSmallNativeInterstitial() {
        RestrictedPage.getInstance()
            .initAd(AppBase.instance, adParams?.bannerAdId)
        RestrictedPage.getInstance().loadAdUnchecked()
    }

    private fun loadNativeBannerAd() {
        GuardedPage.getInstance().initAd(AppBase.instance, adParams?.analyticsKey)
        GuardedPage.getInstance().loadAd()
    }

    private fun createInterstitialWithoutFaAd() {
        InterstitialAdGate.getInstance().createAd(adParams?.intWithoutFaAdId)
    }

    /**
     * Besides creating the app open ad, this marks the app view model as active.
     */
    private fun createAppOpenAd() {
        AppOpenAdManager.getInstance().createAd(adParams)
        App.viewModel.updateActiveState(true)
    }

    fun initialize(adIdData: AdIdData, appInitCallback: (String) -> Unit) {
        // The start time is taken before setup, so timeCost in onSdkInitialized covers the whole
        // startup. For example, a start at 1000 ms and a callback at 1850 ms log 850.
        initStartTime = System.currentTimeMillis()
        initializeSdk(adIdData, appInitCallback)
    }

    private fun onSdkInitialized(
        appInitCallback: (String) -> Unit,
        configuration: AppLovinSdkConfiguration
    ) {
        val countryCode = configuration.countryCode
        val timeCost = System.currentTimeMillis() - initStartTime
        LogUtils.i(TAG, "initMaxSdk initializeSdk countryCode: $countryCode, timeCost: $timeCost")
        // The country code is cached in the companion before it is handed to the caller's
        // callback.
        Companion.countryCode = countryCode
        appInitCallback(countryCode)
    }

    companion object {
        @Volatile
        private var instance: MaxSdkManager? = null
        private var adParams: AdIdData? = null
        private var sdk: AppLovinSdk? = null
        private var appKey: String = ""
        private var countryCode: String = ""
        private var initStartTime: Long = 0
        @JvmField
        val TAG = Strings.cipher("", "")

        /**
         * Uses double-checked locking. The volatile read skips the lock once an instance exists,
         * and the second check inside synchronized stops two threads from each creating one.
         */
        fun getInstance(): MaxSdkManager {
            return instance ?: synchronized(this) {
                instance ?: MaxSdkManager().also { instance = it }
            }
        }
    }
}
