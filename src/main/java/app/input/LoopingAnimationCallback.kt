package app.input

import android.graphics.drawable.Drawable
import android.widget.ImageView

import f.z.a.a.c_2
import f.z.a.a.d

/**
 * Starts the animated drawable again after a 500 ms delay, posted on the image view.
 */
class LoopingAnimationCallback(private val drawable: d, private val imageView: ImageView) : c_2.a() {
    /**
     * The drawable argument is ignored; the one from the constructor is restarted.
     */
    override fun a(drawable: Drawable?) {
        imageView.postDelayed({ this.drawable.start() }, 500) // wait 500ms
    }
}
