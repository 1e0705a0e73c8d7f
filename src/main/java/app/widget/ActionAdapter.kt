/*
 * Lets a no-argument Kotlin lambda serve as an RxJava Action.
 */
package app.widget

import io.reactivex.functions.Action

internal class ActionAdapter(private val action: () -> Unit) : io.reactivex.functions.Action {
    override fun run() = action()
}
