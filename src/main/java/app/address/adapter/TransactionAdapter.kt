/*
 * Shows paged transaction history through PagedListAdapter and groups the rows under sticky date
 * headers, drawn by an item decoration added on attach. A header starts at position 0 and wherever
 * a loaded transaction falls on a different calendar day from the loaded one before it. Each
 * header reads today, yesterday or the formatted day. Rows whose page is not loaded yet are bound
 * as non-clickable placeholders. Callers set pendingScrollReset before submitting a new list, so
 * that the next list change scrolls back to the top.
 */
package app.address.adapter

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.history.holder.DateViewHolder
import app.history.holder.TransactionViewHolder
import app.input.StickyHeaderDecoration
import app.util.formatToDay
import app.util.getString
import app.util.inflateView
import com.dalrovel.android.R
import com.dalrovel.android.api.Transaction
import org.joda.time.DateTime

class TransactionAdapter(
        private val recyclerView: RecyclerView,
        private val onItemClickListener: (Transaction, RecyclerView.ViewHolder) -> Unit
) : PagedListAdapter<Transaction, TransactionViewHolder>(diffCallback) {

    /**
     * When true, list will be scrolled to the top on next update.
     */
    var pendingScrollReset = false

    override fun onCurrentListChanged(previousList: PagedList<Transaction>?) {
        // The flag is cleared after a single scroll, so later list changes, such as page loads,
        // keep the user's scroll position.
        if (pendingScrollReset) {
            recyclerView.scrollToPosition(0)
            pendingScrollReset = false
        }
        super.onCurrentListChanged(previousList)
    }

    /**
     * Returns true when [other] is from another day.
     */
    private fun Transaction.differsInDay(other: Transaction): Boolean {
        val thisDate = date.toLocalDate()
        val otherDate = other.date.toLocalDate()

        // Year and day-of-year are both compared because day-of-year repeats every year. Day 40 of
        // two different years has the same dayOfYear but a different year, so the two count as
        // different days.
        return thisDate.year != otherDate.year
                || thisDate.dayOfYear != otherDate.dayOfYear
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The predicate always puts a header at position 0. Elsewhere it adds one only when both
        // the current and previous items are loaded and fall on different days, so unloaded
        // positions never start a group.
        recyclerView.addItemDecoration(StickyHeaderDecoration(
                headerPredicate = { position ->
                    val previousItem = currentList?.getOrNull(position - 1)
                    val currentItem = currentList?.getOrNull(position)
                    position == 0 || previousItem != null
                            && currentItem != null
                            && currentItem.differsInDay(previousItem)
                },
                headerFactory = { parent ->
                    DateViewHolder(parent.inflateView(layoutId = R.layout.item_history_data))
                },
                headerBinder = { position, groupViewHolder ->
                    currentList
                            ?.get(position)
                            ?.date
                            ?.let { toTime ->
                                val daysString = when {
                                    // DateTime() is the current moment, so the today and yesterday
                                    // labels depend on when the header is bound. An item from two
                                    // days back falls through to formatToDay.
                                    toTime.toLocalDate() == DateTime().toLocalDate() ->
                                        groupViewHolder.getString(R.string.common_history_filters_period_today)
                                    toTime.toLocalDate() == DateTime().toLocalDate().minusDays(1) ->
                                        groupViewHolder.getString(R.string.common_history_filters_period_yesterday)
                                    else -> toTime.formatToDay()
                                }

                                groupViewHolder.dateView.text = daysString
                            }
                }
        ))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val inflatedView = parent.inflateView(layoutId = R.layout.item_history)

        return TransactionViewHolder(inflatedView, onItemClickListener)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, index: Int) {
        when (val transaction = getItem(index)) {
            // A null item means its page has not loaded yet. Every text field is cleared and the
            // placeholder is shown, so a recycled holder cannot keep showing an earlier
            // transaction.
            null -> {
                with(holder) {
                    dateView.text = ""
                    valueView.text = ""
                    operationTypeView.text = ""
                    walletAddressView.text = ""

                    itemView.isClickable = false
                    placeholderView.visibility = View.VISIBLE
                    processingIcon.visibility = View.GONE
                }
            }
            else -> holder.bind(transaction)
        }
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<Transaction>() {

            // Rows are keyed by transactionId. Only a status change counts as new content, so
            // other field changes under the same id do not rebind the row.
            override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction): Boolean =
                    oldItem.transactionId == newItem.transactionId

            override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction): Boolean =
                    oldItem.status == newItem.status
        }
    }
}
