/*
 * A Room row for an ordered pair of currency codes. Both columns together form the key, so a pair
 * is stored once while each code may appear in many pairs. (A, B) and (B, A) are different rows.
 * The parcel writes the primary code and then the secondary, and the Parcel constructor reads them
 * in that order.
 */
package app.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "favorite_rates",
    primaryKeys = ["currency_primary", "currency_secondary"]
)
data class FavoriteRateEntity(
    @ColumnInfo(name = "currency_primary") val primaryCurrency: String,
    @ColumnInfo(name = "currency_secondary") val secondaryCurrency: String
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(primaryCurrency)
        writeString(secondaryCurrency)

    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteRateEntity> = object : Parcelable.Creator<FavoriteRateEntity> {
            override fun createFromParcel(source: Parcel): FavoriteRateEntity = FavoriteRateEntity(source)
            override fun newArray(size: Int): Array<FavoriteRateEntity?> = arrayOfNulls(size)
        }
    }
}
