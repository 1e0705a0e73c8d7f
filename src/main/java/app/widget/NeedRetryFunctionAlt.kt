/*
 * Bound function reference of arity 2 to LoginManager.needRetry: invoke forwards to it, while
 * name, owner and signature let reflection and equality treat it as that method. The signature is
 * the JVM descriptor for (Int, Throwable) -> Boolean and must track any change to needRetry.
 */
package app.widget

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class NeedRetryFunctionAlt(loginManager: LoginManager) : kotlin.jvm.internal.FunctionReference(2, loginManager), Function2<Int, Throwable, Any?> {
    override operator fun invoke(retailPointId: Int, throwable: Throwable): Boolean {
        return (receiver as LoginManager).needRetry(retailPointId, throwable)
    }

    override val name: String
        get() = "needRetry"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(LoginManager::class.java)
    }

    override fun getSignature(): String {
        return "needRetry(ILjava/lang/Throwable;)Z"
    }
}
