/*
 * Adapts a Kotlin function to a LiveData Observer by forwarding each changed value to it.
 */
package app.pin.verify

import androidx.lifecycle.Observer

internal class CallbackObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
