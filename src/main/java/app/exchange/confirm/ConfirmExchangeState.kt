/*
 * Holds a pending exchange's two wallets, currency icon resource ids, amounts and rate, and writes
 * them to an Android Parcel. writeToParcel and createFromParcel must use the same field order: two
 * wallets, two icon ids, then three BigDecimals stored as Serializable.
 */
package app.exchange.confirm

import android.os.Parcel
import android.os.Parcelable
import app.database.entity.WalletEntity
import java.math.BigDecimal

data class ConfirmExchangeState(
  val baseWallet: WalletEntity,
  val targetWallet: WalletEntity,
  val baseCurrencyIconResId: Int,
  val targetCurrencyIconResId: Int,
  val baseAmount: BigDecimal,
  var targetAmount: BigDecimal,
  var rate: BigDecimal
) : Parcelable {

  /**
   * This order is shared with createFromParcel, so a field added, removed or moved on one side
   * only makes every later value be read wrongly.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    baseWallet.writeToParcel(parcel, 0)
    targetWallet.writeToParcel(parcel, 0)
    parcel.writeInt(baseCurrencyIconResId)
    parcel.writeInt(targetCurrencyIconResId)
    parcel.writeSerializable(baseAmount)
    parcel.writeSerializable(targetAmount)
    parcel.writeSerializable(rate)
  }

  override fun describeContents(): Int {
    return 0
  }

  class ConfirmExchangeStateCreator : Parcelable.Creator<ConfirmExchangeState> {

    override fun createFromParcel(parcel: Parcel): ConfirmExchangeState {
      return ConfirmExchangeState(
          WalletEntity.CREATOR.createFromParcel(parcel),
          WalletEntity.CREATOR.createFromParcel(parcel),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readSerializable() as BigDecimal,
          parcel.readSerializable() as BigDecimal,
          parcel.readSerializable() as BigDecimal)
    }

    override fun newArray(size: Int): Array<ConfirmExchangeState?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ConfirmExchangeState> = ConfirmExchangeStateCreator()
  }
}
