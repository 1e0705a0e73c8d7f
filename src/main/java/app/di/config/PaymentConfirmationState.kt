/*
 * Holds what the payment confirmation step needs (the send model, the template choice and name,
 * the fee, the fee comment and an optional two-factor type) and carries it through a Parcel.
 * writeToParcel and PaymentConfirmationStateCreator.createFromParcel must handle the fields in the
 * same order, with an int flag before the nullable two-factor type. equals and hashCode cover all
 * six fields, including the mutable twoFactorType, so changing it after the object is put in a
 * hash-based collection changes its hash.
 */
package app.di.config

import android.os.Parcel
import android.os.Parcelable
import app.model.SendPaymentModel
import com.dalrovel.android.api.TwoFactorType
import java.math.BigDecimal

class PaymentConfirmationState : Parcelable {
	val sendPaymentModel: SendPaymentModel
	val saveAsTemplate: Boolean
	val templateName: String?
	val fee: BigDecimal
	val feeComment: String?
	var twoFactorType: TwoFactorType? = null

	/**
	 * twoFactorType is the only field that can be reassigned after this constructor runs.
	 */
	constructor(sendPaymentModel: SendPaymentModel, saveAsTemplate: Boolean, templateName: String?, twoFactorType: TwoFactorType?, fee: BigDecimal, feeComment: String?) {
		this.sendPaymentModel = sendPaymentModel
		this.saveAsTemplate = saveAsTemplate
		this.templateName = templateName
		this.twoFactorType = twoFactorType
		this.fee = fee
		this.feeComment = feeComment
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		sendPaymentModel.writeToParcel(dest, 0)
		// The boolean is stored as 1 or 0, and any nonzero int reads back as true.
		dest.writeInt(if (saveAsTemplate) 1 else 0)
		dest.writeString(templateName)

		// The flag tells the reader whether an enum name follows; the name is turned back into the
		// enum with valueOf, which throws on an unknown name.
		if (twoFactorType != null) {
			dest.writeInt(1)
			dest.writeString(twoFactorType!!.name)
		} else {
			dest.writeInt(0)
		}

		// The fee goes in as a Serializable and is read back with a cast to BigDecimal.
		dest.writeSerializable(fee)
		dest.writeString(feeComment)
	}

	/**
	 * fee uses BigDecimal.equals, which also compares scale, so states with fees 1.0 and 1.00 are
	 * not equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PaymentConfirmationState) return false
		return sendPaymentModel == other.sendPaymentModel &&
				saveAsTemplate == other.saveAsTemplate &&
				templateName == other.templateName &&
				twoFactorType == other.twoFactorType &&
				fee == other.fee &&
				feeComment == other.feeComment
	}

	override fun hashCode(): Int {
		var result = sendPaymentModel.hashCode()
		result = 31 * result + (if (saveAsTemplate) 1 else 0)
		result = 31 * result + (templateName?.hashCode() ?: 0)
		result = 31 * result + (twoFactorType?.hashCode() ?: 0)
		result = 31 * result + fee.hashCode()
		result = 31 * result + (feeComment?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "PaymentConfirmationState(sendPaymentModel=$sendPaymentModel, saveAsTemplate=$saveAsTemplate, templateName=$templateName, twoFactorType=$twoFactorType, fee=$fee, feeComment=$feeComment)"
	}

	class PaymentConfirmationStateCreator : Parcelable.Creator<PaymentConfirmationState> {
		override fun createFromParcel(source: Parcel): PaymentConfirmationState {
			return PaymentConfirmationState(
				SendPaymentModel.CREATOR.createFromParcel(source),
				source.readInt() != 0,
				source.readString(),
				if (source.readInt() != 0) TwoFactorType.valueOf(source.readString()!!) else null,
				source.readSerializable() as BigDecimal,
				source.readString()
			)
		}

		override fun newArray(size: Int): Array<PaymentConfirmationState?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Android looks up this static CREATOR field to rebuild the object from a Parcel.
	 */
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PaymentConfirmationState> = PaymentConfirmationStateCreator()
	}
}
