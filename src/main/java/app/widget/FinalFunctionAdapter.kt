/*
 * Wraps a Kotlin lambda as an RxJava Function and returns whatever the lambda returns.
 */
package app.widget

import io.reactivex.functions.Function

class FinalFunctionAdapter<T : Any, R : Any>(val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R {
		return function(t)
	}
}
