/*
 * Tests PersonDetailAct as PersonDetailNavigator opens it from a plain host activity. It covers
 * the page's texts, its grid and lock label, the hand-off to the chat, pictures unlocked
 * elsewhere, and the background video's MediaPlayer. open lets the navigator start the page,
 * builds the page from the recorded intent, registers it with the OpenScreens rule so it is closed
 * after the test, and idles the looper so posted work has run. The video tests call setupSurface
 * and loadVideo by reflection, then fire surfaceCreated by hand, and record every
 * ShadowMediaPlayer so the last one can be checked.
 */
package com.mellevex.app.ui.activity

import android.app.Activity
import android.media.MediaPlayer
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import java.time.Duration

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

    /**
     * Every role here has five pictures and a fixed title and subtitle, which the grid count and
     * text checks rely on.
     */
    private fun role(id: Int) = role(id, 1, count = 5).copy(title = "Title", subtitle = "Subtitle")

    private fun open(peer: ImageItem): PersonDetailAct {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The navigator hands over the base URL and the role and starts the page.
        PersonDetailNavigator.openPersonDetail(host, "http://s", peer)
        // The page is built from the intent the navigator started, so it reads the same extras it
        // would get at run time.
        val page = Robolectric.buildActivity(PersonDetailAct::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { screens.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /**
     * Filled by the create listener set in startVideo; players.last() is the player that loadVideo
     * made.
     */
    private val players = ArrayList<ShadowMediaPlayer>()

    // The background video (behind the config's switch) as showCoverThenVideo starts it; the run can't get there itself,
    // as that asks Robolectric's holder for a surface it doesn't have. A prepareAsync out of turn throws, as on a device.
    private fun startVideo(page: PersonDetailAct, path: String): ShadowSurfaceView.FakeSurfaceHolder {
        // The create listener is static on ShadowMediaPlayer, so it must be set before loadVideo
        // creates the player.
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow: ShadowMediaPlayer ->
            shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
            players.add(shadow)
        }
        // setupSurface registers the page's callbacks on the surface holder, so it runs before
        // loadVideo and before the tests fire surfaceCreated.
        PersonDetailAct::class.java.getDeclaredMethod("setupSurface").apply { isAccessible = true }.invoke(page)
        PersonDetailAct::class.java.getDeclaredMethod("loadVideo", String::class.java).apply { isAccessible = true }
            .invoke(page, path)
        // The fake holder carries the callbacks setupSurface registered, so a test can fire
        // surfaceCreated on it.
        return shadowOf(page.binding.surfaceView).fakeSurfaceHolder
    }

    @Test
    fun theVideoIsPreparedOnceThoughItsSurfaceIsMadeAgain() {
        // The media info gives a 10,000 ms duration and a 100 ms preparation delay, so the 200 ms
        // idle below lets preparation finish between the repeated surface creations.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://s/f24/24"), ShadowMediaPlayer.MediaInfo(10_000, 100))
        val holder = startVideo(open(role(24)), "http://s/f24/24")
        // The page left and shown again while the video prepares, and once it plays.
        repeat(2) { holder.callbacks.forEach { it.surfaceCreated(holder) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // A third creation, after the player is playing, must leave it running.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        assertEquals(ShadowMediaPlayer.State.STARTED, players.last().state)
    }

    @Test
    fun aVideoThatCannotBeOpenedIsNotPrepared() {
        // addException makes setDataSource throw an IOException for this source.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://s/f25/25"), IOException())
        val holder = startVideo(open(role(25)), "http://s/f25/25")
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        // The player stays IDLE because the failed setDataSource leaves prepareAsync uncalled,
        // even after the surface appears.
        assertEquals(ShadowMediaPlayer.State.IDLE, players.last().state)
    }

    @Test
    fun showsTheRoleTheNavigatorHandsOverWithItsPictures() {
        val page = open(role(21))
        assertEquals(page.getString(R.string.person_detail_title), page.binding.titleText.text.toString())
        assertEquals("Title", page.binding.peerTitleText.text.toString())
        assertEquals("Subtitle", page.binding.subtitleText.text.toString())
        assertEquals(View.VISIBLE, page.binding.chatLockedText.visibility)
        assertEquals(5, page.binding.recyclerView.adapter!!.itemCount)
        // The pictures are laid out three to a row.
        assertEquals(3, (page.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        page.binding.backButton.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun anUnlockedRoleHandsItselfToTheChat() {
        val peer = role(22)
        // Marking "22" unlocked in the view model before the page opens hides the lock label and
        // lets a tap on the top container start the chat.
        App.viewModel.mergeSetData(hashSetOf("22"))
        val page = open(peer)
        assertEquals(View.GONE, page.binding.chatLockedText.visibility)
        page.binding.topContainer.performClick()
        assertEquals(PrivateChatAct::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // The chat receives the same base URL and the very same ImageItem instance through
        // PrivateChatLauncher's pending fields, which assertSame checks.
        assertEquals("http://s", PrivateChatLauncher.pendingBaseUrl)
        assertSame(peer, PrivateChatLauncher.pendingPeer)
    }

    @Test
    fun picturesUnlockedInTheChatShowOnThePage() {
        val page = open(role(23))
        val grid = page.binding.recyclerView.adapter as ImageGridAdapter
        // Before the merge, picture "23_2" is not among the grid's loaded keys.
        assertFalse("23_2" in grid.loadedKeys)
        // What ApplyUpdateAdCallback does when a reward in the chat unlocks one of the role's pictures.
        RoleCache.mergeRoleIds("23", hashSetOf("23_2"))
        // Setting the flag makes the page reload the grid from RoleCache; the flag is back to
        // false afterwards, so the page has consumed it.
        App.viewModel.setImagesUnlocked(true)
        assertTrue("23_2" in grid.loadedKeys)
        assertFalse(App.viewModel.imagesUnlocked.value!!)
    }
}
