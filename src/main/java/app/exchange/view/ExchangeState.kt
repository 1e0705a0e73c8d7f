/*
 * Parcels an optional initial base-wallet choice. A leading int flag records whether a
 * ChooseWalletModel follows, so a null value survives the round trip.
 */
package app.exchange.view

import android.os.Parcel
import android.os.Parcelable
import app.model.ChooseWalletModel

data class ExchangeState(
  val initialBaseCurrency: ChooseWalletModel? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    initialBaseCurrency?.let {
      // The flag 1 means a model follows and 0 means null; createFromParcel treats any nonzero
      // flag as present.
      parcel.writeInt(1)
      initialBaseCurrency.writeToParcel(parcel, 0)
    } ?: parcel.writeInt(0)
  }

  override fun describeContents(): Int {
    return 0
  }

  class ExchangeStateCreator : Parcelable.Creator<ExchangeState> {

    override fun createFromParcel(parcel: Parcel): ExchangeState {
      return ExchangeState(if (parcel.readInt() != 0) ChooseWalletModel.CREATOR.createFromParcel(
          parcel) else null)
    }

    override fun newArray(size: Int): Array<ExchangeState?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ExchangeState> = ExchangeState.ExchangeStateCreator()
  }
}
