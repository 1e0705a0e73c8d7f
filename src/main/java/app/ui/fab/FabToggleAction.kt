/*
 * Sets the direction from whether fabSpeedDial is GONE, then calls the controller's animateViewFor
 * with that flag on the speed dial and its background. A null view is skipped, and a null speed
 * dial counts as not opening.
 */
package app.ui.fab

import android.view.View
import com.dalrovel.android.ui.fab.FabController

class FabToggleAction(private val controller: FabController) : () -> Unit {
    override fun invoke() {
        val fab = controller.fabSpeedDial
        val opening = fab?.visibility == View.GONE

        controller.fabSpeedDial?.let { speedDial ->
            with(controller) { speedDial.animateViewFor(opening) }
        }
        controller.fabSpeedDialBackground?.let { fabBackground ->
            with(controller) { fabBackground.animateViewFor(opening) }
        }
    }
}
