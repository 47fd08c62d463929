package com.mellevex.app.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.PersonDetailNavigator
import app.ads.PrivateChatLauncher
import app.ads.RoleCache
import app.config.ImageItem
import app.conversation.adapter.ImageGridAdapter
import com.mellevex.app.OpenScreens
import com.mellevex.app.R
import com.mellevex.app.role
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
 * A role's page. PersonDetailNavigator runs an interstitial before it starts the page, and the page before the chat;
 * while no page has closed (count 0) they pass straight on. A preview or an unlock runs a rewarded ad, and every ad
 * object parses a hidden number when it is made (AdEventTracker.multiplier is BigDecimal(hidden "")), so those stop
 * there. The page's native ad (GuardedPage, 800 ms after layout) stops the same way, so the clock is not moved that far.
 */
@RunWith(RobolectricTestRunner::class)
class PersonDetailActTest {
    @get:Rule
    val screens = OpenScreens()

    private fun role(id: Int) = role(id, 1, count = 5).copy(title = "Title", subtitle = "Subtitle")

    private fun open(peer: ImageItem): PersonDetailAct {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The navigator hands over the base URL and the role and starts the page.
        PersonDetailNavigator.openPersonDetail(host, "http://s", peer)
        val page = Robolectric.buildActivity(PersonDetailAct::class.java, shadowOf(host).nextStartedActivity)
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
        assertEquals(3, (page.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        page.binding.logoView.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun anUnlockedRoleHandsItselfToTheChat() {
        val peer = role(22)
        App.viewModel.mergeSetData(hashSetOf("22"))
        val page = open(peer)
        assertEquals(View.GONE, page.binding.timeText.visibility)
        page.binding.topContainer.performClick()
        assertEquals(PrivateChatAct::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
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
