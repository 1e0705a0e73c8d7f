/*
 * Acts as a no-argument callback. READY runs onReadyAction only when the validator accepts the
 * base amount text, ERROR runs onErrorAction, and other states do nothing.
 */
package app.exchange.view

import app.lookup.screen.ConverterPresenter.ConverterState

class ExchangeActionHandler(
    private val controller: ExchangeViewController2,
    private val amountValidator: (String) -> Boolean,
    private val onReadyAction: () -> Unit,
    private val onErrorAction: () -> Unit
) : () -> Unit {

	override fun invoke() {
		when (controller.state) {
			ConverterState.READY -> if (amountValidator(controller.getViews().amountBase.text.toString()))
				onReadyAction()
			ConverterState.ERROR -> onErrorAction()
			else -> {
			}
		}
	}
}
