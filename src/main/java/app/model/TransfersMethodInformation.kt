/*
 * Groups the transfer fee entries, the fiat withdrawal wallet types and an integer remittance hold
 * value.
 */
package app.model

import com.dalrovel.android.api.Fee

data class TransfersMethodInformation(
	val currentTransferInfo: List<Fee>,
	val fiatWithdrawalWallets: List<PaymentType>,
	val remittanceHold: Int
) {
}
