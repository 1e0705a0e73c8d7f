/*
 * Wraps one transaction id so it can travel through an Android Parcel. Equality, hashing and the
 * text form depend only on the id, so two states with the same id are interchangeable.
 */
package app.logic.history

import android.os.Parcel
import android.os.Parcelable

data class HistoryTransactionState(val id: String): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoryTransactionState> {
            override fun createFromParcel(parcel: Parcel) = HistoryTransactionState(parcel)
            override fun newArray(size: Int) = arrayOfNulls<HistoryTransactionState>(size)
        }
    }

    /**
     * Reads back the single string that writeToParcel writes, so the two methods must keep the
     * same field order.
     */
    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryTransactionState) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "HistoryTransactionState(id=$id)"
    }

}
