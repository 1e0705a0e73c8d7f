/*
 * Holds what a wallet chooser screen shows and moves it through a Parcel by hand. writeToParcel
 * and createFromParcel must keep the same field order: title, wallet count, each wallet, header
 * flag, request-code presence flag and value, and icon flag.
 */
package app.wallet.chooser

import android.os.Parcel
import android.os.Parcelable
import app.model.ChooseWalletModel

data class WalletChooserState(
    val title: String,
    val wallets: List<ChooseWalletModel>,
    val showHeader: Boolean = false,
    val requestCode: Int? = null,
    val showIcons: Boolean = false

) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			this.writeString(title)
			this.writeInt(wallets.size)

			wallets.forEach { it.writeToParcel(this, 0) }

			this.writeInt(if (showHeader) 1 else 0)

			// A leading 1 or 0 marks whether a code follows; for example, 42 is written as 1, 42
			// and null as a single 0.
			requestCode?.let {
				this.writeInt(1)
				this.writeInt(it)
			} ?: this.writeInt(0)

			this.writeInt(if (showIcons) 1 else 0)
		}
	}

	override fun describeContents() = 0

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<WalletChooserState> = object : Parcelable.Creator<WalletChooserState> {

			override fun createFromParcel(source: Parcel): WalletChooserState = with(source) {
				val title = source.readString()!!

				val size = source.readInt()

				val wallets = ArrayList<ChooseWalletModel>(size)
				for (i in 0 until size) {
					// Each element consumes exactly what ChooseWalletModel.writeToParcel wrote,
					// which leaves the parcel positioned at the header flag.
					wallets.add(ChooseWalletModel.CREATOR.createFromParcel(source))
				}

				val showHeader = source.readInt() != 0

				val hasRequestCode = source.readInt() != 0
				val requestCode = if (hasRequestCode) source.readInt() else null

				val showIcons = source.readInt() != 0

				WalletChooserState(title, wallets, showHeader, requestCode, showIcons)
			}

			override fun newArray(size: Int): Array<WalletChooserState?> = arrayOfNulls(size)
		}
	}
}
