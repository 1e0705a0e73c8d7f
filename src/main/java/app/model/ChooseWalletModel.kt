/*
 * A parcelable list entry for choosing a wallet: a mutable selected flag plus alias, name and
 * ticker strings, written and read back in field order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class ChooseWalletModel(var selected: Boolean, val alias: String, val name: String, val ticker: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as an int: true becomes 1, and on read any non-zero int comes back
        // as true.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(alias)
        parcel.writeString(name)
        parcel.writeString(ticker)
    }

    companion object CREATOR : Parcelable.Creator<ChooseWalletModel> {

        override fun createFromParcel(parcel: Parcel) =
                ChooseWalletModel(
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )

        override fun newArray(size: Int): Array<ChooseWalletModel?> = arrayOfNulls(size)
    }
}
