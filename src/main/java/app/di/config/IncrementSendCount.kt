/*
 * Turns a stored send count into the completable that writes that count plus one back to
 * sendCountStorable.
 */
package app.di.config

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class IncrementSendCount(val viewModel: SendPaymentViewModel): Function<Int, CompletableSource> {
	override fun apply(it: Int): CompletableSource {
		return viewModel.sendCountStorable.set(it + 1)
	}

}
