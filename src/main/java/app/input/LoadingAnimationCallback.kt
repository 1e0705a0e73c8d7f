package app.input

import android.graphics.drawable.Drawable

import com.dalrovel.android.ui.view.LoadingContentView

import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/**
 * Starts the loading view's animated drawable again after a 500 ms delay,
 * as long as the view is still attached.
 */
class LoadingAnimationCallback(private val view: LoadingContentView) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        // The attached check runs when the delayed block runs, so changes during the 500 ms wait are
        // seen.
        view.progressImage.postDelayed({
            if (ViewCompat.isAttachedToWindow(view)) {
                view.animatedDrawable?.start()
            }
        }, 500) // wait 500ms
    }
}
