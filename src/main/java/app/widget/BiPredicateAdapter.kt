package app.widget

import io.reactivex.functions.BiPredicate

/**
 * Lets a Kotlin lambda of an attempt count and an error be used as an RxJava retry BiPredicate.
 */
internal class BiPredicateAdapter(private val function: (Int, Throwable) -> Any?) : BiPredicate<Int, Throwable> {
    override fun test(p1: Int, p2: Throwable): Boolean = function(p1, p2) == true
}
