/*
 * Opens the settings tab of MainActivity with a main config carrying showJuSdkIcon 1 and a report
 * page. Each test then clicks an entry and reads the intent the activity was asked to start.
 */
package com.mellevex.app.ui.fragment

import android.net.Uri
import android.widget.TextView
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.MainActivity
import com.mellevex.app.idle
import com.mellevex.app.mainConfig
import com.mellevex.app.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The check-in entry stops in InterstitialGate at the ad controllers, which can't be built (a BigDecimal of a hidden
// number); language, account and share pass their interstitial while no page has closed.
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var settings: SettingsFragment

    @Before
    fun open() {
        // Posted before startMain(), so the config is there when the fragment is built.
        App.viewModel.mainConfig.value = mainConfig.copy(showJuSdkIcon = 1, showJuPageUrl = "https://report.test/page")
        activity = startMain()
        activity.binding.navigationView.selectedItemId = R.id.navigation_settings
        idle()
        // Reached through the nav host like a tab the user picked; the cast fails if the settings
        // item leads elsewhere.
        settings = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    @Test
    fun theLanguageEntryShowsTheChosenLanguage() {
        App.viewModel.language.value = "fr"
        idle()
        // The entry shows the posted code as it is, not a language name.
        assertEquals("fr", (settings.binding.currentLanguageItem.getChildAt(0) as TextView).text.toString())
    }

    // The intent's action and category are hidden; the page it carries is the main config's report page.
    @Test
    fun theReportEntryOpensTheReportPageOfTheMainConfig() {
        // The avatar image takes the report entry's click.
        settings.binding.avatarImage.performClick()
        assertEquals(Uri.parse("https://report.test/page"), shadowOf(activity).nextStartedActivity.data)
    }

    // Before the first config the contact intent has no address, and no app takes it: nothing opens, the screen stays.
    @Test
    fun theContactEntryWithoutAnAddressOpensNothing() {
        // With this on, starting an intent that no activity resolves throws, as on a device. The
        // test passes only if the click copes with that.
        shadowOf(activity.application).checkActivities(true)
        settings.binding.accountItem.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
