/*
 * Writes each bean to a Parcel and reads it back through its CREATOR, expecting an equal object. A
 * field that is written and read in different orders, or left out, shows up as a mismatch.
 */
package com.mellevex.app.bean

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParcelTest {
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Reading starts at the parcel's current position, which is past the written data, so
            // the position is rewound first.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // recycle returns the parcel to the pool in every case, including when reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun messageKeepsEveryField() {
        val message = Message(7, 2, true, false, "hi", "me", 3, 99, "text", "a.png", "/f", "/l",
            true, true, "thumb", "extra")
        assertEquals(message, roundTrip(message, Message.CREATOR))
    }

    @Test
    fun conversationKeepsAMissingUnreadCountApartFromAPresentOne() {
        val none = Conversation("u", 1, null, "t", "s", null, "c", 5, 2)
        // A null unreadCount and a zero one must stay distinct through the parcel, so the two
        // cases cannot share one written value.
        val some = none.copy(unreadCount = 0)
        assertEquals(none, roundTrip(none, Conversation.CREATOR))
        assertEquals(some, roundTrip(some, Conversation.CREATOR))
    }

    @Test
    fun replayKeepsEveryField() {
        val replay = Replay(4, "/p", "label")
        assertEquals(replay, roundTrip(replay, Replay.CREATOR))
    }
}
