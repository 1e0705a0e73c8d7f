package app.input

import com.dalrovel.android.ui.view.LoadingContentView

import androidx.core.view.ViewCompat

class LoadingAnimationStarter(private val view: LoadingContentView) : Runnable {
    override fun run() {
        // Does nothing if the view is not attached or no animated drawable is set.
        if (ViewCompat.isAttachedToWindow(view)) {
            view.animatedDrawable?.start()
        }
    }
}
