/*
 * Decides, each time the caller reports page closes, whether to show a full-screen ad and which of
 * four sources to use. It shows none while an app-open or rewarded ad is showing or a show is
 * pending. showInterstitialAd checks that at least one source is usable, the server switches, a
 * daily reset, a minimum call interval and a random page-close threshold. It then compares the
 * revenue of the better native source (RestrictedPage or GatedPage) with that of the interstitial
 * sources (BannerAdGate or InterstitialAdGate). Last show time, daily show count and daily click
 * count live in the object's fields and in RoleCache, and the ad callbacks update both.
 * generateRandomCpm supplies fake revenue in debug builds.
 */
package app.ads

import ads.AdEventCallback
import ads.BannerAdGate
import ads.GatedPage
import ads.InterstitialAdGate
import ads.RestrictedPage
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.util.DateUtils
import app.util.LogUtils.e as loge
import app.util.LogUtils.i as logi
import app.util.LogUtils.w as logw
import com.mellevex.app.base.App
import com.mellevex.app.base.AppBase
import java.math.BigDecimal
import java.util.Locale
import java.util.Random
import ui.dimen.Strings

object InterstitialAds {
    @JvmField
    val TAG = Strings.cipher("", "")
    /**
     * Epoch millis of the last shown ad from any of the four sources; it drives the call interval
     * and the daily reset. 0 means not yet restored from RoleCache, or reset.
     */
    private var lastShowTime : Long = 0
    /**
     * Set only when a BannerAdGate ad is shown, and kept in memory only. After a process restart
     * it is 0, which lets the first BannerAdGate show pass its interval check.
     */
    private var lastInt1ShowTime: Long = 0
    /**
     * Daily show count of the two interstitial sources only; native shows never increment it. It
     * is compared with interstitialsPlayDailyLimit and restored from RoleCache when 0.
     */
    private var intAdShowCount: Int = 0
    /**
     * Daily click count of the two interstitial sources, compared with adClickControlLimit, which
     * gates BannerAdGate only.
     */
    private var intAdClickCount: Int = 0
    /**
     * Set true in onAdShown of the interstitial sources and false when they fail or close. The
     * native paths never change it.
     */
    var adShowing = false

