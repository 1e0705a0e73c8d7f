/*
 * Given a nonce, sends the sign-up request with the formatted username and a SHA-1 hash of that
 * username, the nonce and the password.
 */
package app.widget

import app.util.formatUsername
import com.dalrovel.android.api.APIKey2FANonceResponse
import io.reactivex.Single
import io.reactivex.functions.Function

internal class NonceRequestMapper(
        private val loginManager: LoginManager,
        private val username: String,
        private val password: String?,
        private val action: String
) : Function<String, Single<APIKey2FANonceResponse>> {

    override fun apply(nonce: String): Single<APIKey2FANonceResponse> {
        val formattedUsername = username.formatUsername()
        // A null password hashes as an empty string, username+nonce+"", yet still reaches signUp
        // as null.
        val fullHash = loginManager.sha1(formattedUsername, nonce, password)
        return loginManager.loginApi.signUp(action, formattedUsername, fullHash, password)
    }

}
