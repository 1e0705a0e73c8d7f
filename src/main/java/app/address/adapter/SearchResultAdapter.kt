/*
 * Lists single currencies in the same item_search_currency_or_rate layout that the pair adapter
 * uses, here with the name on the left and the code on the right. One delegate registered at
 * construction binds every row, and rows are tracked by entity id.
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
 * Адаптер для показа валюты(код/название)
 */
class SearchResultAdapter : DelegationListAdapter<CurrencyEntity>(DIFF_CALLBACK) {

    init {
        addDelegate(SearchResultDelegate())
    }

    private class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val leftText: TextView = itemView.findViewById(R.id.item_search_currency_or_rate_left_text)
        val rightText: TextView = itemView.findViewById(R.id.item_search_currency_or_rate_right_text)

    }

    private class SearchResultDiffCallback : DiffUtil.ItemCallback<CurrencyEntity>() {

        override fun areItemsTheSame(oldItem: CurrencyEntity, newItem: CurrencyEntity): Boolean {
            // Matching by id keeps a row in place when a currency's name or code changes; equals
            // then decides whether it is rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CurrencyEntity, newItem: CurrencyEntity): Boolean {
            return oldItem == newItem
        }

    }

    private class SearchResultDelegate : ItemAdapterDelegate<Any, RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int, sectionIndex: Int, payloads: MutableList<Any>) {
            holder as SearchResultViewHolder

            // Unchecked cast: the adapter's type parameter means each item is a CurrencyEntity.
            val currency = item as CurrencyEntity

            holder.leftText.text = currency.name
            // Both texts are set on every bind, so a recycled row shows nothing of its previous
            // currency.
            holder.rightText.text = currency.code
        }

        override fun onCreateViewHolder(parent: ViewGroup) = SearchResultViewHolder(
            parent.inflateView(R.layout.item_search_currency_or_rate)
        )

    }

    companion object {

        private val DIFF_CALLBACK = SearchResultDiffCallback()

    }

}
