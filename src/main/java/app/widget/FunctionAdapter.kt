/*
 * Adapts a Kotlin (T) -> R lambda to RxJava's Function, as ApiKeyNonceMapper does with
 * NonceFunction.
 */
package app.widget

import io.reactivex.functions.Function

class FunctionAdapter<T : Any, R : Any>(val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R =
        function(t)
}
