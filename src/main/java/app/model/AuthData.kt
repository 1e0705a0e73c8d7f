/*
 * Carries a login and password pair across Android parcels, writing both strings and reading them
 * back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class AuthData(val login: String, val password: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        parcel.writeString(password)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AuthData> {

        override fun newArray(size: Int) = arrayOfNulls<AuthData?>(size)

        /**
         * The read order must match writeToParcel: login first, then password.
         */
        override fun createFromParcel(parcel: Parcel) = AuthData(
                parcel.readString(),
                parcel.readString()
        )
    }
}
