/*
 * Pairs a payment configuration with its fee list and flattens both into a parcel. The
 * configuration is written as its enum constant name, followed by a count and one serialized Fee
 * per entry, and createFromParcel reads that same sequence back.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.payment.PaymentConfiguration
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.Fee

data class PaymentType(val configuration: PaymentConfiguration, var fees: List<Fee>) : Parcelable {

    /**
     * True for every configuration whose type is anything other than CRYPTO.
     */
    fun isNotCrypto() = configuration.configurationType != ConfigurationType.CRYPTO

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(configuration.name)
        parcel.writeInt(fees.size)
        fees.forEach { parcel.writeSerializable(it) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentType> {
        override fun newArray(size: Int) = arrayOfNulls<PaymentType?>(size)

        override fun createFromParcel(parcel: Parcel): PaymentType {
            val configuration = PaymentConfiguration.valueOf(parcel.readString())
            val size = parcel.readInt()
            val fees = ArrayList<Fee>(size).apply {
                // The count read above says how many fees follow; a count of 2 means exactly two
                // serialized Fee objects are read.
                repeat(size) { add(parcel.readSerializable() as Fee) }
            }

            return PaymentType(
                    configuration,
                    fees
            )
        }
    }
}
