package app.widget

import io.reactivex.functions.Function

class LoginWithNonce(val api: LoginManager, val username: String, val password: String, val apiKey: String) : Function<String, Any> {
	override fun apply(nonce: String): Any {
		// The hash uses the nonce supplied upstream, the transformed username and the password.
		val loginHash = LoginManager.createLoginHash(api, f.y.w.j(username), nonce, password)
		return api.loginApi.login(apiKey, loginHash, password)
	}
}
