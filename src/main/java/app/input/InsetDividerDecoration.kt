/*
 * Draws the theme's list divider at the top of each visible RecyclerView row whose adapter
 * position is startPosition or later. The divider is inset on the left and right by amounts given
 * in dp and turned into pixels once, at construction. That conversion polls the display metrics up
 * to five times, sleeping 500 ms between tries, so it can block the constructing thread for up to
 * 2.5 seconds. onDraw reuses one Rect for each row's bounds.
 */
package app.input

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

class InsetDividerDecoration(
    context: Context,
    insetLeft: Int,
    insetRight: Int,
    private val startPosition: Int
) : RecyclerView.ItemDecoration() {

    private val leftInset: Int
    private val rightInset: Int
    private var divider: Drawable?
    private val bounds = Rect()

    init {
        leftInset = insetLeft.toFloat().toPx(context)
        rightInset = insetRight.toFloat().toPx(context)
        // Reads android.R.attr.listDivider from the context's theme. The TypedArray has to be
        // recycled once the drawable is taken.
        val array = context.obtainStyledAttributes(null, intArrayOf(android.R.attr.listDivider), 0, 0)
        divider = array.getDrawable(0)
        array.recycle()
    }

    private fun Float.toPx(context: Context): Int {
        var result = context.resources.displayMetrics
        var attempt = 0
        // Display metrics may not be ready yet, so retry a few times
        while (attempt < 5 && !(result.heightPixels > 0 && result.widthPixels > 0)) {
            try {
                Thread.sleep(500L)
            } catch (e: InterruptedException) {
                // An interrupt stops the retries and converts with the current metrics.
                break
            }
            result = context.resources.displayMetrics
            attempt++
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, result).toInt()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // The save/restore pair keeps canvas state from leaking into other drawing.
        canvas.save()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // An adapter must be attached, or this throws.
            val adapter = parent.adapter!!
            val itemCount = adapter.itemCount
            val childPositionInAdapter = parent.getChildAdapterPosition(child)
            // Children below startPosition are skipped. This includes the -1 position when
            // startPosition is non-negative.
            if(!(startPosition <= childPositionInAdapter && itemCount > childPositionInAdapter)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            divider?.run {
                val left = bounds.left + leftInset
                val right = bounds.right - rightInset
                val top = bounds.top
                // The divider spans from the top of the row's decorated bounds, margins included,
                // for the drawable's own intrinsic height.
                val bottom = top + intrinsicHeight
                setBounds(left, top, right, bottom)
                draw(canvas)
            }
        }

        canvas.restore()
    }
}
