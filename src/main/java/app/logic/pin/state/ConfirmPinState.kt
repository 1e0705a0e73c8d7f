/*
 * Carries a login, an actualPin and an editable pin as one parcelable state, so a PinHolder user
 * can update the pin in place.
 */
package app.logic.pin.state

import android.os.Parcel
import android.os.Parcelable
import app.logic.pin.PinHolder

data class ConfirmPinState(
    val login: String,
    val actualPin: String,
    override var pin: String
) : PinHolder {

    /**
     * Reads the strings in the order writeToParcel writes them: login, actualPin, pin. Reordering
     * either side alone would swap the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        parcel.writeString(actualPin)
        parcel.writeString(pin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmPinState> {
        override fun createFromParcel(parcel: Parcel): ConfirmPinState {
            return ConfirmPinState(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmPinState?> {
            return arrayOfNulls(size)
        }
    }

}
