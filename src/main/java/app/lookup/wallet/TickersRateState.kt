/*
 * Holds a ticker pair, an optional change value and an optional favorite rate, and writes them to
 * a Parcel by hand. The pair and the BigDecimal go in as Serializable values. The favorite rate is
 * preceded by an int flag so that null can be told apart. createFromParcel must read the fields in
 * exactly the order writeToParcel writes them.
 */
package app.lookup.wallet

import android.os.Parcel
import android.os.Parcelable
import app.database.entity.FavoriteRateEntity
import java.math.BigDecimal

data class TickersRateState(
        val tickers: Pair<String, String>,
        val defaultChange: BigDecimal? = null,
        val favoriteRate: FavoriteRateEntity? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(tickers)
        parcel.writeSerializable(defaultChange)
        // Flag 1 means the entity's own parcel data follows, and 0 means null.
        if (favoriteRate != null) {
            parcel.writeInt(1)
            favoriteRate.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TickersRateState> = object : Parcelable.Creator<TickersRateState> {
            override fun createFromParcel(parcel: Parcel): TickersRateState {
                // The cast is unchecked, and it relies on this field having been written as a Pair
                // of strings.
                val tickers = parcel.readSerializable() as Pair<String, String>
                val defaultChange = parcel.readSerializable() as BigDecimal?
                val favoriteRate = if (parcel.readInt() != 0) {
                    FavoriteRateEntity.CREATOR.createFromParcel(parcel) as FavoriteRateEntity
                } else {
                    null
                }
                return TickersRateState(tickers, defaultChange, favoriteRate)
            }

            override fun newArray(size: Int): Array<TickersRateState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