    /**
     * callback runs when no ad is shown. When an ad is shown, it runs only after that ad fails or
     * closes. A successful show does not run it immediately.
     */
    fun showInterstitialAd(activity: Activity, pageCloseCount: Int, callback: () -> Unit = {}) {
        logi(TAG, "call showInAd... pageCloseCount: $pageCloseCount  activity：$activity")
        // A count of 0 skips everything and falls through to the callback at the bottom.
        if(pageCloseCount != 0) {
            // Avoids stacking this ad on top of another full-screen ad or on a show that
            // InterstitialGate already has in progress.
            if (!AppBase.instance.isAppOpenAdShowing && !AppBase.instance.isRewardedAdShowing && !InterstitialGate.isShowPending) {

                // These are declared var because the debug block and the eligibility rules below
                // overwrite them before the comparison.
                var int1Cpm = BannerAdGate.getInstance().getRevenue()
                var int2Cpm = InterstitialAdGate.getInstance().getRevenue()
                var int3Cpm = RestrictedPage.getInstance().getRevenue()
                var int4Cpm = GatedPage.getInstance().getRevenue()


                val isInterstitial1Ready = BannerAdGate.getInstance().isAdReady()
                val isInterstitial2Ready = InterstitialAdGate.getInstance().isAdReady()

                // The native sources report "loaded" where the interstitial sources report
                // "ready". Both kinds of flag are treated as "can show now".
                val isNativeAdInterstitial3Loaded = RestrictedPage.getInstance().isAdLoaded()
                val isNativeAdInterstitial4Loaded = GatedPage.getInstance().isAdLoaded()

                logi(TAG, "$isInterstitial1Ready, int2Ready: $isInterstitial2Ready" +
                        "$isNativeAdInterstitial3Loaded" +
                        "$isNativeAdInterstitial4Loaded")

                // If no source can show, it logs and calls back in the else branch further down,
                // without reading any config.
                if (isInterstitial1Ready || isInterstitial2Ready || isNativeAdInterstitial3Loaded || isNativeAdInterstitial4Loaded) {
                    val firstConfig = App.viewModel.serverConfig.value
                    val commonDataMap = firstConfig?.commonDataMap
                    // intAdEnable must be exactly true. A null config or null map goes to the else
                    // branch that logs and calls back. Past this check commonDataMap is smart-cast
                    // to non-null, so later reads need no safe call.
                    if (commonDataMap?.intAdEnable == true) {
                        val mainConfig = App.viewModel.mainConfig.value
                        // Lazy restore from RoleCache. A stored 0 just gets re-read on each call,
                        // which yields the same 0.
                        if (lastShowTime == 0L) {
                            lastShowTime = RoleCache.getLong(Strings.cipher("", ""), 0)
                        }

                        if (intAdShowCount == 0) {
                            intAdShowCount = RoleCache.getInt(Strings.cipher("", ""), 0)
                        }

                        if (intAdClickCount == 0) {
                            intAdClickCount =
                                RoleCache.getInt(Strings.cipher("", ""), 0)
                        }

                        val currentTime = System.currentTimeMillis()
                        logi(
                            TAG,
                            "check lastShowTime date: ${
                                DateUtils.formatDate(lastShowTime)
                            }, now: ${DateUtils.formatDate(currentTime)}"
                        )
                        // On a new day, as DateUtils.isSameDay decides, all three counters are
                        // zeroed in memory and in RoleCache. This runs before the interval check,
                        // so after a reset the elapsed time is measured from 0 and passes any
                        // interval.
                        if (!DateUtils.isSameDay(lastShowTime, currentTime)) {
                            lastShowTime = 0

                            intAdShowCount = 0
                            intAdClickCount = 0

                            RoleCache.putLong(Strings.cipher("", ""), 0)
                            RoleCache.putInt(Strings.cipher("", ""), 0)
                            RoleCache.putInt(Strings.cipher("", ""), 0)
                            logw(
                                TAG,
                                "init today data intAdShowCount: $intAdShowCount, intAdClickCount: $intAdClickCount"
                            )
                        }

                        // Example: with intAdCallInterval 30 and the last show 20 s ago, 20 < 30,
                        // so it calls back without an ad. A null mainConfig makes the interval 0.
                        val elapsedShowSeconds: Long = (currentTime - lastShowTime) / 1000
                        if (elapsedShowSeconds < (mainConfig?.intAdCallInterval ?: 0)) {
                            logw(
                                TAG,
                                "check showTimeInterval: $elapsedShowSeconds, intAdCallInterval: ${mainConfig?.intAdCallInterval}"
                            )
                            callback()
                            return
                        }

                        val minClose = mainConfig?.pageCloseMinNum ?: 0
                        val maxClose = mainConfig?.pageCloseMaxNum ?: 0

                        // The threshold is redrawn on every call. Example: min 2 and max 4 give
                        // nextInt(3), which returns 0..2, so the threshold is 2..4. A
                        // pageCloseCount of 3 passes only when the draw is 2 or 3. maxClose must
                        // be at least minClose, because nextInt throws for a bound that is not
                        // positive. A null mainConfig gives a threshold of 0.
                        val randomCount = (Random().nextInt(maxClose - minClose + 1)) + minClose
                        if (pageCloseCount < randomCount) {
                            logw(
                                TAG,
                                "check pageCloseCount mismatch, pageCloseCount: $pageCloseCount, randomCount: $randomCount"
                            )
                            callback()
                            return
                        }

                        // In debug builds, real revenue is replaced by a random 1–3 for each
                        // usable source and 0 for the rest, so every comparison outcome can be
                        // exercised.
                        if (AppInfo.isDebugBuild()) {
                            int1Cpm = if (isInterstitial1Ready) generateRandomCpm() else 0.0
                            int2Cpm = if (isInterstitial2Ready) generateRandomCpm() else 0.0
                            int3Cpm = if (isNativeAdInterstitial3Loaded) generateRandomCpm() else 0.0
                            int4Cpm = if (isNativeAdInterstitial4Loaded) generateRandomCpm() else 0.0
                            logi(TAG, "$int1Cpm$int2Cpm$int3Cpm$int4Cpm")
                        }


                        // nativeInterCpm holds the revenue of the chosen native source.
                        // useSmallNative picks RestrictedPage when true and GatedPage when false.
                        var nativeInterCpm: Double = 0.0
                        var useSmallNative: Boolean = true

                        if (!commonDataMap.useNativeInt) { //小原生广告关闭
                            // -1 makes the native side lose against any interstitial revenue of 0
                            // or more in the comparison below.
                            int4Cpm = -1.0
                            nativeInterCpm = int4Cpm
                        } else {
                            // Native sources that are not loaded are zeroed, so stale revenue
                            // can't win.
                            if (!isNativeAdInterstitial3Loaded) {
                                int3Cpm = 0.0
                            }

                            if (!isNativeAdInterstitial4Loaded) {
                                int4Cpm = 0.0
                            }

                            // Ties go to RestrictedPage. Example: 1.2 against 1.2 picks
                            // RestrictedPage. Two unloaded sources tie at 0 the same way.
                            if (int3Cpm >= int4Cpm) {
                                useSmallNative = true
                                nativeInterCpm = int3Cpm
                            } else {
                                nativeInterCpm = int4Cpm
                                useSmallNative = false
                            }
                        }

                        // If BannerAdGate never showed in this process, this is seconds since the
                        // epoch. The check below also tests lastInt1ShowTime <= 0 directly.
                        val secondsAfterInt1LastShow = (currentTime - lastInt1ShowTime) / 1000
                        logi(
                            TAG,
                            "check useIntAdWithoutFA: ${commonDataMap.useIntAdWithoutFA}"
                        )
                        // This block only logs the inputs of the eligibility check that follows.
                        if (mainConfig != null) {
                            logi(
                                TAG,
                                "check intAdShowCount: $intAdShowCount, interstitialsPlayDailyLimit: ${mainConfig.interstitialsPlayDailyLimit}"
                            )
                            logi(
                                TAG,
                                "check intAdClickCount: $intAdClickCount, adClickControlLimit: ${mainConfig.adClickControlLimit}"
                            )
                            logi(
                                TAG,
                                "check secondsAfterInt1LastShow: $secondsAfterInt1LastShow, interstitialsIntervalTime: ${mainConfig.interstitialsIntervalTime}"
                            )
                        } else {
                            loge(
                                TAG,
                                Strings.cipher("", "")
                            )
                        }
                        // BannerAdGate is usable only if useIntAdWithoutFA is false, mainConfig
                        // exists, both daily counters are under their limits, and it either never
                        // showed in this process or its own interval has passed. Example: with a
                        // limit of 10 and intAdShowCount at 10, it is not usable.
                        var isInter1Ready: Boolean = false
                        if (!commonDataMap.useIntAdWithoutFA) {
                            if (mainConfig != null && intAdShowCount < mainConfig.interstitialsPlayDailyLimit) {
                                if (intAdClickCount < mainConfig.adClickControlLimit) {
                                    if ((lastInt1ShowTime <= 0) || (secondsAfterInt1LastShow >= mainConfig.interstitialsIntervalTime)) {
                                        isInter1Ready = true
                                    }
                                }
                            }
                        }

                        // Passing the limits is not enough; the source must also be ready.
                        if (!isInterstitial1Ready) {
                            isInter1Ready = false
                        }

                        // An unusable BannerAdGate contributes no revenue.
                        if (!isInter1Ready) {
                            int1Cpm = 0.0
                        }
                        // The interstitial CPM to compare: int1 when usable, else int2 when ready, else 0
                        if (isInter1Ready || !isInterstitial2Ready) {
                            // Example: BannerAdGate usable at 1.5 and InterstitialAdGate ready at
                            // 2.0 gives int2Cpm 1.5. InterstitialAdGate's own revenue counts only
                            // when BannerAdGate is unusable.
                            int2Cpm = int1Cpm
                        }

                        logi(TAG, "compare nativeCpm $nativeInterCpm$int2Cpm")
                        // Ties go to the native side. Example: native 1.0 against interstitial 1.0
                        // shows a native ad.
                        if (nativeInterCpm >= int2Cpm) {
                            // RestrictedPage is used only when it was chosen and is loaded.
                            // Otherwise GatedPage is tried if loaded, and failing that the
                            // callback runs.
                            if (useSmallNative && isNativeAdInterstitial3Loaded) {
                                //优先使用int3
                                logi(TAG, Strings.cipher("", ""))
                                // The container is found by a resource name through ResourceIds
                                // and hidden before it is handed to RestrictedPage.
                                val container = activity.findViewById<ViewGroup>(
                                    ResourceIds.getViewId(
                                        activity,
                                        Strings.cipher("", "")
                                    )
                                )
                                container.visibility = View.GONE
                                RestrictedPage.getInstance().setContainer(container)
                                // The native callbacks record only lastShowTime. A native show
                                // therefore restarts the call interval but does not raise the
                                // daily show count, the click count or adShowing.
                                RestrictedPage.getInstance().showAd(object : AdEventCallback {
                                    override fun onAdShown() {
                                        logi(Strings.cipher("", ""), Strings.cipher("", ""))
                                        //记录当前时间
                                        lastShowTime = System.currentTimeMillis()
                                        //记录到SharedPreferences
                                        RoleCache.putLong(
                                            Strings.cipher("", ""), lastShowTime
                                        )
                                    }

                                    override fun onAdFailed() {
                                        logi(Strings.cipher("", ""), Strings.cipher("", ""))
                                        callback()
                                    }

                                    override fun onAdClosed() {
                                        logi(Strings.cipher("", ""), Strings.cipher("", ""))
                                        callback()
                                    }
                                    // Clicks on native ads are not counted toward
                                    // adClickControlLimit.
                                    override fun onAdClicked() {
                                        super.onAdClicked()

                                    }
                                })

                                // The text size is applied after showAd has been called, using a
                                // fresh read of serverConfig. This local shadows the outer
                                // firstConfig.
                                val firstConfig = App.viewModel.serverConfig.value
                                if(firstConfig != null){
                                    val commonData = firstConfig.commonDataMap
                                    if(commonData != null){
                                        //设置广告字体大小
                                        val smallNativeIntAdTextSize = commonData.smallNativeIntAdTextSize
                                        // When the server sends no size, setTextSize is not called
                                        // at all.
                                        if(smallNativeIntAdTextSize != null){
                                            val textSize = smallNativeIntAdTextSize.toFloat()
                                            logi(TAG,"showAd: smallNativeIntAdTextSize: ${App.viewModel.serverConfig.value?.commonDataMap?.smallNativeIntAdTextSize}")
                                            RestrictedPage.getInstance().setTextSize(textSize)
                                        }
                                    }
                                }

                                logi(TAG, Strings.cipher("", ""))
                            } else {
                                if (isNativeAdInterstitial4Loaded) {
                                    logi(TAG, Strings.cipher("", ""))

                                    // This mirrors the RestrictedPage path for GatedPage, with its
                                    // own container and the vertical text setter.
                                    val container1 = activity.findViewById<ViewGroup>(
                                        ResourceIds.getViewId(
                                            activity,
                                            Strings.cipher("", "")
                                        )
                                    )
                                    container1.visibility = View.GONE
                                    GatedPage.getInstance().setContainer(container1)
                                    // As with RestrictedPage, only lastShowTime is recorded, and
                                    // the callback runs on failure or close.
                                    GatedPage.getInstance().showAd(object : AdEventCallback {
                                        override fun onAdShown() {
                                            logi(Strings.cipher("", ""), Strings.cipher("", ""))
                                            //记录当前时间
                                            lastShowTime = System.currentTimeMillis()
                                            //记录到SharedPreferences
                                            RoleCache.putLong(
                                                Strings.cipher("", ""), lastShowTime
                                            )
                                        }

                                        override fun onAdFailed() {
                                            logi(Strings.cipher("", ""), Strings.cipher("", ""))
                                            callback()
                                        }

                                        override fun onAdClosed() {
                                            logi(Strings.cipher("", ""), Strings.cipher("", ""))
                                            callback()
                                        }

                                        override fun onAdClicked() {
                                            super.onAdClicked()
                                        }
                                    })

                                    val firstConfig = App.viewModel.serverConfig.value
                                    if(firstConfig != null){
                                        val commonData = firstConfig.commonDataMap
                                        if(commonData != null){
                                            //设置广告字体大小
                                            val normalNativeIntAdTextSize = commonData.normalNativeIntAdTextSize
                                            // The normal-size value is passed to
                                            // setVerticalTextSize; nothing is called when it is
                                            // null.
                                            if(normalNativeIntAdTextSize != null){
                                                val textSize = normalNativeIntAdTextSize.toFloat()
                                                logi(TAG,"showAd: normalNativeIntAdTextSize: ${App.viewModel.serverConfig.value?.commonDataMap?.normalNativeIntAdTextSize}")
                                                GatedPage.getInstance().setVerticalTextSize(textSize)
                                            }
                                        }
                                    }

                                    logi(TAG, Strings.cipher("", ""))
                                } else {
                                    // Reached when neither native source is loaded; no
                                    // interstitial source is tried from this branch.
                                    callback.invoke()
                                }
                            }
                        } else {
                            // On the interstitial side, BannerAdGate is preferred whenever it
                            // passed the eligibility rules; InterstitialAdGate is the fallback.
                            if (!isInter1Ready) {       //判断一个中插广告展示时间间隔
                                if (!isInterstitial2Ready) {    //判断二个中插广告是否已经获取到
                                    callback.invoke()
                                } else {
                                    // This show updates lastShowTime, the daily show count and
                                    // markShown, but not lastInt1ShowTime, so BannerAdGate's own
                                    // interval is not restarted.
                                    InterstitialAdGate.getInstance().showAd(
                                        activity,
                                        object : AdEventCallback {
                                            override fun onAdShown() {
                                                // adShowing stays true until onAdFailed or
                                                // onAdClosed resets it.
                                                adShowing = true

                                                //判断APP广告每日上限
                                                App.viewModel.markShown()
                                                //更新每日展示次数
                                                intAdShowCount++
                                                RoleCache.putInt(
                                                    Strings.cipher("", ""),
                                                    intAdShowCount
                                                )

                                                lastShowTime = System.currentTimeMillis()
                                                RoleCache.putLong(
                                                    Strings.cipher("", ""),
                                                    lastShowTime
                                                )
                                            }

                                            override fun onAdFailed() {
                                                adShowing = false

                                                callback()
                                            }

                                            override fun onAdClosed() {
                                                adShowing = false

                                                callback()
                                            }

                                            // Clicks here raise the shared daily click count,
                                            // which can make BannerAdGate unusable later the same
                                            // day.
                                            override fun onAdClicked() {
                                                //记录点击次数
                                                intAdClickCount++
                                                RoleCache.putInt(
                                                    Strings.cipher("", ""),
                                                    intAdClickCount
                                                )

                                            }


                                        })
                                    logi(TAG, Strings.cipher("", ""))
                                }
                            } else {
                                // A BannerAdGate show updates the same counters as
                                // InterstitialAdGate, and also sets lastInt1ShowTime for its own
                                // interval.
                                BannerAdGate.getInstance().showAd(activity, object : AdEventCallback {
                                    override fun onAdShown() {
                                        adShowing = true
                                        //记录当前时间
                                        lastInt1ShowTime = System.currentTimeMillis()

                                        //判断APP广告每日上限
                                        App.viewModel.markShown()
                                        //更新每日展示次数
                                        intAdShowCount++
                                        RoleCache.putInt(
                                            Strings.cipher("", ""),
                                            intAdShowCount
                                        )

                                        // Both timestamps are taken moments apart. Only
                                        // lastShowTime is persisted.
                                        lastShowTime = System.currentTimeMillis()
                                        RoleCache.putLong(
                                            Strings.cipher("", ""),
                                            lastShowTime
                                        )
                                    }

                                    override fun onAdFailed() {
                                        adShowing = false
                                        callback()
                                    }

                                    override fun onAdClosed() {
                                        adShowing = false
                                        callback()
                                    }

                                    override fun onAdClicked() {
                                        //记录点击次数
                                        intAdClickCount += 1
                                        RoleCache.putInt(
                                            Strings.cipher("", ""),
                                            intAdClickCount
                                        )

                                    }

                                })
                                logi(TAG, Strings.cipher("", ""))
                            }
                        }
                    } else {
                        // Native and interstitial ads are both disabled by the server here; the
                        // callback runs without showing anything.
                        logw(TAG, "check intAdEnable: ${commonDataMap?.intAdEnable}")
                        callback()
                    }
                } else {
                    // None of the four sources could show.
                    logw(TAG, Strings.cipher("", ""))
                    callback()

                }
            } else {
                // Both skip branches log the same message. This one covers another ad showing or a
                // pending show.
                logw(
                    TAG,
                    "check pageCloseCount: $pageCloseCount, appOpenIsShow: ${AppBase.instance.isAppOpenAdShowing}, appRewardIsShow: ${AppBase.instance.isRewardedAdShowing}"
                )
                callback.invoke()
            }
        } else {
            logw(
                TAG,
                "check pageCloseCount: $pageCloseCount, appOpenIsShow: ${AppBase.instance.isAppOpenAdShowing}, appRewardIsShow: ${AppBase.instance.isRewardedAdShowing}"
            )
            callback.invoke()
        }
    }

    // Random test CPM between 1 and 3
    fun generateRandomCpm(): Double {
        val min = 1.0
        val max = 3.0
        val ran = Random()

        // Example: nextDouble() returning 0.25 gives 1 + 2 × 0.25 = 1.5.
        val randomCpm = min + (max - min) * ran.nextDouble()

        val formatted = String.format(Locale.US, Strings.cipher("", ""), randomCpm)
        val rounded = BigDecimal(formatted)
        // The result only replaces real revenue in the debug branch of showInterstitialAd.
        return rounded.toDouble()
    }
}
