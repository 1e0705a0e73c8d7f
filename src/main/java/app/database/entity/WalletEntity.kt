/*
 * A Room row of the wallet table keyed by alias. The parcel writes three strings and then isCrypto
 * as 1 or 0. The Parcel constructor reads them in the same order and treats any non-zero int as
 * true.
 */
package app.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wallet")
data class WalletEntity(
    @PrimaryKey        @ColumnInfo(name = "alias")     val alias: String,
                       @ColumnInfo(name = "name")      val name: String,
                       @ColumnInfo(name = "ticker")    val ticker: String,
                       @ColumnInfo(name = "isCrypto") val isCrypto: Boolean
) : Parcelable {
    /**
     * The reads follow the order of writeToParcel: alias, name, ticker, flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(alias)
        writeString(name)
        writeString(ticker)
        writeInt(if (isCrypto) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletEntity> = object : Parcelable.Creator<WalletEntity> {
            override fun createFromParcel(source: Parcel): WalletEntity = WalletEntity(source)
            override fun newArray(size: Int): Array<WalletEntity?> = arrayOfNulls(size)
        }
    }
}
