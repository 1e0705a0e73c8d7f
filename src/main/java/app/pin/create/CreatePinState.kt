/*
 * Holds the login and the PIN being entered, and parcels both as strings in a fixed order, login
 * first, then pin.
 */
package app.pin.create

import android.os.Parcel
import android.os.Parcelable
import app.logic.pin.PinHolder

data class CreatePinState(val login: String, override var pin: String = "") :
    PinHolder, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        parcel.writeString(pin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreatePinState> {
        override fun createFromParcel(parcel: Parcel): CreatePinState {
            // Both values come from non-null properties in writeToParcel, so a parcel it wrote
            // always has the two strings and the !! assertions hold.
            return CreatePinState(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreatePinState?> {
            return arrayOfNulls(size)
        }
    }
}
