/*
 * Drives SplashAct through its whole start lifecycle, records every caption it shows, and moves
 * time by advancing the paused main looper. Each test posts values into the shared App.viewModel:
 * the configs, the validity check, the ad flag and the exit message. It then reads which activity
 * the application was asked to start, whether the splash is finishing, and what its ExitAppDialog
 * fragments show.
 */
package com.mellevex.app.ui.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.ads.GuideLauncher
import app.config.CheckValidResponse
import app.dialog.ExitAppDialog
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.firstConfig
import com.mellevex.app.jsonConfig
import com.mellevex.app.languages
import com.mellevex.app.mainConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The real App boots (from the manifest) before each test. Its config requests go to hidden ("") addresses and never
// answer, so the tests post the configs into App.viewModel as the requests would. Hidden strings stop two branches:
// the "guide shown" flag is read under a hidden key, so the splash always goes on to the guide, never straight to
// MainActivity; and with the splash ad on, AppOpenAdManager.getInstance() can't build the manager (AdEventTracker's
// multiplier is BigDecimal of a hidden string), so the ad countdown isn't covered.
@RunWith(RobolectricTestRunner::class)
class SplashActTest {
    /**
     * Every caption, repeats included, in the order shown.
     */
    private val captions = mutableListOf<String>()
    /**
     * JUnit makes a new instance per test, so each test gets a fresh splash. The caption listener
     * is attached between create() and start(), so captions set from start() on are caught.
     */
    private val splash = Robolectric.buildActivity(SplashAct::class.java).create()
        .also { it.get().binding.captionText.doAfterTextChanged { text -> captions.add(text.toString()) } }
        .start().postCreate(null).resume().visible().get()

    /**
     * Moves the main looper's clock on by millis and runs every task that falls due.
     */
    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    /**
     * Takes the next queued start request and gives its class, or null if there is none. Each call
     * consumes one.
     */
    private fun nextScreen() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    /**
     * Keeps a serverConfig already posted and falls back to firstConfig() only when none is set.
     */
    private fun postAllConfigs() {
        App.viewModel.jsonConfig.value = jsonConfig()
        App.viewModel.serverConfig.value = App.viewModel.serverConfig.value ?: firstConfig()
        App.viewModel.mainConfig.value = mainConfig
    }

    @Test
    fun theBarFillsHalfWayWithTheLoadingStepsAndWaitsThereForTheConfigs() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        pass(3000)
        // Step n shows n × 2.5 truncated: 1 → 2%, 3 → 7.5 → 7%, 5 → 12.5 → 12%.
        assertEquals(listOf("2%", "5%", "7%", "10%", "12%"), captions.take(5))
        assertEquals("50%", captions.last())
        // Twenty steps reach 50%, the halfway point.
        assertEquals(20, captions.size)
        pass(3000)
        // Another 3000 ms adds no step: without configs the bar waits at 50%.
        assertEquals(20, captions.size)
        assertNull(nextScreen())
    }

    @Test
    fun theGuideOpensOnceWhenAllThreeConfigsAreIn() {
        App.viewModel.adRequested.value = true
        App.viewModel.jsonConfig.value = jsonConfig()
        // Repeated serverConfig posts don't stand in for the missing mainConfig.
        repeat(3) { App.viewModel.serverConfig.value = firstConfig() }
        pass(3000)
        assertNull(nextScreen())

        App.viewModel.mainConfig.value = mainConfig
        // The guide starts at once when the last config arrives, with no looper time passed.
        assertEquals(GuideAct::class.java.name, nextScreen())
        assertEquals(languages, GuideLauncher.getPending())
        assertTrue(splash.isFinishing)
        // Posting every config again and waiting starts nothing more.
        postAllConfigs()
        pass(3000)
        assertNull(nextScreen())
    }

    @Test
    fun theServersMessagesShowInExitAppDialogAndAnInvalidCheckHoldsTheSplash() {
        App.viewModel.checkValid.value = CheckValidResponse(403, "Not available here")
        App.viewModel.adRequested.value = true
        postAllConfigs()
        pass(3000)
        // Every config and the ad flag are in, yet the 403 check keeps the splash up and
        // unfinished.
        assertNull(nextScreen())
        assertFalse(splash.isFinishing)
        // messages() drops empty texts, so an extra empty dialog leaves this list unchanged.
        assertEquals(listOf("Not available here"), messages())
        // The dialog only leaves: it can't be cancelled, and its button calls ExitDialog.exitApp (not pressed: that ends
        // the process, after getting the ActivityManager by a hidden service name).
        val dialog = dialogs().single { it.message() == "Not available here" }
        assertFalse(dialog.isCancelable)
        assertTrue(dialog.requireView().findViewById<View>(R.id.exit_app_confirm).hasOnClickListeners())

        // A later exit message also shows, after 100 ms of looper time.
        App.viewModel.exitMessage.value = "Try again later"
        pass(100)
        // Checked with in, since the earlier message's dialog may still be there.
        assertTrue("Try again later" in messages())
    }

    // The failed first-config request may add one more dialog, with the (hidden, empty) exit message.
    private fun dialogs() = splash.supportFragmentManager.fragments.filterIsInstance<ExitAppDialog>()
    /**
     * requireView() throws if a dialog has no view yet.
     */
    private fun ExitAppDialog.message() = requireView().findViewById<TextView>(R.id.exit_app_message).text.toString()
    private fun messages() = dialogs().map { it.message() }.filter { it.isNotEmpty() }
}
