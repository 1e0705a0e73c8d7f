package app.input

import com.dalrovel.android.ui.view.LoadingContentView

import f.h.n.q

class LoadingAnimationStarter(private val view: LoadingContentView) : Runnable {
    override fun run() {
        // Does nothing if the q.v check fails or no animated drawable is set.
        if (q.v(view)) {
            view.animatedDrawable?.start()
        }
    }
}
