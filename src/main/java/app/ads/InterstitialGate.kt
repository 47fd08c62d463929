/*
 * Runs a once-a-day count dialog that leads into an interstitial ad and then a badge dialog.
 * maybeShowAd checks config, any app-open ad and the last ad day, then shows CountDialog; its
 * callback runs requestInterstitial, which shows the ad and afterwards the BadgeDialogFragment.
 * Two flags, writable only here, report these outcomes.
 */
package app.ads

import androidx.fragment.app.FragmentActivity
import app.dialog.BadgeDialogFragment
import app.dialog.CountDialog
import app.dialog.MessageDialog
import app.util.DateUtils
import ads.GatedPage
import ads.RestrictedPage
import com.mellevex.app.base.App
import com.mellevex.app.base.AppBase
import ui.dimen.Strings

object InterstitialGate {

    /**
     * Set when a call is skipped because an app-open ad is showing, and cleared by the next call
     * that gets past that check.
     */
    var isSuppressed = false
        private set

    /**
     * True from the moment the count dialog is shown until its choice reaches requestInterstitial.
     */
    var isShowPending = false
        private set

    private fun showDialog(adCount: Int, activity: FragmentActivity) {
        val dialog = BadgeDialogFragment(adCount)
        dialog.showDialogSafely(activity, Strings.decode("", ""))
    }

    private fun requestInterstitial(activity: FragmentActivity, adCount: Int) {
        isShowPending = false
        App.viewModel.updateActiveState(false)
        val current = App.viewModel.interstitialCount.value ?: 0
        InterstitialAds.showInterstitialAd(activity, current) {
            showDialog(adCount, activity)
        }
    }

    /**
     * With forced false the call needs a loaded config with signRewardEnable and skips the
     * already-shown message; forced true bypasses the config check.
     */
    fun maybeShowAd(activity: FragmentActivity, initialCount: Int, count: Int, forced: Boolean = true) {
        if (!forced) {
            val cfg = App.viewModel.mainConfig.value
            if (cfg == null || !cfg.signRewardEnable) return
        }
        if (AppBase.instance.isAppOpenAdShowing) {
            isSuppressed = true
            return
        }
        isSuppressed = false
        // 0L is read when no time has been stored.
        val lastAdTime = RoleCache.getLong(Strings.decode("", ""), 0L)
        val today = System.currentTimeMillis()
        // Only one count dialog per day
        if (DateUtils.isSameDay(lastAdTime, today)) {
            if (forced) {
                val dialog = MessageDialog()
                dialog.showDialogSafely(activity, Strings.decode("", ""))
            }
            return
        }
        isShowPending = true
        // Open ads on both pages are closed before the count dialog appears.
        GatedPage.getInstance().closeAd()
        RestrictedPage.getInstance().closeAd()
        CountDialog(activity, initialCount, count) { adCount -> requestInterstitial(activity, adCount) }
            .showDialogSafely(activity, Strings.decode("", ""))
    }
}
