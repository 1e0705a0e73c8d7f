/*
 * Bundles a FinishAction with its title, description and retry flag for passing through a Parcel.
 */
package app.wallet.finish

import android.os.Parcel
import android.os.Parcelable

data class FinishActionState(
    val state: FinishAction,
    val title: String,
    val description: String,
    val tryAgain: Boolean

) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// writeParcelable records the concrete class name, so reading back picks the matching
		// subtype's CREATOR.
		parcel.writeParcelable(state, flags)
		parcel.writeString(title)
		parcel.writeString(description)
		parcel.writeInt(if (tryAgain) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<FinishActionState> {

			override fun createFromParcel(parcel: Parcel): FinishActionState {
				// Reads the fields in write order; this class's loader is used to resolve the
				// FinishAction subtype.
				return FinishActionState(
					parcel.readParcelable(FinishActionState::class.java.classLoader),
					parcel.readString(),
					parcel.readString(),
					parcel.readInt() != 0
				)
			}

			override fun newArray(size: Int): Array<FinishActionState?> {
				return arrayOfNulls(size)
			}
		}
	}
}
