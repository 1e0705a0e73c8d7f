/*
 * Holds the date label for a sticky history header row, found once when the holder is created.
 */
package app.history.holder

import android.view.View
import android.widget.TextView
import app.input.StickyHeaderDecoration
import com.dalrovel.android.R

class DateViewHolder(itemView: View) : StickyHeaderDecoration.HeaderViewHolder(itemView) {
    val dateView = itemView.findViewById<TextView>(R.id.item_history_date_value)
}
