/*
 * Stores a rate-dynamics page's chart period in a Parcel as the enum constant's name, and restores
 * it with valueOf.
 */
package app.group

import android.os.Parcel
import android.os.Parcelable
import app.payment.ChartPeriod

data class RateDynamicsPageState(val period: ChartPeriod) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, so renaming a ChartPeriod constant makes valueOf throw when
        // older saved state is restored.
        parcel.writeString(period.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RateDynamicsPageState> = PageStateCreator()
    }

    class PageStateCreator : Parcelable.Creator<RateDynamicsPageState> {
        override fun createFromParcel(parcel: Parcel): RateDynamicsPageState = RateDynamicsPageState(ChartPeriod.valueOf(parcel.readString()))
        override fun newArray(size: Int): Array<RateDynamicsPageState?> {
            return arrayOfNulls(size)
        }
    }
}
