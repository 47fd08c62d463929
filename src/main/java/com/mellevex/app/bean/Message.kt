/*
 * Holds one chat message with its content, sender, state, file paths and flags, and makes it
 * Parcelable so it can travel between Android components. writeToParcel and
 * MessageCreator.createFromParcel must agree field by field: sixteen values go out in constructor
 * order and are read back in that same order, with each Boolean stored as the int 1 or 0.
 * messageId, content and state are var, and equals and hashCode include them. Changing one while
 * the object sits in a hash-based collection leaves it filed under its old hash.
 */
package com.mellevex.app.bean

import android.os.Parcel
import android.os.Parcelable
import ui.dimen.Strings

data class Message(var messageId: Long = 0,
                   val type: Int = 1,
                   val outgoing: Boolean = false,
                   val pinned: Boolean = true,
                   var content: String = "",
                   val sender: String = "",
                   var state: Int = 0,
                   val timestamp: Long = 0,
                   val text: String = "",
                   val fileName: String = "",
                   val filePath: String = "",
                   val localPath: String = Strings.cipher("", ""),
                   val encrypted: Boolean = false,
                   val recalled: Boolean = false,
                   val thumbnail: String = "",
                   val extra: String = "") : Parcelable {
    class MessageCreator : Parcelable.Creator<Message> {
        /**
         * Every String field is non-null, so writeString never stored null and each readString can
         * be forced with !!. An int becomes a Boolean again through != 0, so any nonzero value
         * reads as true. The read order must match writeToParcel exactly; one read out of place
         * shifts every later value into the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): Message =
            Message(parcel.readLong(), parcel.readInt(), parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readLong(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!,
                parcel.readString()!!)

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Message> = MessageCreator()
    }

    override fun toString(): String = ""

    /**
     * Compares all sixteen constructor fields, the same set hashCode mixes, so equal messages
     * always produce equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false
        if (messageId != other.messageId) return false
        if (type != other.type) return false
        if (outgoing != other.outgoing) return false
        if (pinned != other.pinned) return false
        if (content != other.content) return false
        if (sender != other.sender) return false
        if (state != other.state) return false
        if (timestamp != other.timestamp) return false
        if (text != other.text) return false
        if (fileName != other.fileName) return false
        if (filePath != other.filePath) return false
        if (localPath != other.localPath) return false
        if (encrypted != other.encrypted) return false
        if (recalled != other.recalled) return false
        if (thumbnail != other.thumbnail) return false
        if (extra != other.extra) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, so field
        // order affects the result; overflow wraps silently in Int arithmetic.
        var result = messageId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + outgoing.hashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + localPath.hashCode()
        result = 31 * result + encrypted.hashCode()
        result = 31 * result + recalled.hashCode()
        result = 31 * result + thumbnail.hashCode()
        result = 31 * result + extra.hashCode()
        return result
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes is the parcel layout and must stay in step with
        // createFromParcel.
        parcel.writeLong(messageId)
        parcel.writeInt(type)
        // Booleans are written as the ints 1 or 0, which createFromParcel turns back into Booleans
        // with != 0.
        parcel.writeInt(if (outgoing) 1 else 0)
        parcel.writeInt(if (pinned) 1 else 0)
        parcel.writeString(content)
        parcel.writeString(sender)
        parcel.writeInt(state)
        parcel.writeLong(timestamp)
        parcel.writeString(text)
        parcel.writeString(fileName)
        parcel.writeString(filePath)
        parcel.writeString(localPath)
        parcel.writeInt(if (encrypted) 1 else 0)
        parcel.writeInt(if (recalled) 1 else 0)
        parcel.writeString(thumbnail)
        parcel.writeString(extra)
    }
}
