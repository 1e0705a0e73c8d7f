/*
 * Signs up through a chain. The stored nonce is read and passed through ApiKeyNonceMapper, then
 * NonceRequestMapper sends the email, password and optional code. The response is mapped to an
 * optional two-factor type.
 */
package app.di.providers

import app.widget.ApiKeyNonceMapper
import app.widget.BiPredicateAdapter
import app.widget.LoginManager
import app.widget.NeedRetryFunctionAlt
import app.widget.NonceRequestMapper
import app.widget.NonceResponseMapperAlt
import com.dalrovel.android.api.TwoFactorType
import io.reactivex.Single
import ru.touchin.roboswag.core.utils.Optional

class SignUpFunction(private val loginManager: LoginManager) : (String, String, String?) -> Single<Optional<TwoFactorType>> {
    /**
     * retry resubscribes to the whole chain above it, nonce read included, for as long as
     * NeedRetryFunctionAlt's predicate allows.
     */
    override fun invoke(email: String, password: String, code: String?) = loginManager.nonceStorable.get()
        .flatMap(ApiKeyNonceMapper(loginManager))
        .flatMap(NonceRequestMapper(loginManager, password, code, email))
        .retry(BiPredicateAdapter(NeedRetryFunctionAlt(loginManager)))
        .map(NonceResponseMapperAlt)
}
