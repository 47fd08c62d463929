/*
 * Checks MainActivity's bottom-navigation tabs by their list item counts. start() posts roles and
 * ids into App.viewModel before startMain(). open() selects a navigation item, idles, and takes
 * the nav host's primary fragment. secondTab() switches a tab fragment to its second list. Every
 * expected count follows from the three roles, three hot ids and customCount set in start().
 */
package com.mellevex.app.ui.fragment

import androidx.fragment.app.Fragment
import app.ads.PrivateChatLauncher
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.MainActivity
import com.mellevex.app.bean.Conversation
import com.mellevex.app.idle
import com.mellevex.app.jsonConfig
import com.mellevex.app.mainConfig
import com.mellevex.app.role
import com.mellevex.app.startMain
import com.mellevex.app.ui.activity.PrivateChatAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The tabs in their host, MainActivity (as far as it gets: see startMain), reached through the bottom navigation and
// the main nav graph.
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Roles 1 and 3 carry 1 as their second value and role 2 carries 2. The counts rely on
        // this: two rows on kind-one lists, one on kind two.
        App.viewModel.jsonConfig.value = jsonConfig(role(1, 1), role(2, 2), role(3, 1), customCount = 4)
        // Three hot ids give the gallery's first list three rows; customCount 4 above gives its
        // second list four.
        App.viewModel.mainConfig.value = mainConfig.copy(galleryHotId = listOf(5, 6, 7))
        activity = startMain()
    }

    /**
     * !! fails fast if the nav host or its current destination is missing.
     */
    private fun current(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * Idles so the navigation commits before reading. A wrong F throws ClassCastException.
     */
    private inline fun <reified F : Fragment> open(item: Int): F {
        activity.binding.navigationView.selectedItemId = item
        idle()
        return current() as F
    }

    // A tab's own tab click goes through an interstitial and then LoadingFragment.hideLoadingView, whose view is
    // looked up by a hidden name; the tests set the fragment's tab flag and let the config observers refill the list.
    private fun secondTab(fragment: Fragment) {
        // Reaches the private field by name, so renaming isFirstTab breaks this with
        // NoSuchFieldException.
        fragment.javaClass.getDeclaredField("isFirstTab").apply { isAccessible = true }.setBoolean(fragment, false)
        App.viewModel.jsonConfig.value = App.viewModel.jsonConfig.value
        App.viewModel.mainConfig.value = App.viewModel.mainConfig.value
        idle()
    }

    @Test
    fun theBottomNavigationOpensTheFiveTabsDiscoverFirst() {
        // Discover is showing at start, before the test selects any item.
        assertTrue(current() is DiscoverFragment)
        val menu = activity.binding.navigationView.menu
        val items = (0 until menu.size()).map { menu.getItem(it).itemId }
        assertEquals(listOf(R.id.navigation_home, R.id.navigation_match, R.id.navigation_chats,
            R.id.navigation_gallery, R.id.navigation_settings), items)
        val tabs = listOf(MatchFragment::class, ChatsFragment::class, GalleryFragment::class, SettingsFragment::class)
        // Each item after Discover, selected in menu order, must land on its own fragment.
        assertEquals(tabs, items.drop(1).map { open<Fragment>(it)::class })
    }

    @Test
    fun discoverListsTheRolesOfKindOne() {
        val home = current() as DiscoverFragment
        // Roles 1 and 3.
        assertEquals(2, home.binding.itemList.adapter!!.itemCount)
    }

    @Test
    fun matchShowsKindOneRolesOnTheFirstTabAndKindTwoOnTheSecond() {
        val match = open<MatchFragment>(R.id.navigation_match)
        assertEquals(2, match.binding.recyclerView.adapter!!.itemCount)
        secondTab(match)
        // Only role 2.
        assertEquals(1, match.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun galleryShowsTheHotIdsFirstAndTheNumberedCustomAlbumSecond() {
        val gallery = open<GalleryFragment>(R.id.navigation_gallery)
        assertEquals(3, gallery.binding.recyclerView.adapter!!.itemCount)
        secondTab(gallery)
        // The numbered album has customCount entries.
        assertEquals(4, gallery.binding.recyclerView.adapter!!.itemCount)
    }

    // The conversation list itself comes from the chat DB, whose SQL is hidden; the row click's handler is called. The
    // chat opens behind an interstitial, which passes straight on while no page has closed.
    @Test
    fun aChatOpensTheRoleWhoseIdTheConversationHolds() {
        // Clears a peer left from earlier, so the id checked below comes from this call.
        PrivateChatLauncher.clear()
        val chats = open<ChatsFragment>(R.id.navigation_chats)
        // Found by its exact parameter types; a changed signature throws NoSuchMethodException.
        ChatsFragment::class.java.getDeclaredMethod("openChat", String::class.java, Conversation::class.java)
            .apply { isAccessible = true }
            .invoke(chats, "http://static.test", Conversation("3_u", 3, content = "", timestamp = 0L))
        assertEquals(PrivateChatAct::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The chat is opened for role 3, the id the conversation holds.
        assertEquals(3, PrivateChatLauncher.pendingPeer?.id)
    }
}
