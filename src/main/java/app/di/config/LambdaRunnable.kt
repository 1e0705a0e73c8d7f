/*
 * Lets a no-argument Kotlin lambda run wherever a Runnable is expected.
 */
package app.di.config

internal class LambdaRunnable(val function: () -> Unit): Runnable {
	override fun run() = function()
}
