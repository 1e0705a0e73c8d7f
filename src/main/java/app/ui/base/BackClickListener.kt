/*
 * Toolbar navigation click handler that forwards to the controller's activity onBackPressed.
 */
package app.ui.base

import android.view.View

internal class BackClickListener(private val controller: AppBarController) : View.OnClickListener {
    override fun onClick(view: View) {
        controller.activity.onBackPressed()
    }
}
