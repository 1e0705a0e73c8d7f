/*
 * Supplies a nonce as a Single, either by reusing one the caller already has or by asking the
 * login API for a new one.
 */
package app.widget

import io.reactivex.Single
import io.reactivex.functions.Function
import ru.touchin.roboswag.core.utils.Optional

class ApiKeyNonceMapper(val api: LoginManager) : Function<Optional<String>, Single<String>> {
	/**
	 * If the Optional is empty, startAuth is called and its response is reduced to a nonce string
	 * by NonceFunction.
	 */
	override fun apply(nonceOptional: Optional<String>): Single<String> =
		nonceOptional.value?.let { Single.just(it) } ?:
		api.loginApi.startAuth()
			.map(FunctionAdapter(NonceFunction))
}
