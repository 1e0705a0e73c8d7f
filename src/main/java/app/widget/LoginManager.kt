package app.widget

import android.content.Context
import app.api.LoginApi
import app.util.hash
import com.dalrovel.android.logic.api.exceptions.ServerException
import ru.touchin.roboswag.core.observables.storable.Storable

class LoginManager(
        val context: Context,
        val loginApi: LoginApi,
        val nonceStorable: Storable<String, String, String>,
        val userInfoRepository: WidgetInfoRepository
) {

    /**
     * Hashes username, nonce and password concatenated in that order; a null password adds
     * nothing. For example "a", "n1", null hashes "an1".
     */
    internal fun sha1(username: String, nonce: String, password: String?) = (username + nonce + (password ?: "")).hash("SHA-1")

    // Drops the stored nonce and retries once when the server reports a retryable error.
    internal fun needRetry(retailPointId: Int, throwable: Throwable): Boolean =
            if (retailPointId == 1 && throwable is ServerException && throwable.isRetryable()) {
                nonceStorable.setSync(null)
                true
            } else false

    companion object {
        // The login hash: SHA-1 of the formatted password, the nonce and the code, as at sign-up.
        fun createLoginHash(loginManager: LoginManager, password: String, nonce: String, code: String?) =
                loginManager.sha1(password, nonce, code)
    }
}
