/*
 * When invoked, fills the payment details amount field with the maximum withdrawal, rounded down
 * if the flag allows and written without grouping separators.
 */
package app.di.config

import app.talvonex.formatToStringWithoutGroupingSeparator
import app.talvonex.roundIfFiat
import app.payment.PaymentConfiguration
import com.dalrovel.android.api.Fee
import com.dalrovel.android.ui.sendpayment.PaymentDetailsViewController
import kotlin.jvm.internal.Lambda
import java.math.BigDecimal
import java.math.RoundingMode

class MaxWithdrawalAction(val maxWithdrawal: BigDecimal, val viewController: PaymentDetailsViewController.MaxWithdrawalListener, fee: Fee) : Lambda<Unit>(0), Function0<Unit> {

	override fun invoke() {
		viewController.outer.apply {
			// Rounding down keeps the shown amount at or below maxWithdrawal; the flag is true for
			// every configuration except CRYPTO, and the cast throws if state is not a
			// PaymentDetailsState.
			amountEditText.setText(
				maxWithdrawal.roundIfFiat(
					(state as PaymentDetailsState).currentPaymentType.configuration != PaymentConfiguration.CRYPTO,
					RoundingMode.DOWN
				).formatToStringWithoutGroupingSeparator
			)
		}
	}
}
