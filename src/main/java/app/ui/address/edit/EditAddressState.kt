/*
 * Holds the wallet, the optional address and the optional label for the address edit screen. It
 * converts them to and from a Parcel so the state can be saved or passed between components.
 */
package app.ui.address.edit

import android.os.Parcel
import android.os.Parcelable

data class EditAddressState(val wallet: String, val address: String?, val label: String?) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the reads in createFromParcel. Address and label may be written
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wallet)
        parcel.writeString(address)
        parcel.writeString(label)
    }

    class EditAddressStateCreator : Parcelable.Creator<EditAddressState> {
        override fun createFromParcel(parcel: Parcel) =
                EditAddressState(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<EditAddressState>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditAddressState> = EditAddressStateCreator()
    }

}
