/*
 * Holds a position, file path and label as an immutable value that can be passed between Android
 * components in a Parcel. Equality and hashing use all three fields. The nested creator rebuilds
 * an instance by reading the fields in the same order that writeToParcel writes them.
 */
package com.mellevex.app.bean

import android.os.Parcel
import android.os.Parcelable

class Replay(val position: Int, val filePath: String, val label: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Replay) return false

        if (position != other.position) return false
        if (filePath != other.filePath) return false
        if (label != other.label) return false

        return true
    }

    /**
     * Folds the fields together with the multiplier 31. For example, position 2 starts at 2,
     * becomes 62 plus the path hash, then 31 times that plus the label hash, with Int overflow
     * wrapping around.
     */
    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }


    override fun toString(): String {
        return ""
    }

    /**
     * The write order is position, then filePath, then label. createFromParcel reads in exactly
     * this order, so changing the order on either side rebuilds a corrupted object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeString(filePath)
        dest.writeString(label)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Replay?> = ParcelCreator()
    }


    class ParcelCreator : Parcelable.Creator<Replay?> {
        override fun createFromParcel(source: Parcel): Replay? {
            // The !! asserts make a missing string throw here instead of producing a Replay with a
            // null field.
            return Replay(source.readInt(), source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<Replay?> {
            return arrayOfNulls(size)
        }
    }

}
