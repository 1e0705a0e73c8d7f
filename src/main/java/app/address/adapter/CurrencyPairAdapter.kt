/*
 * Shows a list of currency pairs in rows of the shared item_search_currency_or_rate layout, with
 * both codes on the left and both names on the right. The one delegate registered at construction
 * creates and binds every row. The companion diff callback lets the list base class work out
 * changes from the ids of the two entities in each pair.
 */
package app.address.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.database.entity.CurrencyEntity
import app.util.inflateView
import com.dalrovel.android.R
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate

/**
 * Адаптер для показа валютных пар(коды/названия)
 */
class CurrencyPairAdapter : DelegationListAdapter<Pair<CurrencyEntity, CurrencyEntity>>(DIFF_CALLBACK) {

    init {
        // This is the only delegate the class registers, so every item is bound as a currency
        // pair.
        addDelegate(CurrencyPairDelegate())
    }

    private class CurrencyPairViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val leftText: TextView = itemView.findViewById(R.id.item_search_currency_or_rate_left_text)
        val rightText: TextView = itemView.findViewById(R.id.item_search_currency_or_rate_right_text)

    }

    private class CurrencyPairDiffCallback : DiffUtil.ItemCallback<Pair<CurrencyEntity, CurrencyEntity>>() {

        override fun areItemsTheSame(oldItem: Pair<CurrencyEntity, CurrencyEntity>, newItem: Pair<CurrencyEntity, CurrencyEntity>): Boolean {
            // A pair is the same row only when both sides keep their ids, so pairs with ids (1, 2)
            // and (2, 1) count as different rows.
            return oldItem.first.id == newItem.first.id && oldItem.second.id == newItem.second.id
        }

        override fun areContentsTheSame(oldItem: Pair<CurrencyEntity, CurrencyEntity>, newItem: Pair<CurrencyEntity, CurrencyEntity>): Boolean {
            // Relies on Pair equality, which compares both entities with their own equals.
            return oldItem == newItem
        }

    }

    private class CurrencyPairDelegate : ItemAdapterDelegate<Any, RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int, sectionIndex: Int, payloads: MutableList<Any>) {
            holder as CurrencyPairViewHolder

            // Unchecked cast: the adapter's type parameter means each item is a
            // Pair<CurrencyEntity, CurrencyEntity>.
            val currencyPair = item as Pair<CurrencyEntity, CurrencyEntity>

            val (from, to) = currencyPair

            holder.leftText.text = holder.itemView.context.getString(
                R.string.global_currency_pair, from.code, to.code
            )

            holder.rightText.text = holder.itemView.context.getString(
                R.string.global_currency_pair, from.name, to.name
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup) = CurrencyPairViewHolder(
            parent.inflateView(R.layout.item_search_currency_or_rate)
        )

    }

    companion object {

        private val DIFF_CALLBACK = CurrencyPairDiffCallback()

    }

}
