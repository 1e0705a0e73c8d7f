/*
 * Loops the animated progress drawable: the first run starts 500 ms after construction, and each
 * time a run ends the view posts another start 500 ms later, leaving a half-second pause between
 * runs.
 */
package com.dalrovel.android.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.dalrovel.android.R

class LoadingImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        val animatedDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_animated_progress)!!.apply {
            registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    // postDelayed resolves to the enclosing view, since neither the callback nor
                    // the drawable has such a method.
                    postDelayed(CallbackAnimationStarter(this@apply), 500)
                }
            })
        }
        setImageDrawable(animatedDrawable)

        postDelayed(AnimationStarter(animatedDrawable), 500)

    }

    /**
     * Runnable that starts the given drawable when the view's handler runs it.
     */
    class AnimationStarter(private val drawable: AnimatedVectorDrawableCompat): Runnable {

        override fun run() {
            drawable.start()
        }
    }

    /**
     * Does the same as AnimationStarter; the end callback posts it for each restart.
     */
    class CallbackAnimationStarter(private val drawable: AnimatedVectorDrawableCompat): Runnable {
        override fun run() {
            drawable.start()
        }

    }
}
