package app.di.providers

import app.widget.ApiKeyNonceMapper
import app.widget.BiPredicateAdapter
import app.widget.LoginManager
import app.widget.LoginWithNonce
import app.widget.NeedRetryFunction
import app.widget.NonceResponseMapper
import com.dalrovel.android.api.TwoFactorType
import ru.touchin.roboswag.core.utils.Optional
import io.reactivex.Single

// The login of LoginManager as a function value.
class LoginFunction(private val receiver: LoginManager) : (String, String, String?) -> Single<Optional<TwoFactorType>> {

   /**
    * Arguments reach LoginWithNonce reordered as p2, p3, p1, not in the order received; keep this
    * mapping if the login signature changes.
    */
   public override operator fun invoke(p1: String, p2: String, p3: String?): Single<Optional<TwoFactorType>> {
      val loginManager = this.receiver
      // The stored nonce is read and mapped before login starts, so a failed nonce read means
      // login never runs.
      val nonceSingle = loginManager.nonceStorable.get().flatMap(ApiKeyNonceMapper(loginManager))
      val loginSingle = nonceSingle.flatMap(LoginWithNonce(loginManager, p2, p3, p1))
      val responseHandler = NeedRetryFunction(loginManager)
      return loginSingle.retry(BiPredicateAdapter(responseHandler)).map(NonceResponseMapper)
   }
}
