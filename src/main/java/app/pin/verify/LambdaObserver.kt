/*
 * Forwards each changed LiveData value to the wrapped function, behaving exactly like
 * CallbackObserver.
 */
package app.pin.verify

import androidx.lifecycle.Observer

internal class LambdaObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
