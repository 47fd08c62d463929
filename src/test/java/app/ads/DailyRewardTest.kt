/*
 * Drives the daily reward from a started MainActivity with signRewardEnable on. One test checks
 * when InterstitialGate offers nothing. The other shows CountDialog and BadgeDialogFragment
 * directly and follows the coins and the interstitial count through the basic choice.
 */
package app.ads

import app.dialog.BadgeDialogFragment
import app.dialog.CountDialog
import app.ui.binding.CountDialogBinding
import app.ui.binding.PhotoPanelBinding
import com.mellevex.app.base.App
import com.mellevex.app.base.AppBase
import com.mellevex.app.base.MainActivity
import com.mellevex.app.idle
import com.mellevex.app.mainConfig
import com.mellevex.app.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The daily reward: InterstitialGate -> CountDialog -> interstitial -> BadgeDialogFragment. Once the gate lets the
// offer through it stops at GatedPage.getInstance(): the ad controllers can't be built (their revenue multiplier is a
// BigDecimal of a hidden number), and so does the interstitial after the choice. The once-a-day rule can't be reached
// either: the claim time is stored and read under a hidden key.
@RunWith(RobolectricTestRunner::class)
class DailyRewardTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The config is set before the activity starts, so start-up sees the reward enabled.
        App.viewModel.mainConfig.value = mainConfig.copy(signRewardEnable = true)
        activity = startMain()
    }

    /**
     * Lists the fragments of one type that the activity's fragment manager currently holds.
     */
    private inline fun <reified D> shown() = activity.supportFragmentManager.fragments.filterIsInstance<D>()

    @Test
    fun theGateOffersNothingUnlessTheConfigEnablesItNorWhileAnAppOpenAdShows() {
        App.viewModel.mainConfig.value = mainConfig
        // With the reward disabled in the config, this call must offer nothing.
        InterstitialGate.maybeShowAd(activity, 20, 60, false)
        AppBase.instance.isAppOpenAdShowing = true
        // An app-open ad on screen must suppress the offer, leaving nothing pending and no
        // CountDialog shown.
        InterstitialGate.maybeShowAd(activity, 20, 60)
        idle()
        assertTrue(InterstitialGate.isSuppressed)
        assertFalse(InterstitialGate.isShowPending)
        assertTrue(shown<CountDialog>().isEmpty())
    }

    // The dialogs as the gate shows them, the interstitial between them left out.
    @Test
    fun theBasicRewardIsChosenAndItsBadgeShown() {
        // 20 and 60 appear as the title and subtitle; the callback receives the chosen amount and
        // shows its badge.
        CountDialog(activity, 20, 60) { amount -> BadgeDialogFragment(amount).showDialogSafely(activity, "") }
            .showDialogSafely(activity, "")
        val count = shown<CountDialog>().single().getBinding() as CountDialogBinding
        assertEquals("20", count.titleText.text.toString())
        assertEquals("60", count.subtitleText.text.toString())

        val coins = App.viewModel.coins.value!!
        count.titleText.performClick()
        idle()
        assertTrue(shown<CountDialog>().isEmpty())
        // Clicking the title chooses the basic amount: the dialog closes and the coins grow by
        // exactly 20.
        assertEquals(coins + 20, App.viewModel.coins.value)
        val badge = shown<BadgeDialogFragment>().single().getBinding() as PhotoPanelBinding
        assertEquals("+20", badge.titleText.text.toString())

        val counted = App.viewModel.interstitialCount.value!!
        badge.iconImage.performClick()
        idle()
        // Closing the badge adds one to the interstitial count.
        assertEquals(counted + 1, App.viewModel.interstitialCount.value)
    }
}
