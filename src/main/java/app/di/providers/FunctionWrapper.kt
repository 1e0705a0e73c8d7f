/*
 * Adapts a Kotlin lambda into an RxJava Function by delegating apply to it.
 */
package app.di.providers

import io.reactivex.functions.Function

class FunctionWrapper(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = function(t)
}
