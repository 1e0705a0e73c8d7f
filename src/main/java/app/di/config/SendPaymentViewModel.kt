package app.di.config

import app.data.Resource
import app.model.SendPaymentModel
import app.viewmodel.DisposableViewModel
import app.viewmodel.EventSource
import app.widget.TemplatesRepository
import app.widget.WalletRepository
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.SendResponse
import io.reactivex.Single
import ru.touchin.roboswag.core.observables.storable.NonNullStorable

internal class SendPaymentViewModel(
	val walletsInteractor: WalletRepository,
	val templatesInteractor: TemplatesRepository,
	val sendCountStorable: NonNullStorable<String, Int, Int>,
) : DisposableViewModel() {

	/**
	 * Outcome of sendPayment, delivered to observers as a Resource.
	 */
	val sendResult = EventSource<Resource<SendResponse>>()

	fun sendPayment(sendPaymentModel: SendPaymentModel, saveAsTemplate: Boolean, templateName: String?) {
		val configuration = sendPaymentModel.configuration.configurationType
		val wallet = sendPaymentModel.wallet
		val ticker = sendPaymentModel.ticker
		val amount = sendPaymentModel.amount
		val address = sendPaymentModel.address
		val recipient = sendPaymentModel.recipient
		val code = sendPaymentModel.code
		// the comment is sent as the tag, the payment id or the memo, depending on the ticker
		val (xrpTag, bcnPaymentId, memo) = when {
			// XRP is checked before BCN. For other tickers the comment becomes a memo only under
			// the CRYPTO configuration and is dropped otherwise.
			ticker.isXrp ->     Triple(sendPaymentModel.comment, null, null)
			ticker.isBcn ->     Triple(null, sendPaymentModel.comment, null)
			else ->
				Triple(null, null, if (configuration == ConfigurationType.CRYPTO) sendPaymentModel.comment else null)
		}

		val request = walletsInteractor.api.send(
				configuration,
				wallet,
				amount,
				address,
				recipient,
				xrpTag,
				bcnPaymentId,
				memo,
				code).flatMap { response ->
			if (saveAsTemplate && templateName != null) {
				templatesInteractor.sendTemplate(templateName, configuration, wallet, amount, address, recipient, memo, null)
						.map { response }.onErrorResumeNext(SendResponseMapper(response))
			} else Single.just(response)
		}.doOnSuccess {
			// Runs only after a successful send, and counts fiat payments only.
			if (sendPaymentModel.isFiat) {
				val increaseSendCount = sendCountStorable.get().flatMapCompletable(IncrementSendCount(this))
				untilDestroy(increaseSendCount)
			}
		}

		dispatchTo(request, sendResult)
	}
}
