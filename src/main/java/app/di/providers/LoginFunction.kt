/*
 * Implements a bound function reference to LoginManager.login, and invoking it builds the login
 * chain. The chain reads the stored nonce, maps it through ApiKeyNonceMapper, logs in with it,
 * retries while NeedRetryFunction allows, and maps the response with NonceResponseMapper.
 */
package app.di.providers

import app.widget.ApiKeyNonceMapper
import app.widget.BiPredicateAdapter
import app.widget.LoginManager
import app.widget.LoginWithNonce
import app.widget.NeedRetryFunction
import app.widget.NonceResponseMapper
import io.reactivex.Single
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to LoginManager.login.
class LoginFunction(loginManager: LoginManager) : FunctionReference(3, loginManager), Function3<String, String, String?, Any?> {
   /**
    * getOwner, name and getSignature supply the reflection metadata that FunctionReference uses to
    * describe this reference.
    */
   override fun getOwner(): KDeclarationContainer {
      return Reflection.getOrCreateKotlinClass(LoginManager::class.java)
   }

   override val name: String
      get() = "login"

   override fun getSignature(): String {
      return "login(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lio/reactivex/Single;"
   }

   public override operator fun invoke(p1: String, p2: String, p3: String?): Single<*> {
      val loginManager = this.receiver as LoginManager
      val nonceSingle = loginManager.nonceStorable.get().flatMap(ApiKeyNonceMapper(loginManager))
      // LoginWithNonce receives the arguments in the order p2, p3, p1, which differs from invoke's
      // parameter order.
      val loginSingle = nonceSingle.flatMap(LoginWithNonce(loginManager, p2, p3, p1))
      val responseHandler = NeedRetryFunction(loginManager)
      return loginSingle.retry(BiPredicateAdapter(responseHandler)).map(NonceResponseMapper)
   }
}
