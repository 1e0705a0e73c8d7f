package app.input

import android.graphics.drawable.Drawable

import com.dalrovel.android.ui.view.LoadingContentView

import f.h.n.q
import f.z.a.a.c_2

/**
 * Starts the loading view's animated drawable again after a 500 ms delay,
 * as long as the view is still attached.
 */
class LoadingAnimationCallback(private val view: LoadingContentView) : c_2.a() {
    override fun a(drawable: Drawable?) {
        // The q.v check runs when the delayed block runs, so changes during the 500 ms wait are
        // seen.
        view.progressImage.postDelayed({
            if (q.v(view)) {
                view.animatedDrawable?.start()
            }
        }, 500) // wait 500ms
    }
}
