/*
 * Runnable that starts the wrapped animated vector drawable each time it runs.
 */
package app.input

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class AnimationStarter(private val drawable: AnimatedVectorDrawableCompat) : Runnable {
    override fun run() = drawable.start()
}
