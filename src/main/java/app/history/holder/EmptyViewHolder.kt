/*
 * Wraps the empty-state row: it finds the EmptyView once and sets the diagram image at
 * construction, so the holder has no binding step.
 */
package app.history.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.R
import com.dalrovel.android.ui.view.EmptyView

class EmptyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    val emptyView = item.findViewById<EmptyView>(R.id.empty_view)

    init {
        emptyView.setImageResource(R.drawable.ic_empty_diagram)
    }
}
