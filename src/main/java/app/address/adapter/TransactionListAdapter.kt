/*
 * Shows a transaction history list with an optional refill header on top. Whether the header
 * exists depends only on headerClickListener: a non-null value adds one header at position 0 whose
 * refill button invokes it, and null removes it. The item delegate shifts which positions it
 * claims to match. Setting the listener refreshes the whole list so the header appears or
 * disappears. Attaching to a RecyclerView adds an 80 dp edge spacing decoration, and rows are
 * diffed by transaction id.
 */
package app.address.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.history.holder.TransactionViewHolder
import app.input.EdgeSpacingDecoration
import com.dalrovel.android.R
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate
import ru.touchin.adapters.PositionAdapterDelegate
import com.dalrovel.android.api.Transaction
import kotlin.properties.Delegates

class TransactionListAdapter : DelegationListAdapter<Transaction>(ASSET_COMPARATOR) {
    /**
     * Any assignment, even of the same value, redraws every row. The header count and the choice
     * of delegate both read this value and would otherwise be stale.
     */
    var headerClickListener by Delegates.observable<(() -> Unit)?>(null) { _, _, _ ->
        notifyDataSetChanged()
    }

    init {
        addHeaderDelegate(RefillHeaderDelegate())
        addItemDelegate(TransactionDelegate())
    }

    override fun onAttachedToRecyclerView(view: RecyclerView) {
        val context = view.context
        val resources = context.resources
        var displayMetrics = resources.displayMetrics

        // retry a few times while the display metrics are not initialized yet
        var tries = 0

        // Each attempt waits 500 ms, so the five retries add up to about 2.5 seconds at most
        // before the spacing is computed with whatever metrics are available.
        while (tries < 5 && (displayMetrics.heightPixels <= 0 || displayMetrics.widthPixels <= 0)) {
            try {
                Thread.sleep(500) // 500ms

                tries++
                displayMetrics = context.resources.displayMetrics
            } catch (ignored: InterruptedException) {
                break
            }
        }

        // Converts 80 dp to pixels with the current density; for example, a density of 2.0 gives
        // 160 px, and toInt drops any fraction.
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            80f,
            displayMetrics,
        ).toInt()

        view.addItemDecoration(EdgeSpacingDecoration(spacing, false, true))
    }

    /**
     * The header is counted only while a listener is set, which keeps this in step with
     * RefillHeaderDelegate and TransactionDelegate.
     */
    override fun getHeaderCount(): Int = if (headerClickListener != null) {
        1
    } else {
        0
    }

    inner class RefillHeaderDelegate : PositionAdapterDelegate<RecyclerView.ViewHolder>() {
        override fun isForPosition(position: Int): Boolean = headerClickListener != null && position == 0

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_header, parent, false)

            return RefillHeaderViewHolder(view)
        }
    }

    inner class RefillHeaderViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        val refillButton: View = itemView.findViewById<View>(R.id.item_transaction_header_refill_button).also {
            it.setOnClickListener {
                headerClickListener?.invoke()
            }
        }
    }

    inner class TransactionDelegate : ItemAdapterDelegate<Any, RecyclerView.ViewHolder>() {
        /**
         * Operator precedence groups this as (listener set and position not 0) or (listener null).
         * With a header, position 0 is skipped; without one, every position is a transaction row.
         */
        override fun isForViewType(
            data: Any,
            position: Int,
            extra: Int,
        ): Boolean = headerClickListener != null && position != 0 || headerClickListener == null

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)

            // Each holder is given the adapter's itemClickListener when it is created.
            return TransactionViewHolder(view, itemClickListener)
        }

        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            data: Any,
            position: Int,
            extra: Int,
            payloads: MutableList<Any>,
        ) {
            val holder = viewHolder as TransactionViewHolder
            val transaction = data as Transaction

            holder.bind(transaction)
        }
    }

    companion object {
        val ASSET_COMPARATOR = object : DiffUtil.ItemCallback<Transaction>() {
            override fun areContentsTheSame(
                oldItem: Transaction,
                newItem: Transaction,
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: Transaction,
                newItem: Transaction,
            ): Boolean = oldItem.transactionId == newItem.transactionId
        }
    }
}
