/*
 * Checks how FragmentLangSetting orders and selects languages from the device locale, and what
 * confirming a choice does. open sets the default locale and the view model's jsonConfig before
 * the lazy controller is first read, so the activity is created with both already in place. Each
 * test reads the controller through open, so one LanguageSettingAct is built per test. close
 * restores the locale and destroys the screen if the test did not.
 */
package com.mellevex.app.ui.activity

import app.conversation.adapter.LanguageListAdapter
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.jsonConfig
import com.mellevex.app.languages
import com.mellevex.app.ui.fragment.FragmentLangSetting
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// LanguageSettingAct is only created: FragmentLangSetting, like every HideLoadingViewFragment, looks its loading view
// up by a hidden name in onStart. The saved language is read under a hidden key, so the device language stands in.
@RunWith(RobolectricTestRunner::class)
class LanguageSettingActTest {
    /**
     * The device locale is captured once so close can restore it after a test changes the default.
     */
    private val device = Locale.getDefault()

    private val controller by lazy { Robolectric.buildActivity(LanguageSettingAct::class.java).create() }

    // Destroying the screen also stops BaseActivity's AdPollTask timer, which would otherwise run on into other tests.
    @After
    fun close() {
        Locale.setDefault(device)
        // The first test destroys the controller itself, and the isDestroyed check keeps close
        // from destroying it a second time.
        if (!controller.get().isDestroyed) controller.destroy()
    }

    private fun open(language: Locale): FragmentLangSetting {
        Locale.setDefault(language)
        App.viewModel.jsonConfig.value = jsonConfig()
        return controller.get().supportFragmentManager.findFragmentById(R.id.language_fragment) as FragmentLangSetting
    }

    @Test
    fun theCurrentLanguageComesFirstAndConfirmingSavesItAndAsksMainToRecreate() {
        val page = open(Locale.FRENCH)
        // French moves to the front of the list and is shown as "FR", while the remaining entries
        // keep their order from languages.
        assertEquals(listOf("FR", "en", "de"), page.binding.recyclerView.languageCodes())
        // The count is read before confirming so the check after destroy can show that closing the
        // screen added exactly one.
        val closedBefore = App.viewModel.interstitialCount.value!!

        page.binding.titleText.performClick()
        assertEquals("fr", App.viewModel.language.value)
        assertEquals(true, App.viewModel.needRecreate.value)
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        // Closing the language screen counts as one closed page and raises interstitialCount by
        // one.
        assertEquals(closedBefore + 1, App.viewModel.interstitialCount.value)
    }

    @Test
    fun aLanguageMissingFromTheListLeavesTheOrderAndStaysSelected() {
        val page = open(Locale.JAPANESE)
        // Japanese is not among languages, so no entry moves and the list keeps its given order,
        // yet selectedCode still holds "ja".
        assertEquals(languages.map { it.langCode }, page.binding.recyclerView.languageCodes())
        assertEquals("ja", (page.binding.recyclerView.adapter as LanguageListAdapter).selectedCode)
    }
}
