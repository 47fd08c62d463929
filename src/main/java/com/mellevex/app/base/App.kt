/*
 * Sets up the app process: it starts logging, analytics and session tracking, watches the server
 * config held by a shared ConfigViewModel, and runs the startup tasks. Two startup waits run side
 * by side, the install-info fetch and the attribution SDK. Each one sets its done flag from its
 * callback or from a timeout, and tryShowAd sends a single ad request once both flags are set.
 * Activity lifecycle callbacks count started activities to tell when the app comes back to the
 * foreground, and at that point an app-open ad may be shown if the config flags allow it.
 */
package com.mellevex.app.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.mellevex.app.ui.activity.SplashAct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import ads.AdEventCallback
import ads.AppOpenAdManager
import ads.BannerAdGate
import ads.MaxSdkManager
import ads.RewardedAdManager
import analytics.AttributionManager
import analytics.AnalyticsLogger
import analytics.SessionTracker
import helper.StartupKeys
import ui.dimen.Strings
import app.ads.AppInfo
import helper.AppInitializer
import app.ads.RoleCache
import app.ads.ImageExistenceCache
import app.ads.InterstitialAds
import app.ads.InterstitialGate
import helper.StartupInitializer
import app.config.AdIdData
import analytics.AnalyticsTracker
import app.util.LogUtils
import app.config2.ConfigViewModel

class App : AppBase() {
    /**
     * Counts activities that are between onStart and onStop; when it falls to zero, no activity is
     * visible.
     */
    private var startedCount = 0
    private var inBackground = false
    /**
     * Stops tryShowAd from requesting more than once; the attribution callback also sets it so the
     * timeout path stays quiet.
     */
    private var startedOnce = false
    /**
     * Makes the config follow-up loads run once per non-empty gmDomain; the attribution callback
     * clears it so the next config emission runs them again.
     */
    private var configHandled = false
    companion object {
        @JvmField
        val logTag = Strings.cipher("", "")
        /**
         * Kept in the companion so other code can reach the same ViewModel statically; it is
         * assigned in init, before onCreate runs.
         */
        lateinit var viewModel: ConfigViewModel
    }

    init {
        // AndroidViewModelFactory is given the Application itself, so this ViewModel lives for the
        // whole process rather than for one screen.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
            .create(ConfigViewModel::class.java)
    }

    override fun onCreate() {
        super.onCreate()

        registerLifecycle()

        LogUtils.setLogEnabled(AppInfo.isDebugBuild())
        AnalyticsTracker.init(this)
        AppInitializer.init(this)
        AnalyticsLogger.setup(this, false, true)
        StartupInitializer.setup(this)
        SessionTracker.getInstance().start()

        // observeForever has no lifecycle owner, so this observer stays registered for the life of
        // the process and runs on every config emission.
        viewModel.serverConfig
            .observeForever { config ->
                LogUtils.i(Strings.cipher("", ""), "app: ${config != null}")
                // The main and JSON configs load only after a config with a non-empty gmDomain
                // arrives, and then only once until configHandled is cleared.
                if (!TextUtils.isEmpty(config.gmDomain) && !configHandled) {
                    configHandled = true
                    viewModel.loadMainConfig()
                    viewModel.loadJsonConfig()
                    viewModel.requestCheckValid()
                    LogUtils.setLogEnabled(AppInfo.isDebugBuild() || config.appLogStatus)
                }
                // Preload the guide images unless the stored flag is set
                if (!RoleCache.getBoolean(Strings.cipher("", ""), false)) {
                    ImageExistenceCache.prefetch(
                        this,
                        config.commonDataMap.staticServer + "/" + config.commonDataMap.guideImgDir + "/guide_3.jpg"
                    )
                    ImageExistenceCache.prefetch(
                        this,
                        config.commonDataMap.staticServer + "/" + config.commonDataMap.guideImgDir + "/guide_4.jpg"
                    )
                }
                // Each emission launches its own delayed request, so several emissions schedule
                // several requests. For example, ttl 70 waits (70 − 10) × 1000 = 60000 ms before
                // requesting; a null ttl or a ttl below 10 schedules nothing.
                GlobalScope.launch(Dispatchers.Main) {
                    if ((config.ttl ?: 0) < 10) return@launch
                    // Request again once the interval minus 10 seconds has passed
                    delay((config.ttl!! - 10) * 1000L)
                    delegateShowAd()
                }
            }

        // requestCheckValid runs here and again when the config follow-up fires, so it can be sent
        // twice in one start.
        viewModel.loadFirstConfig()
        viewModel.loadStoredState()
        viewModel.refreshCount()
        viewModel.requestCheckValid()

        launchStartupTasks()
    }

