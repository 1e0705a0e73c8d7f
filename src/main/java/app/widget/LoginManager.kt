package app.widget

import android.content.Context
import app.api.LoginApi
import app.util.hash
import com.dalrovel.android.logic.api.exceptions.ServerException
import lib.core.ext.data.storage.storable.MainCurrencyStorable

class LoginManager(
        val context: Context,
        val loginApi: LoginApi,
        private val nonceStorable: MainCurrencyStorable<String, String, String>,
        private val userInfoRepository: WidgetInfoRepository
) {

    /**
     * Hashes username, nonce and password concatenated in that order; a null password adds
     * nothing. For example "a", "n1", null hashes "an1".
     */
    internal fun sha1(username: String, nonce: String, password: String?) = (username + nonce + (password ?: "")).hash("SHA-1")

    // Drops the stored nonce and retries once when the server reports a retryable error.
    internal fun needRetry(retailPointId: Int, throwable: Throwable): Boolean =
            if (retailPointId == 1 && throwable is ServerException && throwable.isRetryable) {
                nonceStorable.store(null)
                true
            } else false

}
