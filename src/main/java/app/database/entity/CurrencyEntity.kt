package app.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "currency")
data class CurrencyEntity(
    @JvmField
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    @JvmField
    @ColumnInfo(name = "code") val code: String,
    @JvmField
    @ColumnInfo(name = "name") val name: String
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so the flag is read before the id. Example: id 7 is
     * parceled as 1, 7, code, name, while a null id is 0, code, name.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() != 0) source.readInt() else null,
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading 1 marks that an id follows; a lone 0 stands for a null id
        if (id != null) {
            writeInt(1)
            writeInt(id)
        } else {
            writeInt(0)
        }
        writeString(code)
        writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyEntity> = object : Parcelable.Creator<CurrencyEntity> {
            override fun createFromParcel(source: Parcel): CurrencyEntity = CurrencyEntity(source)
            // Gives Android a typed array of the requested size when it unparcels arrays of this
            // entity.
            override fun newArray(size: Int): Array<CurrencyEntity?> = arrayOfNulls(size)
        }
    }
}
