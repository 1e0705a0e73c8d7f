/*
 * Holds an address together with its wallet, an optional comment and a label. It writes these to a
 * Parcel and reads them back in the same order.
 */
package app.ui.address.state

import android.os.Parcel
import android.os.Parcelable

/**
 * The label is a var, so it can change after construction. The next writeToParcel call saves the
 * current value.
 */
data class AddressState(val wallet: String, val address: String, val comment: String?, var label: String?) : Parcelable {

    override fun describeContents() = 0

    /**
     * There are four strings here, and createFromParcel reads them back in this order. Reordering
     * either side would put values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wallet)
        parcel.writeString(address)
        parcel.writeString(comment)
        parcel.writeString(label)
    }

    class AddressStateCreator : Parcelable.Creator<AddressState> {
        override fun createFromParcel(parcel: Parcel) =
                AddressState(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<AddressState>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressState> = AddressStateCreator()
    }

}
