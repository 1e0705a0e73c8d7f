package app.ui.listeners

import f.o.s

/**
 * Adapts a lambda to s; each call to a forwards t unchanged.
 */
class FunctionConsumer(
    private val callback: (t: Any?) -> Unit
) : s {

	override fun a(t: Any?) {
		callback(t)
	}
}
