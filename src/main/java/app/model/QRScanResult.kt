/*
 * Parcels the four nullable scan fields in a fixed order: currency, address, amount, label.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Object represents data received as result of scanning QR code.
 */
data class QRScanResult(
        val currency: String? = null,
        val address: String? = null,
        val amount: BigDecimal? = null,
        val label: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(address)
        // BigDecimal has no dedicated Parcel writer, so it goes through Java serialization, which
        // also carries a null amount.
        parcel.writeSerializable(amount)
        parcel.writeString(label)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<QRScanResult> {
        override fun newArray(size: Int) = arrayOfNulls<QRScanResult?>(size)

        override fun createFromParcel(parcel: Parcel): QRScanResult {
            return QRScanResult(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString()
            )
        }
    }
}
