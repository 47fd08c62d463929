/*
 * Holds one conversation entry and makes it Parcelable so Android can pass it between components.
 * writeToParcel writes the fields in constructor order, and ConversationCreator reads them back in
 * exactly that order through the CREATOR field. Any added or reordered field must therefore change
 * both methods together. unreadCount is the only field written with a presence flag, and equals
 * and hashCode cover the same nine fields, so equal objects get equal hashes.
 */
package com.mellevex.app.bean

import android.os.Parcel
import android.os.Parcelable

data class Conversation(val userId: String,
                        val type: Int,
                        val lastMessage: String? = "",
                        val title: String? = "",
                        val subtitle: String? = "",
                        val unreadCount: Int? = 0,
                        val content: String,
                        val timestamp: Long,
                        val status: Int = 0) : Parcelable {
    class ConversationCreator : Parcelable.Creator<Conversation> {
        /**
         * Reads the fields in the order writeToParcel wrote them; userId and content are forced
         * non-null because they are non-null when written. For unreadCount, a flag of 0 yields
         * null and reads nothing more; otherwise the next int is the count, so flag 1 followed by
         * 3 gives 3.
         */
        override fun createFromParcel(parcel: Parcel): Conversation = Conversation(
            parcel.readString()!!, parcel.readInt(), parcel.readString(), parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString()!!,
            parcel.readLong(), parcel.readInt())

        override fun newArray(size: Int): Array<Conversation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Conversation> = ConversationCreator()
    }

    override fun toString(): String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Conversation) return false
        if (userId != other.userId) return false
        if (type != other.type) return false
        if (lastMessage != other.lastMessage) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (unreadCount != other.unreadCount) return false
        if (content != other.content) return false
        if (timestamp != other.timestamp) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // Multiplies the running value by 31 and adds each field's hash, using the same fields
        // equals checks; a null nullable field adds 0.
        var result = userId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (lastMessage?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (unreadCount?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes is the parcel layout and must match createFromParcel.
        parcel.writeString(userId)
        parcel.writeInt(type)
        parcel.writeString(lastMessage)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // a presence flag, followed by the value when there is one
        if (unreadCount == null) {
            // Writing only the flag for null keeps a null count distinct from a count of 0 when
            // read back.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unreadCount)
        }
        parcel.writeString(content)
        parcel.writeLong(timestamp)
        parcel.writeInt(status)
    }
}
