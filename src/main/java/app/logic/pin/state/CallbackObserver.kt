/*
 * Adapts a function to a LiveData Observer, passing each value, possibly null, unchanged.
 */
package app.logic.pin.state

import androidx.lifecycle.Observer

class CallbackObserver<T>(private val function: (T?) -> Unit) : Observer<T> {
    override fun onChanged(t: T?) {
        function(t)
    }
}
