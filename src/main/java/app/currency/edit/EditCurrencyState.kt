/*
 * Holds an optional amount and an optional selected currency, and makes them Parcelable by writing
 * each as a Serializable value and reading them back in the same order.
 */
package app.currency.edit

import android.os.Parcel
import android.os.Parcelable
import com.dalrovel.android.api.Currency
import java.math.BigDecimal

data class EditCurrencyState(
        val amount: BigDecimal? = null,
        val selectedCurrency: Currency? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(amount)
        parcel.writeSerializable(selectedCurrency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditCurrencyState> {
        override fun createFromParcel(parcel: Parcel): EditCurrencyState {
            // Reads must follow the write order in writeToParcel (amount, then currency); either
            // may come back null, matching the nullable constructor parameters.
            return EditCurrencyState(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as Currency?
            )
        }

        override fun newArray(size: Int): Array<EditCurrencyState?> {
            return arrayOfNulls(size)
        }
    }
}
