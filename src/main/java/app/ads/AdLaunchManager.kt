package app.ads

import androidx.fragment.app.FragmentActivity
import app.config.MainConfigRes
import app.dialog.RatingDialog
import ads.GatedPage
import ads.RestrictedPage
import app.util.DateUtils
import com.mellevex.app.base.App
import com.mellevex.app.base.AppBase
import ui.dimen.Strings

object AdLaunchManager {

    private var showCount = 0
    var skipAd = false
    var lastShowTime: Long = 0

    private fun showSplashAd(config: MainConfigRes, activity: FragmentActivity) {
        // 关闭其他广告
        GatedPage.instance.closeAd()
        RestrictedPage.instance.closeAd()

        // 评星弹窗
        val dialog = RatingDialog(
            config.rateGuideStopStarNum,
            config.galleryImageNum,
            config.pageCloseMaxNum
        ) {
            recordAdClosed()
        }
        dialog.showDialog(activity, Strings.decode("", ""))
    }

    private fun showDelayedAd(config: MainConfigRes, activity: FragmentActivity, showTime: Long) {
        // 关闭其他广告
        GatedPage.instance.closeAd()
        RestrictedPage.instance.closeAd()

        // 评星弹窗
        val dialog = RatingDialog(config.rateGuideStopStarNum, config.galleryImageNum, config.pageCloseMaxNum) {
            recordAdDismissal(showTime)
        }
        dialog.showDialog(activity, Strings.decode("", ""))
    }

    private fun recordAdClosed() {
        lastShowTime = System.currentTimeMillis()
        SharePreUtils.prefs.putLong2(Strings.decode("", ""), lastShowTime)
        SharePreUtils.prefs.putInt2(Strings.decode("", ""), showCount)
    }

    private fun recordAdDismissal(showTime: Long) {
        val currentTimeMillis = System.currentTimeMillis()
        val interval = currentTimeMillis - showTime
        lastShowTime = System.currentTimeMillis()
        SharePreUtils.prefs.putLong2(Strings.decode("", ""), lastShowTime)

        if (PhotoGuideManager.lastShowTime != 0L) {
            PhotoGuideManager.lastShowTime += interval
            SharePreUtils.prefs.putLong2(
                Strings.decode("", ""),
                PhotoGuideManager.lastShowTime
            )
        }
        AppBase.instance.lastRefresh += interval
    }

    fun showAdIfDue(activity: FragmentActivity) {
        if (SharePreUtils.prefs.getBoolean2(Strings.decode("", ""), false)) {
            return
        }
        if (PhotoGuideManager.shown) return
        if (skipAd) return
        if (AppBase.instance.loaded) return
        if (lastShowTime == 0L) {
            lastShowTime = SharePreUtils.prefs.getLong2(Strings.decode("", ""), -1L)
        }
        if (showCount == 0) {
            showCount = SharePreUtils.prefs.getInt2(Strings.decode("", ""), 0)
        }
        val config = App.viewModel.configLiveData.value ?: return
        val normalTime = config.rateGuideOnlineNormalTime
        val dateUtils = DateUtils

        if (dateUtils.isSameDay(lastShowTime, System.currentTimeMillis())) {

            if (normalTime <= showCount) {
                return
            }
            // 超过限制的时间
            val dialogInterval = config.rateGuideDailyLimit
            val baseTime =
                if (lastShowTime < AppBase.instance.lastRefresh) AppBase.instance.lastRefresh else lastShowTime
            if (System.currentTimeMillis() > baseTime + (dialogInterval * 1000)) {
                showCount++
                SharePreUtils.prefs.putInt2(Strings.decode("", ""), showCount)
                val showTime = System.currentTimeMillis()
                MainHandler.post { showDelayedAd(config, activity, showTime) }
            }
        } else {
            val autoStartInterval = config.rateGuideStoreStarNum
            if (System.currentTimeMillis() > AppBase.instance.lastRefresh + (autoStartInterval * 1000)) {
                showCount = 1
                MainHandler.post { showSplashAd(config, activity) }
            }
        }
    }
}
