/*
 * Walks GuideAct from its language page through three steps to MainActivity, and checks that
 * window insets reach the pages. open starts the guide through GuideLauncher with the full
 * language list, then builds GuideAct from the intent that call recorded, so every test begins at
 * the language page. page idles the main looper so pending navigation settles, then returns the
 * nav host's primary fragment as the expected page type. The inset test sends a 60-pixel status
 * bar and a 48-pixel navigation bar through the decor view.
 */
package com.mellevex.app.ui.activity

import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ads.GuideLauncher
import app.ads.IdentityStore
import cn.thinkingdata.analytics.TDAnalytics
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.MainActivity
import com.mellevex.app.languages
import com.mellevex.app.ui.fragment.FragmentGuideLangSetting
import com.mellevex.app.ui.fragment.FragmentGuideStep1
import com.mellevex.app.ui.fragment.FragmentGuideStep2
import com.mellevex.app.ui.fragment.FragmentGuideStep3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.dimen2.DpConverter

// GuideAct opened as the splash opens it, through GuideLauncher. Every guide page but step 2 looks its loading view up
// by a hidden name in onStart (HideLoadingViewFragment.hideLoadingView), where the guide stops at run time; so GuideAct
// is only created here: the pages get their views and take clicks, but are never started.
@RunWith(RobolectricTestRunner::class)
class GuideActTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var guide: GuideAct

    @Before
    fun open() {
        // The launcher's start request is recorded on the shadow application, and the next line
        // builds GuideAct from that intent so it sees the extras the launcher put there.
        GuideLauncher.startGuide(app, ArrayList(languages))
        guide = Robolectric.buildActivity(GuideAct::class.java, shadowOf(app).nextStartedActivity).create().get()
    }

    /**
     * R.id.guide_nav_host is the NavHostFragment whose child manager holds whichever guide page is
     * current.
     */
    private fun host() = guide.supportFragmentManager.findFragmentById(R.id.guide_nav_host) as NavHostFragment

    /**
     * Because F is reified, the cast is checked, so a page other than the one a test expects
     * throws here and shows the wrong step.
     */
    private inline fun <reified F : Fragment> page(): F {
        shadowOf(Looper.getMainLooper()).idle()
        return host().childFragmentManager.primaryNavigationFragment as F
    }

    @Test
    fun theGuideGoesFromTheLanguageThroughTheThreeStepsToTheMainScreen() {
        val language = page<FragmentGuideLangSetting>()
        // The language page lists every entry handed over in open, so its adapter count equals
        // languages.size.
        assertEquals(languages.size, language.binding.recyclerView.adapter!!.itemCount)
        language.binding.titleText.performClick() // the device language (en) is selected: the saved one's key is hidden
        assertEquals("en", App.viewModel.language.value)
        // Each page is fetched again after the previous click, because the click navigates and
        // page idles before reading the new primary fragment.
        page<FragmentGuideStep1>().binding.subtitleText.performClick()
        page<FragmentGuideStep2>().binding.nextButton.performClick()
        TDAnalytics.sent.clear()
        // Clearing just before the last click leaves only step 3's events, and first picks the
        // first track event among them.
        page<FragmentGuideStep3>().binding.nextButton.performClick()
        // The last step's event carries the user id, the install id (its event name and key are hidden).
        assertEquals(IdentityStore.getDistinctId(), TDAnalytics.sent.first { it.type == "track" }.properties.getString(""))
        // The last step starts MainActivity and finishes the guide, which the next line checks.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun theBottomInsetReachesTheGuidePages() {
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 60, 0, 0))
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48))
            .build()
        val language = page<FragmentGuideLangSetting>()
        // Dispatching on the decor view lets the insets travel down the hierarchy to both the
        // activity root and the page's views.
        ViewCompat.dispatchApplyWindowInsets(guide.window.decorView, insets)
        // Only the 48-pixel navigation bar becomes bottom padding; the 60-pixel status bar does
        // not.
        assertEquals(48, guide.binding.root.paddingBottom)
        val title = language.binding.titleText.layoutParams as ConstraintLayout.LayoutParams
        // The title's bottom margin is the 48-pixel inset plus a fixed 10 dp converted with
        // DpConverter, so the check holds at any screen density.
        assertEquals(48 + DpConverter.dpToPxInt(10), title.bottomMargin)
    }
}
