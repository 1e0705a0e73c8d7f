package app.ui.listeners

import androidx.lifecycle.Observer

/**
 * Adapts a lambda to an Observer; each call to onChanged forwards t unchanged.
 */
class FunctionConsumer(
    private val callback: (t: Any?) -> Unit
) : Observer<Any?> {

	override fun onChanged(t: Any?) {
		callback(t)
	}
}
