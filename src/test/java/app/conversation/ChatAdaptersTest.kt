/*
 * Binds MessageAdapter and PhotoAdapter rows directly against a live AppCompatActivity, with no
 * RecyclerView. This checks that a reused row carries no state over from the item it showed
 * before. chat builds a MessageAdapter for role 931 whose open callback records each url it is
 * handed. bind creates and binds a fresh holder for message n at adapter position n + 1, past the
 * header. The image test polls the main looper until the asynchronous load finishes.
 */
package app.conversation

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ads.RoleCache
import app.conversation.adapter.MessageAdapter
import app.conversation.adapter.PhotoAdapter
import com.mellevex.app.R
import com.mellevex.app.bean.Message
import com.mellevex.app.role
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatAdaptersTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val parent = FrameLayout(activity)
    /**
     * Milliseconds in a minute, used to build message timestamps.
     */
    private val minute = 60_000L

    private fun chat(vararg messages: Message, opened: MutableList<String> = mutableListOf()) =
        MessageAdapter(activity, "http://static.test", role(931, 1), mutableListOf(*messages)) { url, _, _, _, _, _ -> opened += url }

    // A new row for message n (at position n + 1, after the header)
    private fun MessageAdapter.bind(n: Int) = onCreateViewHolder(parent, getItemViewType(n + 1)).also { onBindViewHolder(it, n + 1) }

    @Test
    fun theDateGoesOnTheFirstMessageOfTheDayWhateverTheOrderRowsAreBoundIn() {
        // Three days after the epoch, so both messages fall on the same day, one minute apart.
        val day = 3 * 24 * 60 * minute
        val chat = chat(Message(outgoing = true, timestamp = day), Message(outgoing = true, timestamp = day + minute))
        // Message 1 is bound first, then message 0 twice. Only message 0, the earlier of the day,
        // shows its date, and binding it again keeps the date shown.
        val dates = listOf(1, 0, 0).map { (chat.bind(it) as MessageAdapter.TextViewHolder).binding.timeText.visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), dates)
    }

    @Test
    fun aRecycledImageRowOpensNothingOfItsLastMessage() {
        RoleCache.addRoleIds("931", hashSetOf("931_1")) // unlocked: shown plain
        // A local resource URI for the placeholder drawable, so the first image loads without the
        // network.
        val loads = "android.resource://${activity.packageName}/${R.drawable.placeholder}"
        val opened = mutableListOf<String>()
        val chat = chat(Message(type = 2, fileName = loads, filePath = "931", localPath = "931_1"), Message(type = 2), opened = opened)
        val row = chat.bind(0) as MessageAdapter.ImageProgressViewHolder
        // The image loads off the main thread. This polls up to 100 times, 20 ms apart (about two
        // seconds), until the loaded picture gets its click listener.
        for (i in 1..100) {
            if (row.binding.pictureImage.hasOnClickListeners()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(row.binding.pictureImage.hasOnClickListeners())
        // Position 2 is message 1, whose image has nothing to load. Rebinding the same holder to
        // it must leave no click that opens message 0's url.
        chat.onBindViewHolder(row, 2) // its image fails
        shadowOf(Looper.getMainLooper()).idle()
        row.binding.pictureImage.performClick()
        assertEquals(emptyList<String>(), opened)
    }

    @Test
    fun aRecycledPhotoRowHidesTheIconsItsItemHasNoPhotoFor() {
        // Role 1 has three photos and role 2 has one. The row is bound to role 1 and then reused
        // for role 2, so the second and third icons must be hidden again.
        val photos = PhotoAdapter(activity, "http://static.test", listOf(role(1, 1, 3), role(2, 1, 1))) {}
        val row = photos.onCreateViewHolder(parent, 0)
        photos.onBindViewHolder(row, 0)
        photos.onBindViewHolder(row, 1)
        val icons = listOf(row.binding.firstPhoto, row.binding.secondPhoto, row.binding.thirdPhoto)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), icons.map { it.visibility })
    }
}
