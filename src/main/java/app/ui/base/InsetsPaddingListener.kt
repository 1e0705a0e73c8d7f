package app.ui.base

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view by the top system inset, replacing its other padding with zero, and consumes only
 * that inset so left, right and bottom still propagate.
 */
internal object InsetsPaddingListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Apply the top inset as a padding to the view.
        view.setPadding(0, windowInsets.systemWindowInsetTop, 0, 0)

        // Return a new version of the insets with top inset consumed.
        return windowInsets.replaceSystemWindowInsets(
            windowInsets.systemWindowInsetLeft,
            0,
            windowInsets.systemWindowInsetRight,
            windowInsets.systemWindowInsetBottom)
    }

}
