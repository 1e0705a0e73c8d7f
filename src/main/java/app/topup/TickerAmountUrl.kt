/*
 * Carries an amount, a ticker and a url through a Parcel. The amount goes through TextUtils, so a
 * CharSequence with spans can be written. Reading follows the same order: amount, ticker, url.
 */
package app.topup

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class TickerAmountUrl(
        val amount: CharSequence,
        val ticker: String,
        val url: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(amount, parcel, 0)
        parcel.writeString(ticker)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TickerAmountUrl> {

            override fun createFromParcel(parcel: Parcel): TickerAmountUrl {
                // The !! checks hold because writeToParcel writes two non-null strings.
                return TickerAmountUrl(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TickerAmountUrl?> {
                return arrayOfNulls(size)
            }
        }}
}
