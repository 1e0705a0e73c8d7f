/*
 * Feeds a RecyclerView a mixed list of Any: a header row at position 0, Address rows, and an
 * add-address button row for the AddButtonItem marker. The three delegates registered in init each
 * claim rows, the header by position and the others by item type, and then inflate and bind their
 * own view holder. When attached, the adapter adds 80dp of bottom padding. DIFF_CALLBACK compares
 * items by class and equality.
 */
package app.address.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.setTextOrGone
import com.dalrovel.android.R
import com.dalrovel.android.api.Address
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate
import ru.touchin.adapters.PositionAdapterDelegate

class AddressesAdapter : DelegationListAdapter<Any>(DIFF_CALLBACK) {

    init {
        addDelegate(HeaderDelegate())
        addDelegate(AddressDelegate())
        addDelegate(AddButtonDelegate())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val context = recyclerView.context
        var metrics = context.resources.displayMetrics
        // Retries up to 5 times, 500 ms apart (at most about 2.5 s), while the display metrics
        // still report a zero width or height.
        var waitAttemptsLeft = 5

        while (waitAttemptsLeft > 0 && (metrics.heightPixels <= 0 || metrics.widthPixels <= 0)) {
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                // An interrupt ends the wait early, and the latest metrics are used even if they
                // are still zero.
                break
            }

            metrics = context.resources.displayMetrics
            --waitAttemptsLeft
        }

        val shift = 80f
        // Converts 80dp to pixels using the display density and truncates the result, so density
        // 2.75 gives 220 px and density 1.5 gives 120 px.
        val dpShift = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, shift, metrics).toInt()
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, dpShift)
        // Lets rows be drawn inside the new bottom padding while scrolling, instead of being
        // clipped at its edge.
        recyclerView.clipToPadding = false
    }

    /**
     * Counts one header row, the one HeaderDelegate claims at position 0.
     */
    override fun getHeaderCount() = 1

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class HeaderDelegate : PositionAdapterDelegate<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_addresses_header, parent, false))
        }

        override fun isForPosition(position: Int) = position == 0
    }

    class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView: TextView = itemView.findViewById(R.id.item_address_label)
        val addressView: TextView = itemView.findViewById(R.id.item_address_address)
    }

    inner class AddressDelegate : ItemAdapterDelegate<Any, RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return AddressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int, viewType: Int, payloads: MutableList<Any>) {
            // These casts hold because isForViewType sends only Address items here; any other type
            // would throw ClassCastException.
            holder as AddressViewHolder
            item as Address
            with(holder) {
                // A null label stays null through ?. and reaches setTextOrGone as null; otherwise
                // only its first character is upper-cased.
                labelView.setTextOrGone(item.label?.capitalize())
                addressView.text = item.address
            }
        }

        override fun isForViewType(item: Any, position: Int, viewType: Int): Boolean {
            return item is Address
        }
    }

    /**
     * A single marker instance that equals itself in every list, so the diff keeps the button row
     * stable.
     */
    object AddButtonItem

    class AddButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class AddButtonDelegate : ItemAdapterDelegate<Any, RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return AddButtonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_address_button, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int, viewType: Int, payloads: MutableList<Any>) {
            // The button row has no data to bind.
        }

        override fun isForViewType(item: Any, position: Int, viewType: Int): Boolean {
            return item is AddButtonItem
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Identity falls back to full equality, so an Address whose fields change counts as a
            // different item, not as an update of the old one.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = areContentsTheSame(oldItem, newItem)
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem::class == newItem::class && oldItem == newItem
        }
    }
}
