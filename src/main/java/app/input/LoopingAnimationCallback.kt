package app.input

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/**
 * Starts the animated drawable again after a 500 ms delay, posted on the image view.
 */
class LoopingAnimationCallback(private val drawable: AnimatedVectorDrawableCompat, private val imageView: ImageView) : Animatable2Compat.AnimationCallback() {
    /**
     * The drawable argument is ignored; the one from the constructor is restarted.
     */
    override fun onAnimationEnd(drawable: Drawable?) {
        imageView.postDelayed({ this.drawable.start() }, 500) // wait 500ms
    }
}
