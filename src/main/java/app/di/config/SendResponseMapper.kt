/*
 * Used with onErrorResumeNext to turn any error into a successful Single of the response given at
 * construction.
 */
package app.di.config

import com.dalrovel.android.api.SendResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class SendResponseMapper(val response: SendResponse) : Function<Throwable, SingleSource<SendResponse>> {
	override fun apply(it: Throwable): SingleSource<SendResponse> {
		return Single.just(response)
	}

}
