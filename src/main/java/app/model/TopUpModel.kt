/*
 * Holds the parameters for a top-up: payment configuration, wallet alias, fee and amount limits;
 * the maximum and the comment may be null.
 */
package app.model

import app.payment.PaymentConfiguration
import java.math.BigDecimal

data class TopUpModel(
	val configuration: PaymentConfiguration,
	val walletAlias: String,
	val fee: BigDecimal,
	val minAmount: BigDecimal,
	val maxAmount: BigDecimal?,
	val comment: String?
) {
}