    private fun launchStartupTasks() {
        val savedRole = RoleCache.getString(Strings.cipher("", ""))
        // The role is invalid when the stored value is empty or equals one fixed value. This
        // choice decides whether the install-info callback requests an ad at once or waits for
        // tryShowAd.
        val invalid = TextUtils.isEmpty(savedRole)
                || TextUtils.equals(savedRole, Strings.cipher("", ""))
        GlobalScope.launch(Dispatchers.Main) {
            // Everything nested below starts only after the analytics SDK reports that it has
            // initialized.
            AnalyticsTracker.getInstance().init(StartupKeys.ANALYTICS_APP_ID, StartupKeys.ANALYTICS_APP_KEY) {
                GlobalScope.launch(Dispatchers.Main) {
                    viewModel.fetchInstallInfo { source, medium, campaign ->
                        val properties = JSONObject()
                        properties.put(Strings.cipher("", ""), source)
                        properties.put(Strings.cipher("", ""), medium)
                        properties.put(Strings.cipher("", ""), campaign)
                        AnalyticsTracker.getInstance().userSet(properties)
                        installInfoDone = true
                        // With a valid saved role, the ad request goes out at once without waiting
                        // for attribution; otherwise it waits for both flags through tryShowAd.
                        if (!invalid) {
                            delegateShowAd()
                        } else {
                            tryShowAd()
                        }
                    }
                    // Go on after the timeout even if the callback never came
                    delay(StartupKeys.INSTALL_INFO_TIMEOUT * 1000L)
                    // This runs after the timeout even if the callback already ran; setting the
                    // flag again does no harm, and startedOnce keeps tryShowAd from requesting
                    // twice.
                    installInfoDone = true
                    tryShowAd()
                }
                GlobalScope.launch(Dispatchers.Main) {
                    AttributionManager.getInstance().initSdk(StartupKeys.ATTRIBUTION_KEY) {
                        // Acts only when attribution changed the stored role from the value read
                        // at startup. In that case it requests an ad directly and marks startup as
                        // done.
                        if (!TextUtils.equals(
                                savedRole,
                                RoleCache.getString(Strings.cipher("", ""))
                            )
                        ) {
                            attributionDone = true
                            startedOnce = true
                            configHandled = false
                            delegateShowAd()
                        }
                    }
                    // Go on after the timeout even if the callback never came
                    delay(StartupKeys.ATTRIBUTION_TIMEOUT * 1000L)
                    attributionDone = true
                    tryShowAd()
                }
                LogUtils.i(Strings.cipher("", ""), Strings.cipher("", ""))
                // Ad SDK setup runs alongside the two waits above; ad loading starts only in its
                // completion callback.
                MaxSdkManager.getInstance().initialize(
                    AdIdData(
                        privacyPolicyUrl = StartupKeys.getAdAppId(),
                        adSdkKey = StartupKeys.AD_SDK_KEY,
                        analyticsKey = StartupKeys.AD_BANNER_ID,
                        interstitialAdId = StartupKeys.AD_INTERSTITIAL_ID,
                        rewardAdId = StartupKeys.AD_REWARDED_ID,
                        appOpenAdId = StartupKeys.AD_OPEN_ID,
                        nativeAdId = StartupKeys.AD_NATIVE_ID,
                        mrecAdId = StartupKeys.AD_SPLASH_ID,
                        bannerAdId = StartupKeys.AD_BACKUP_BANNER_ID,
                        intWithoutFaAdId = StartupKeys.AD_BACKUP_INTERSTITIAL_ID,
                        rewardedInterstitialAdId = StartupKeys.AD_BACKUP_REWARDED_ID
                    )
                ) {
                    MaxSdkManager.getInstance().loadAds()
                }
            }
        }
    }

    private fun registerLifecycle() {
        this.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                // Detect foreground
                startedCount++
                if (startedCount == 1 && inBackground) {
                    LogUtils.i(Strings.cipher("", ""), "onActivityStarted: 应用进入前台 $activity")
                    inBackground = false
                    // Check app open flag

                    val bgAdEnable =
                        viewModel.serverConfig.value?.commonDataMap?.bgAdEnable
                    LogUtils.i(
                        Strings.cipher("", ""), "onActivityStarted: bgAdEnable: " + bgAdEnable
                                + ", mShowInt: " + InterstitialAds.adShowing
                                + ", appRewardIsShow: " + isRewardedAdShowing
                    )
                    // The splash screen is excluded, and so is any time an interstitial or
                    // rewarded ad is already showing. Both bgAdEnable and intAdEnable must also be
                    // true; a null config fails the check.
                    if (activity !is SplashAct && !InterstitialAds.adShowing && !isRewardedAdShowing
                        && bgAdEnable == true && viewModel.serverConfig.value?.commonDataMap?.intAdEnable == true
                    ) {
                        LogUtils.i(Strings.cipher("", ""), Strings.cipher("", ""))
                        AppOpenAdManager.getInstance().show(object : AdEventCallback {
                            override fun onAdShown() {
                                isAppOpenAdShowing = true
                            }

                            override fun onAdFailed() {
                                isAppOpenAdShowing = false
                            }

                            // Closing the app-open ad reloads the banner and preloads a rewarded
                            // ad. If interstitials are suppressed, it asks InterstitialGate again
                            // using the online time and daily limit from the main config.
                            override fun onAdClosed() {
                                isAppOpenAdShowing = false
                                BannerAdGate.getInstance().loadAd()
                                RewardedAdManager.getInstance().preload()
                                if (InterstitialGate.isSuppressed) {
                                    val rating = viewModel.mainConfig.value
                                    InterstitialGate.maybeShowAd(
                                        activity as FragmentActivity,
                                        rating!!.photoGuideOnlineTime,
                                        rating.photoGuideDailyLimit,
                                        false
                                    )
                                }
                            }
                        })
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // Background transition
                startedCount--
                if (startedCount <= 0 && !inBackground) {
                    LogUtils.i(Strings.cipher("", ""), Strings.cipher("", ""))
                    inBackground = true
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    /**
     * Each flag is set by its SDK callback or by its timeout, whichever comes first.
     */
    private var installInfoDone = false
    private var attributionDone = false

    /**
     * All ad requests in this class go through here to the ViewModel.
     */
    private fun delegateShowAd() {
        viewModel.requestAdShow()
    }

    private fun tryShowAd() {
        // For example, if attribution times out first, nothing happens until install info is done.
        // The second flag then triggers a single request, and later calls are stopped by
        // startedOnce.
        if (attributionDone && installInfoDone && !startedOnce) {
            startedOnce = true
            delegateShowAd()
        }
    }
}
