/*
 * A Room row that pairs a currency code, its primary key, with a Long priority, which CurrencyDao
 * sorts by, highest first. The parcel holds the code and then the priority, and the Parcel
 * constructor reads them back in the same order.
 */
package app.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "currency_priority")
data class CurrencyPriorityEntity(
    @JvmField
    @PrimaryKey @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "priority") val priority: Long
) : Parcelable {
    constructor(source: Parcel) : this(


        source.readString(),
        source.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        // Written as a full 64-bit long, so millisecond timestamps survive the round trip without
        // truncation.
        writeLong(priority)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyPriorityEntity> = object : Parcelable.Creator<CurrencyPriorityEntity> {
            override fun createFromParcel(source: Parcel): CurrencyPriorityEntity = CurrencyPriorityEntity(source)
            override fun newArray(size: Int): Array<CurrencyPriorityEntity?> = arrayOfNulls(size)
        }
    }
}
