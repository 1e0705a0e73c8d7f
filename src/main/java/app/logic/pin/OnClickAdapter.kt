package app.logic.pin

import android.view.View

/**
 * Forwards click events to a Kotlin function.
 */
class OnClickAdapter(private val listener: (View) -> Unit): View.OnClickListener {
    override fun onClick(view: View) {
        // The listener receives the same view that was clicked.
        listener(view)
    }
}
