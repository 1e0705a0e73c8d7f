/*
 * Logs in once a nonce is known. It sends the API key, a hash built from the username, nonce and
 * password, and the password itself.
 */
package app.widget

import app.util.formatUsername
import com.dalrovel.android.api.APIKey2FANonceResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class LoginWithNonce(val api: LoginManager, val username: String, val password: String?, val apiKey: String) : Function<String, Single<APIKey2FANonceResponse>> {
	override fun apply(nonce: String): Single<APIKey2FANonceResponse> {
		// The username goes through formatUsername before hashing, so the hash uses that form and
		// not the raw input; a null password is passed on unchanged.
		val loginHash = LoginManager.createLoginHash(api, username.formatUsername(), nonce, password)
		return api.loginApi.login(apiKey, loginHash, password)
	}
}
