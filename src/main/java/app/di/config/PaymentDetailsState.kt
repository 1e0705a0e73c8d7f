/*
 * Carries the payment details screen state through a Parcel: the chosen payment type, an optional
 * transaction, template and two-factor type, the starting ticker, the withdrawal methods and the
 * remittance hold. writeToParcel and PaymentDetailsStateCreator.createFromParcel must use the same
 * field order. Int presence flags come before the nullable two-factor type and before the method
 * list.
 */
package app.di.config

import android.os.Parcel
import android.os.Parcelable
import app.model.PaymentType
import app.payment.Currency2
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.ExtendedTransaction
import com.dalrovel.android.api.Template
import com.dalrovel.android.api.TwoFactorType

/**
 * initialTicker defaults to the BTC name when currentPaymentType's configuration type is CRYPTO,
 * and to USD otherwise.
 */
data class PaymentDetailsState(
	var currentPaymentType: PaymentType,
	val transaction: ExtendedTransaction? = null,
	val template: Template? = null,
	val twoFactorType: TwoFactorType? = null,
	val initialTicker: String = (if (currentPaymentType.configuration.configurationType == ConfigurationType.CRYPTO) Currency2.BTC else Currency2.USD).name,
	var availableWithdrawalMethods: List<PaymentType>? = null,
	var remittanceHold: Int = 0
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			currentPaymentType.writeToParcel(this, 0)
			writeSerializable(transaction)
			writeSerializable(template)
			twoFactorType?.let { writeInt(1); writeString(it.name) } ?: writeInt(0)
			writeString(initialTicker)

			// The list is written as flag 1, then its size, then each element, so two methods give
			// 1, 2, type, type, while null gives just 0.
			availableWithdrawalMethods?.let { awm ->
				writeInt(1)
				writeInt(awm.size)
				awm.forEach {
					it.writeToParcel(this, 0)
				}
			} ?: run {
				writeInt(0)
			}

			writeInt(remittanceHold)
		}
	}

	class PaymentDetailsStateCreator : Parcelable.Creator<PaymentDetailsState> {
		override fun createFromParcel(source: Parcel): PaymentDetailsState {
			return PaymentDetailsState(
				PaymentType.CREATOR.createFromParcel(source),
				source.readSerializable() as ExtendedTransaction?,
				source.readSerializable() as Template?,
				if (source.readInt() != 0) TwoFactorType.valueOf(source.readString()!!) else null,
				source.readString()!!,
				if (source.readInt() != 0) {
					ArrayList<PaymentType>().apply {
						// The loop counts down from the stored size to 1 and so reads exactly that
						// many entries; a size of 0 gives an empty list rather than null.
						for (size in source.readInt() downTo 1) {
							add(PaymentType.CREATOR.createFromParcel(source))
						}
					}
				} else null,
				source.readInt()
			)
		}

		override fun newArray(size: Int): Array<PaymentDetailsState?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR = PaymentDetailsStateCreator()
	}
}
