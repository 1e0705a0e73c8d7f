/*
 * Holds the invoice address, the wallet alias and whether the keyboard should be shown. It
 * converts these to and from a Parcel.
 */
package app.ui.invoice.state

import android.os.Parcel
import android.os.Parcelable

data class InvoiceState(val address: String, val walletAlias: String, var isNeedToShowKeyboard: Boolean) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(walletAlias)
        // The Boolean is stored as the Int 1 or 0. The creator reads it back as != 0, so any
        // nonzero value becomes true.
        parcel.writeInt(if (isNeedToShowKeyboard) 1 else 0)
    }

    class InvoiceStateCreator : Parcelable.Creator<InvoiceState> {
        override fun createFromParcel(parcel: Parcel) =
                InvoiceState(parcel.readString(), parcel.readString(), parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<InvoiceState>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceState> = InvoiceStateCreator()
    }

}
