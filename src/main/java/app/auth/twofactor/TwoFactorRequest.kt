/*
 * Carries a two-factor setting (an enabled flag, a TwoFactorType and AuthData) across Android
 * Parcels. writeToParcel flattens the three fields in a fixed order, and the nested creator
 * rebuilds the object by reading that same sequence.
 */
package app.auth.twofactor

import android.os.Parcel
import android.os.Parcelable
import app.model.AuthData
import com.dalrovel.android.api.TwoFactorType

class TwoFactorRequest(val enabled: Boolean, val type: TwoFactorType, val authData: AuthData) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(type.name)
        authData.writeToParcel(parcel, 0)
    }

    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwoFactorRequest> = TwoFactorRequestCreator()

    }

    class TwoFactorRequestCreator : Parcelable.Creator<TwoFactorRequest> {
        override fun createFromParcel(parcel: Parcel): TwoFactorRequest {
            // Reads come back in the order writeToParcel wrote them: the int flag, then the type's
            // enum name, then AuthData. Changing one order without the other misreads the parcel.
            return TwoFactorRequest(parcel.readInt() != 0, TwoFactorType.valueOf(parcel.readString()!!),
                    AuthData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TwoFactorRequest?> {
            return arrayOfNulls(size)
        }
    }
}
