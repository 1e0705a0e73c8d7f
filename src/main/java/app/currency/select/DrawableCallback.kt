package app.currency.select

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.dalrovel.android.ui.preferences.PreferencesViewController

/**
 * Once registered on the icon drawable, each end schedules a new start, so the animation repeats
 * with a pause.
 */
class DrawableCallback(
        private val holder: PreferencesViewController.IconAnimationStarter,
        private val animator: AnimatedVectorDrawableCompat
) : Animatable2Compat.AnimationCallback() {
    // Starts the animation on the base currency icon again after a 500 ms delay.
    override fun onAnimationEnd(drawable: Drawable?) {
        holder.controller.baseCurrencyIcon.postDelayed(StartRunnable(animator), 500)
    }
}
