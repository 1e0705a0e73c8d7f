/*
 * Holds the data for the invoice confirmation screen: the address, the fiat amount, two
 * WalletEntity values and an optional message. It writes them into one Parcel and rebuilds them
 * from it in the same order.
 */
package app.ui.invoice.confirm

import android.os.Parcel
import android.os.Parcelable

import app.database.entity.WalletEntity

import java.math.BigDecimal

data class ConfirmInvoiceState(val address: String,
                               val amountFiat: BigDecimal,
                               val walletFiat: WalletEntity,
                               var wallet: WalletEntity,
                               val message: String?) : Parcelable {

    override fun describeContents() = 0

    /**
     * The BigDecimal is written with Java serialization. The two wallets are written inline
     * through WalletEntity.writeToParcel rather than as nested Parcelables. Both wallets have the
     * same type, so changing the order on only one side would swap walletFiat and wallet without
     * any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeSerializable(amountFiat)
        walletFiat.writeToParcel(parcel, 0)
        wallet.writeToParcel(parcel, 0)
        parcel.writeString(message)
    }

    class ConfirmInvoiceStateCreator : Parcelable.Creator<ConfirmInvoiceState> {
        override fun createFromParcel(parcel: Parcel) =
                ConfirmInvoiceState(parcel.readString(),
                        parcel.readSerializable() as BigDecimal,
                        WalletEntity.CREATOR.createFromParcel(parcel),
                        WalletEntity.CREATOR.createFromParcel(parcel),
                        parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<ConfirmInvoiceState>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmInvoiceState> = ConfirmInvoiceStateCreator()
    }

}
