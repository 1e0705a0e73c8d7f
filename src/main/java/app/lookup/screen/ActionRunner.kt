/*
 * Wraps a no-argument lambda as a function object whose invoke simply runs it.
 */
package app.lookup.screen

class ActionRunner(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action.invoke()
    }

}
