package app.widget

import io.reactivex.functions.BiPredicate

/**
 * Lets a Kotlin lambda of two Any arguments be used as an RxJava BiPredicate.
 */
internal class BiPredicateAdapter(private val function: (Any, Any) -> Boolean) : BiPredicate<Any, Any> {
    override fun test(p1: Any, p2: Any): Boolean = function(p1, p2)
}
