/*
 * Represents an outcome as either a plain success or an ActionType, with each subtype writing its
 * own Parcel form.
 */
package app.wallet.finish

import android.os.Parcel
import android.os.Parcelable

sealed class FinishAction : Parcelable {

	class SuccessAction : FinishAction() {

		// Marker only; reading it back yields the shared instance
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(1)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object {

			@JvmField
			val CREATOR = object : Parcelable.Creator<SuccessAction> {

				override fun createFromParcel(parcel: Parcel): SuccessAction? {
					// A nonzero marker returns the shared instance, so object identity is not kept
					// across a round trip; zero yields null.
					return if (parcel.readInt() != 0) instance else null
				}

				override fun newArray(size: Int): Array<SuccessAction?> {
					return arrayOfNulls(size)
				}
			}

			@JvmField
			val instance = SuccessAction()
		}
	}

	class TypeAction(val type: ActionType) : FinishAction() {

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(type.name)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object {

			@JvmField
			val CREATOR = object : Parcelable.Creator<TypeAction> {

				override fun createFromParcel(parcel: Parcel): TypeAction {
					// valueOf throws IllegalArgumentException for a name that matches no constant,
					// so renaming a constant breaks reading older parcels.
					return TypeAction(ActionType.valueOf(parcel.readString()))
				}

				override fun newArray(size: Int): Array<TypeAction?> {
					return arrayOfNulls(size)
				}
			}
		}
	}
}
