/*
 * Reserves space before each adapter position the predicate marks as a header and draws a header
 * view there, keeping one holder per position. getItemOffsets does the main work: it creates or
 * reuses the holder, binds it, measures and lays it out against the parent's size, and sets the
 * offset. onDraw only draws the cached headers at each visible child. If the cache and the
 * predicate disagree, it asks for offsets to be computed again.
 */
package app.input

import android.graphics.Canvas
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration<TViewHolder : StickyHeaderDecoration.HeaderViewHolder>(
    private val orientation: Int = RecyclerView.VERTICAL,
    private val headerPredicate: (Int) -> Boolean,
    private val headerFactory: (parent: ViewGroup) -> TViewHolder,
    private val headerBinder: (position: Int, holder: TViewHolder) -> Unit
) : RecyclerView.ItemDecoration() {

    /**
     * Holders are keyed by adapter position; getItemOffsets adds them and removes them once a
     * position stops being a header.
     */
    private val headerCache = SparseArray<TViewHolder>()
    private val tempRect = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (headerPredicate(position)) {
            // A cached holder is reused for its position, but the binder still runs on every pass
            // so the header follows the data.
            val header = headerCache[position] ?: headerFactory(parent).also { headerCache.put(position, it) }
            headerBinder(position, header)
            val headerView = header.view
            // The header's layout params must be MarginLayoutParams, or this cast throws.
            val margin = headerView.layoutParams as ViewGroup.MarginLayoutParams
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY)
            // Available width is the parent width minus its horizontal padding and the header's
            // side margins. For example, 1080 wide with 16+16 padding and 8+8 margins leaves 1032
            // for a MATCH_PARENT header.
            val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight + margin.leftMargin + margin.rightMargin, headerView.layoutParams.width)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.EXACTLY)
            val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom + margin.topMargin + margin.bottomMargin, headerView.layoutParams.height)
            headerView.measure(childWidthSpec, childHeightSpec)
            // The header is laid out at the origin; onDraw places it by translating the canvas
            // instead.
            headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
            // Only the leading edge gets the header's size, and any other orientation value sets
            // no offset.
            when (orientation) {
                RecyclerView.HORIZONTAL -> outRect.left = headerView.measuredWidth
                RecyclerView.VERTICAL -> outRect.top = headerView.measuredHeight
            }
        } else {
            // Drops a header cached for a position that is no longer a header, so onDraw neither
            // draws it nor counts it as matching.
            headerCache.remove(position)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var recalculate = false
        for (child in parent.children) {
            val position = parent.getChildAdapterPosition(child)
            val header = headerCache[position]
            val headerView = header?.view
            val isHeader = headerPredicate(position)
            // Cached headers no longer match the predicate: offsets have to be computed again
            if (isHeader && headerView == null || !isHeader && headerView != null) {
                recalculate = true
                // Stops drawing for this frame; the invalidation below starts a new pass with
                // fresh offsets.
                break
            }
            if (headerView != null) {
                val margin = headerView.layoutParams as ViewGroup.MarginLayoutParams
                // Bounds include the decoration offset, so their top or left edge is where the
                // reserved header space begins.
                parent.getDecoratedBoundsWithMargins(child, tempRect)
                c.save()
                when (orientation) {
                    // Horizontally, x comes from the item's decorated left edge and y from the
                    // parent's top padding plus the header's top margin.
                    RecyclerView.HORIZONTAL -> c.translate(tempRect.left.toFloat(), parent.paddingTop.toFloat() + margin.topMargin)
                    RecyclerView.VERTICAL -> c.translate(parent.paddingLeft.toFloat() + margin.leftMargin, tempRect.top.toFloat())
                }
                headerView.draw(c)
                c.restore()
            }
        }
        if (recalculate) {
            // Marks decoration offsets as stale and requests a layout, in which getItemOffsets
            // refills or clears the cache.
            parent.invalidateItemDecorations()
        }
    }

    /**
     * This holder is open so callers can subclass it with their own view references, and the type
     * parameter requires this base.
     */
    open class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
