/*
 * Adds spacing above the first item and below the last item of a RecyclerView, each side switched
 * on separately and set to the same spacing value.
 */
package app.input

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(private val spacing: Int, private val includeTop: Boolean, private val includeBottom: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter the target position is -1 - 1 = -2, which no child position matches, so
        // no bottom spacing is added.
        if (includeBottom && parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: -1) - 1) outRect.bottom = spacing
        if (includeTop && parent.getChildAdapterPosition(view) == 0) outRect.top = spacing
    }
}
