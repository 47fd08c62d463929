/*
 * Starts MainActivity with an online time of an hour and a daily limit of one. It checks when a
 * poll posts the prompt and what the dialog does with the star choice. Five stars thank the user
 * and open the store listing, fewer stars go elsewhere, and no star asks for one.
 */
package app.ads

import app.dialog.RatingDialog
import app.ui.binding.ProfileHeaderBinding
import com.mellevex.app.base.App
import com.mellevex.app.base.AppBase
import com.mellevex.app.base.MainActivity
import com.mellevex.app.idle
import com.mellevex.app.mainConfig
import com.mellevex.app.pollPosts
import com.mellevex.app.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The rating prompt: AdPollTask asks AdLaunchManager every 10 s, which posts the prompt to the main thread when it is
// due. The posted prompt stops at GatedPage.getInstance(): the ad controllers can't be built (a BigDecimal of a hidden
// number); so the tests read the decision off the posted task and show RatingDialog as AdLaunchManager builds it.
// The "rated, never again" flag and the stored time and count go under hidden keys, as do the feedback mail's parts.
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    private lateinit var activity: MainActivity
    /**
     * The listing the five-star path must open, built from the app's package name.
     */
    private val store = "https://play.google.com/store/apps/details?id=com.mellevex.app"
    private var closed = 0

    @Before
    fun start() {
        // Shared statics are reset so no earlier show or open dialog blocks the prompt.
        AdLaunchManager.lastShowTime = 0
        AdLaunchManager.ratingShowing = false
        PhotoGuideManager.shown = false
        App.viewModel.mainConfig.value = mainConfig.copy(rateGuideOnlineTime = 3600, rateGuideDailyLimit = 1)
        activity = startMain()
    }

    /**
     * Replaces the live main config with a copy changed by the given function.
     */
    private fun config(change: (app.config.AdModels.MainConfigRes) -> app.config.AdModels.MainConfigRes) {
        App.viewModel.mainConfig.value = change(App.viewModel.mainConfig.value!!)
    }

    private fun promptDue() = pollPosts(activity)

    @Test
    fun thePromptIsDueOnceTheOnlineTimeHasPassedAndNotWhileSomethingElseShows() {
        // Not due yet, because the hour of online time set in start has not passed.
        assertFalse(promptDue())
        config { it.copy(rateGuideOnlineTime = 0) }
        PhotoGuideManager.shown = true
        // A showing photo guide, an open rating dialog and an app-open ad each block the prompt;
        // it is due only when all three are clear.
        assertFalse(promptDue())
        PhotoGuideManager.shown = false
        AdLaunchManager.ratingShowing = true
        assertFalse(promptDue())
        AdLaunchManager.ratingShowing = false
        AppBase.instance.isAppOpenAdShowing = true
        assertFalse(promptDue())
        AppBase.instance.isAppOpenAdShowing = false
        assertTrue(promptDue())
    }

    @Test
    fun laterTheSameDayItIsDueUpToTheDailyLimitOnceTheIntervalHasPassed() {
        config { it.copy(rateGuideOnlineTime = 0) }
        assertTrue(promptDue())
        AdLaunchManager.lastShowTime = System.currentTimeMillis() // as the closed prompt records it
        // One show recorded just now uses up a daily limit of one.
        assertFalse(promptDue())
        config { it.copy(rateGuideDailyLimit = 2, rateGuideOnlineNormalTime = 3600) }
        // With a limit of two, the next show still waits for the hour-long interval.
        assertFalse(promptDue())
        config { it.copy(rateGuideOnlineNormalTime = 0) }
        assertTrue(promptDue())
    }

    private fun prompt(): ProfileHeaderBinding {
        RatingDialog(5, 4, "help@mail.test") { closed++ }.showDialogSafely(activity, "")
        // Shows the dialog directly and returns its binding, whose title acts as the submit button
        // and whose five stars are separate views.
        return activity.supportFragmentManager.fragments.filterIsInstance<RatingDialog>().single().getBinding()
            as ProfileHeaderBinding
    }

    @Test
    fun fiveStarsThankAndSendToTheStore() {
        val stars = prompt()
        // The dialog sets ratingShowing while it is on screen, which keeps the poll from posting
        // another prompt.
        assertTrue(AdLaunchManager.ratingShowing)
        stars.starFive.performClick()
        assertEquals("Thank you!", stars.subtitleText.text.toString())
        // Choosing a star selects it and every star below it; choosing a lower one clears those
        // above and restores the question.
        assertTrue(stars.starOne.isSelected && stars.starFive.isSelected)
        stars.starThree.performClick()
        assertEquals("Do you enjoy the app?", stars.subtitleText.text.toString())
        assertFalse(stars.starFour.isSelected)

        stars.starFive.performClick()
        stars.titleText.performClick()
        idle()
        // Submitting five stars opens the store listing, calls the close callback once and clears
        // ratingShowing.
        assertEquals(store, shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(1, closed)
        assertFalse(AdLaunchManager.ratingShowing)
    }

    @Test
    fun submitAsksForAStarFirstAndALowRatingGoesToTheFeedbackMail() {
        val stars = prompt()
        stars.titleText.performClick()
        idle()
        assertEquals("Please choose a star rating", ShadowToast.getTextOfLatestToast())
        // Submitting with no star only shows a toast, and the dialog stays open.
        assertEquals(0, closed)

        stars.starThree.performClick()
        stars.titleText.performClick()
        idle()
        // Three stars open something other than the store listing and still close the dialog.
        assertNotEquals(store, shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(1, closed)
    }
}
