/*
 * Wraps a plain function as a LiveData Observer, passing each changed value to it.
 */
package app.lookup.payment

import androidx.lifecycle.Observer

class FunctionObserver<T>(val function: (arg: T) -> Unit) : Observer<T> {
    override fun onChanged(t: T?) {
        function(t as T)
    }
}
