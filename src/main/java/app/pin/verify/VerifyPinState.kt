/*
 * Holds the PIN typed during verification, empty by default, and parcels it as a single string.
 */
package app.pin.verify

import android.os.Parcel
import android.os.Parcelable
import app.logic.pin.PinHolder

data class VerifyPinState(override var pin: String = "") : PinHolder, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyPinState> {
        override fun createFromParcel(parcel: Parcel): VerifyPinState {
            // The pin written by writeToParcel is a non-null String, so reading a parcel it
            // produced never trips the !! assertion.
            return VerifyPinState(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VerifyPinState?> {
            return arrayOfNulls(size)
        }
    }
}
