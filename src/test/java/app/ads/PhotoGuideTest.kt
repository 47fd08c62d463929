/*
 * Starts MainActivity with the guide's statics reset, then runs three checks. Showing the pop-up
 * marks its picture and sets the shown flag. Only certain roles qualify. The online-time, interval
 * and daily-limit rules are judged by whether a poll posts a task.
 */
package app.ads

import app.dialog.ImageDialogFragment
import com.mellevex.app.base.App
import com.mellevex.app.base.MainActivity
import com.mellevex.app.idle
import com.mellevex.app.jsonConfig
import com.mellevex.app.mainConfig
import com.mellevex.app.role
import com.mellevex.app.pollPosts
import com.mellevex.app.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The photo guide pop-up: AdPollTask asks PhotoGuideManager, which picks a picture not offered yet and posts the pop-up
// when it is due. The posted pop-up stops at GatedPage.getInstance(): the ad controllers can't be built (a BigDecimal of
// a hidden number); so the tests read the decision off the posted task and show ImageDialogFragment as the manager
// builds it. Its onViewCreated stops at Color.parseColor of a hidden colour, once it has marked the picture offered.
@RunWith(RobolectricTestRunner::class)
class PhotoGuideTest {
    private lateinit var activity: MainActivity
    private var closed = 0

    @Before
    fun start() {
        // These statics outlive a single test, so each test starts with no recent show and nothing
        // on screen.
        AdLaunchManager.lastShowTime = 0
        AdLaunchManager.ratingShowing = false
        PhotoGuideManager.lastShowTime = 0
        PhotoGuideManager.shown = false
        // An online time of an hour keeps the rating prompt from being due, so any posted task
        // comes from the guide.
        App.viewModel.mainConfig.value = mainConfig.copy(rateGuideOnlineTime = 3600, photoGuideDailyLimit = 1)
        activity = startMain()
    }

    /**
     * A posted task is taken to mean the guide is due.
     */
    private fun guideDue() = pollPosts(activity)

    @Test
    fun theGuideMarksTheOfferedPictureWhileItShows() {
        ImageDialogFragment(activity, "http://static.test", role(410, 1), "410_2") { closed++ }
            .showDialogSafely(activity, "")
        assertTrue(PhotoGuideManager.shown)
        // The offered picture is stored under its role's id before the dialog is closed.
        assertEquals(setOf("410_2"), RoleCache.loadRoleIds("410"))
        activity.supportFragmentManager.fragments.filterIsInstance<ImageDialogFragment>().single().dismissAllowingStateLoss()
        idle()
        assertEquals(1, closed)
        // Dismissing calls the close callback once and clears the shown flag.
        assertFalse(PhotoGuideManager.shown)
    }

    @Test
    fun onlyARoleOfKindOneWithAPictureNotOfferedYetIsGuidedTo() {
        RoleCache.addRoleIds("402", hashSetOf("402_1", "402_2", "402_3"))
        App.viewModel.jsonConfig.value = jsonConfig(role(401, 2), role(402, 1))
        // Nothing is due: role 401 is not of kind one, and all three pictures of 402 were already
        // offered. Adding 403 supplies a fresh kind-one role.
        assertFalse(guideDue())
        App.viewModel.jsonConfig.value = jsonConfig(role(401, 2), role(402, 1), role(403, 1))
        assertTrue(guideDue())
    }

    @Test
    fun theGuideIsDueAfterTheOnlineTimeThenUpToTheDailyLimitOnceTheIntervalHasPassed() {
        App.viewModel.jsonConfig.value = jsonConfig(role(405, 1))
        App.viewModel.mainConfig.value = App.viewModel.mainConfig.value!!.copy(photoGuideOnlineTime = 3600)
        assertFalse(guideDue())
        App.viewModel.mainConfig.value = App.viewModel.mainConfig.value!!.copy(photoGuideOnlineTime = 0)
        assertTrue(guideDue())
        PhotoGuideManager.lastShowTime = System.currentTimeMillis() // as the closed pop-up records it
        // A show just now, with a daily limit of one, blocks the next one.
        assertFalse(guideDue())
        App.viewModel.mainConfig.value = App.viewModel.mainConfig.value!!.copy(photoGuideDailyLimit = 2, photoGuideOnlineNormalTime = 3600)
        // A second allowed show still waits for the hour-long interval since the last one.
        assertFalse(guideDue())
        App.viewModel.mainConfig.value = App.viewModel.mainConfig.value!!.copy(photoGuideOnlineNormalTime = 0)
        assertTrue(guideDue())
    }
}
