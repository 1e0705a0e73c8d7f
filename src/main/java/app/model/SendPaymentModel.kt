/*
 * Describes one outgoing payment: configuration, wallet, currency, amount, destination, optional
 * recipient and comment, a fiat flag and a mutable code. It round-trips through a parcel by
 * writing each field in declaration order and reading them back in that same order, so adding or
 * reordering a field means changing both methods together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.payment.Currency2
import app.payment.PaymentConfiguration
import java.math.BigDecimal

data class SendPaymentModel(
        val configuration: PaymentConfiguration,
        val wallet: String,
        val ticker: Currency2,
        val amount: BigDecimal,
        val address: String,
        val recipient: String?,
        val comment: String?,
        val isFiat: Boolean,
        var code: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both enums are written by constant name and rebuilt with valueOf, so a renamed constant
        // throws on read.
        parcel.writeString(configuration.name)
        parcel.writeString(wallet)
        parcel.writeString(ticker.name)
        parcel.writeSerializable(amount)
        parcel.writeString(address)
        parcel.writeString(recipient)
        parcel.writeString(comment)
        // Stored as 1 or 0, and on read any non-zero int is treated as true.
        parcel.writeInt(if (isFiat) 1 else 0)
        parcel.writeString(code)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SendPaymentModel> {
        override fun newArray(size: Int) = arrayOfNulls<SendPaymentModel?>(size)

        override fun createFromParcel(parcel: Parcel): SendPaymentModel {
            return SendPaymentModel(
                    PaymentConfiguration.valueOf(parcel.readString()),
                    parcel.readString(),
                    Currency2.valueOf(parcel.readString()),
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()
            )
        }
    }
}
