/*
 * Runnable that starts the given animated vector drawable, so a view can post the start with a
 * delay.
 */
package app.currency.select

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class StartRunnable(private val animator: AnimatedVectorDrawableCompat) : Runnable {
    override fun run() {
        animator.start()
    }
}
