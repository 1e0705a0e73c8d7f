package app.widget

import io.reactivex.Single
import io.reactivex.functions.Function

class ApiKeyNonceMapper(val api: LoginManager) : Function<p.a.e.b.c.a<String>, Single<String>> {
	/**
	 * A present nonce is reused; only a missing one triggers getApiKey.
	 */
	override fun apply(nonceOptional: p.a.e.b.c.a<String>): Single<String> =
		nonceOptional.e?.let { Single.just(it) } ?:
		api.loginApi.getApiKey()
			.map(FunctionAdapter(NonceFunction))
}
