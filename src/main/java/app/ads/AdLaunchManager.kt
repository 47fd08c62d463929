/*
 * Decides when to show an in-app rating dialog and records each showing in RoleCache.
 * showRatingIfDue is the entry point. It returns early on a stored flag, a shown photo guide, an
 * open rating or an app-open ad. Otherwise it lazily loads the last show time and count, picks a
 * first-of-day or repeat path, and posts the dialog through MainHandler. Both dialog paths close
 * the GatedPage and RestrictedPage ads first, and the repeat path hands its show time to
 * recordRatingDismissal, which moves other timers forward by how long the dialog stayed up.
 */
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

    /**
     * Rating showings counted for the current day; zero means not yet loaded, so showRatingIfDue
     * reads it from RoleCache then.
     */
    private var showCount = 0
    var ratingShowing = false
    /**
     * Millis of the last showing; zero means not yet loaded, and a missing stored value comes back
     * as -1.
     */
    var lastShowTime: Long = 0

    private fun showRatingDialog(config: MainConfigRes, activity: FragmentActivity) {
        // 关闭其他广告
        GatedPage.getInstance().closeAd()
        RestrictedPage.getInstance().closeAd()

        // 评星弹窗
        val dialog = RatingDialog(
            config.rateGuideStopStarNum,
            config.rateGuideStoreStarNum,
            config.feedbackEmail
        ) {
            // Stores the show time along with the count that showRatingIfDue reset to 1 for this
            // first showing of the day.
            recordRatingShown()
        }
        dialog.showDialogSafely(activity, Strings.decode("", ""))
    }

    private fun showRatingDialogAgain(config: MainConfigRes, activity: FragmentActivity, showTime: Long) {
        // 关闭其他广告
        GatedPage.getInstance().closeAd()
        RestrictedPage.getInstance().closeAd()

        // 评星弹窗
        val dialog = RatingDialog(config.rateGuideStopStarNum, config.rateGuideStoreStarNum, config.feedbackEmail) {
            recordRatingDismissal(showTime)
        }
        dialog.showDialogSafely(activity, Strings.decode("", ""))
    }

    private fun recordRatingShown() {
        lastShowTime = System.currentTimeMillis()
        RoleCache.putLong(Strings.decode("", ""), lastShowTime)
        RoleCache.putInt(Strings.decode("", ""), showCount)
    }

    private fun recordRatingDismissal(showTime: Long) {
        val currentTimeMillis = System.currentTimeMillis()
        // How long the dialog was up, measured from when it was queued; queued at 1_000 and closed
        // at 6_000 gives 5_000 ms.
        val interval = currentTimeMillis - showTime
        lastShowTime = System.currentTimeMillis()
        RoleCache.putLong(Strings.decode("", ""), lastShowTime)

        // Shifts the photo guide timer and lastRefresh forward by that interval so time spent in
        // the dialog doesn't count toward them; a zero guide time is left alone.
        if (PhotoGuideManager.lastShowTime != 0L) {
            PhotoGuideManager.lastShowTime += interval
            RoleCache.putLong(
                Strings.decode("", ""),
                PhotoGuideManager.lastShowTime
            )
        }
        AppBase.instance.lastRefresh += interval
    }

    fun showRatingIfDue(activity: FragmentActivity) {
        if (RoleCache.getBoolean(Strings.decode("", ""), false)) {
            return
        }
        if (PhotoGuideManager.shown) return
        if (ratingShowing) return
        if (AppBase.instance.isAppOpenAdShowing) return
        if (lastShowTime == 0L) {
            lastShowTime = RoleCache.getLong(Strings.decode("", ""), -1L)
        }
        if (showCount == 0) {
            showCount = RoleCache.getInt(Strings.decode("", ""), 0)
        }
        val config = App.viewModel.mainConfig.value ?: return
        val normalTime = config.rateGuideDailyLimit

        if (DateUtils.isSameDay(lastShowTime, System.currentTimeMillis())) {

            // Daily cap reached; with a limit of 3 and a count of 3, nothing more is shown today.
            if (normalTime <= showCount) {
                return
            }
            // 超过限制的时间
            val dialogInterval = config.rateGuideOnlineNormalTime
            // Waits from the later of the last showing and lastRefresh; with a base of 10_000 and
            // an interval of 60 seconds, the dialog becomes due after 70_000 ms.
            val baseTime =
                if (lastShowTime < AppBase.instance.lastRefresh) AppBase.instance.lastRefresh else lastShowTime
            if (System.currentTimeMillis() > baseTime + (dialogInterval * 1000)) {
                // The count is raised and stored before the post, so a second call made before the
                // dialog appears already sees the new count.
                showCount++
                RoleCache.putInt(Strings.decode("", ""), showCount)
                val showTime = System.currentTimeMillis()
                MainHandler.postToMain { showRatingDialogAgain(config, activity, showTime) }
            }
        } else {
            val autoStartInterval = config.rateGuideOnlineTime
            // The last showing was on another day, so this waits rateGuideOnlineTime seconds past
            // lastRefresh; showCount restarts at 1 and is stored only through recordRatingShown.
            if (System.currentTimeMillis() > AppBase.instance.lastRefresh + (autoStartInterval * 1000)) {
                showCount = 1
                MainHandler.postToMain { showRatingDialog(config, activity) }
            }
        }
    }
}
