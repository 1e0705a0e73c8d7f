/*
 * Holds an optional currency-code pair and parcels it as one Serializable value. The creator casts
 * that value back, so a null pair round-trips as null.
 */
package app.search.state

import android.os.Parcel
import android.os.Parcelable

data class SearchState(val rate: Pair<String, String>? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Kotlin's Pair implements Serializable, which writeSerializable requires.
        parcel.writeSerializable(rate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchState> = SearchStateCreator()
    }


    class SearchStateCreator : Parcelable.Creator<SearchState> {
        override fun createFromParcel(parcel: Parcel): SearchState {
            return SearchState(parcel.readSerializable() as Pair<String, String>?)
        }

        override fun newArray(size: Int): Array<SearchState?> {
            return arrayOfNulls(size)
        }
    }
}
