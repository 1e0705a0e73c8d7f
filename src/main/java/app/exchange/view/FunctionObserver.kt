/*
 * Adapts a plain function to an Observer by passing each changed value straight to it.
 */
package app.exchange.view

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (t: Any?) -> Unit) : Observer<Any?> {

	override fun onChanged(t: Any?) {
		function(t)
	}
}
