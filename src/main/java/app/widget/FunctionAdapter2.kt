/*
 * Lets a Kotlin lambda over Any serve as an untyped RxJava Function.
 */
package app.widget

import io.reactivex.functions.Function

internal class FunctionAdapter2(private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(t: Any): Any = function(t)
}
