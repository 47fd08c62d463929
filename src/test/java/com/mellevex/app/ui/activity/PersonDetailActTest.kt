package com.mellevex.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ads.PersonDetailNavigator
import app.ads.PrivateChatLauncher
import app.ads.RoleCache
import app.config.ImageItem
import app.conversation.adapter.ImageGridAdapter
import com.mellevex.app.OpenScreens
import com.mellevex.app.R
import com.mellevex.app.base.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A role's page. PersonDetailNavigator runs an interstitial before it starts the page, and the page runs an
 * interstitial or a rewarded ad before the chat, a preview or an unlock; every ad object parses a hidden number when
 * it is made (AdEventTracker.multiplier is BigDecimal(hidden "")), so each of those steps stops there. The page's
 * native ad (GuardedPage, 800 ms after layout) stops the same way, so the clock is not moved that far.
 */
@RunWith(RobolectricTestRunner::class)
class PersonDetailActTest {
    @get:Rule
    val screens = OpenScreens()

    private fun role(id: Int) = ImageItem(
        id, 1, false, 1, arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf(),
        5, "f", "", "", 0, "Title", "Subtitle"
    )

    private fun open(peer: ImageItem): PersonDetailAct {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The navigator hands over the base URL and the role, then its interstitial stops (see the class comment).
        runCatching { PersonDetailNavigator.openPersonDetail(host, "http://s", peer) }
        val page = Robolectric.buildActivity(PersonDetailAct::class.java, Intent(host, PersonDetailAct::class.java))
            .setup().also { screens.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun showsTheRoleTheNavigatorHandsOverWithItsPictures() {
        val page = open(role(21))
        assertEquals(page.getString(R.string.person_detail_title), page.binding.titleText.text.toString())
        assertEquals("Title", page.binding.durationText.text.toString())
        assertEquals("Subtitle", page.binding.subtitleText.text.toString())
        assertEquals(View.VISIBLE, page.binding.timeText.visibility)
        assertEquals(5, page.binding.recyclerView.adapter!!.itemCount)
        page.binding.logoView.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun anUnlockedRoleHandsItselfToTheChat() {
        val peer = role(22)
        App.viewModel.mergeSetData(hashSetOf("22"))
        val page = open(peer)
        assertEquals(View.GONE, page.binding.timeText.visibility)
        // The chat launcher takes the role, then its interstitial stops.
        runCatching { page.binding.topContainer.performClick() }
        assertEquals("http://s", PrivateChatLauncher.chatTargetId)
        assertSame(peer, PrivateChatLauncher.pendingCallback)
    }

    @Test
    fun picturesUnlockedInTheChatShowOnThePage() {
        val page = open(role(23))
        val grid = page.binding.recyclerView.adapter as ImageGridAdapter
        assertFalse("23_2" in grid.loadedKeys)
        // What ApplyUpdateAdCallback does when a reward in the chat unlocks one of the role's pictures.
        RoleCache.mergeRoleIds("23", hashSetOf("23_2"))
        App.viewModel.setFlag(true)
        assertTrue("23_2" in grid.loadedKeys)
        assertFalse(App.viewModel.getToggleData().value!!)
    }
}
