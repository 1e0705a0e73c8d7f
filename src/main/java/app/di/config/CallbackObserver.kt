/*
 * Forwards every value passed to a straight to the wrapped function.
 */
package app.di.config

import f.o.s

class CallbackObserver(val function: (Any?) -> Unit): s<Any?> {
	override fun a(t: Any?) = function(t)
}
