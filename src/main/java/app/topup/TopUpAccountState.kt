/*
 * Parcels a currency ticker and an optional deposit option as two strings. They are read back in
 * the same order.
 */
package app.topup

import android.os.Parcel
import android.os.Parcelable

data class TopUpAccountState(
    val currencyTicker: String,
    var selectedDepositOption: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyTicker)
        parcel.writeString(selectedDepositOption)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopUpAccountState> = object : Parcelable.Creator<TopUpAccountState> {
            // Only the first string can use !!, because selectedDepositOption may have been
            // written as null.
            override fun createFromParcel(parcel: Parcel): TopUpAccountState =
                    TopUpAccountState(parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<TopUpAccountState?> = arrayOfNulls(size)
        }
    }
}
