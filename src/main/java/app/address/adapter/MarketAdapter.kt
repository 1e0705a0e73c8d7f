/*
 * Shows a list of markets in a RecyclerView under one column-header row, using a delegation
 * adapter that picks a delegate for each row. The header delegate claims position 0 and the item
 * delegate claims every other position. Item rows show the market name, the formatted price and
 * the volume rounded to a whole number. A single DiffUtil callback, held in the companion object,
 * is shared by all instances and decides how list updates map onto existing rows.
 */
package app.address.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.talvonex.CurrencyFormatter
import app.util.inflateView
import com.dalrovel.android.R
import com.dalrovel.android.api.Market
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate
import ru.touchin.adapters.PositionAdapterDelegate

/**
 * Position 0 is the column header and market rows follow it. This matches getHeaderCount() returning
 * 1.
 */
class MarketAdapter : DelegationListAdapter<Market>(diffCallback) {

    init {
        addDelegate(MarketItemDelegate())
        addDelegate(MarketHeaderDelegate())
    }

    // The header occupies the first row
    override fun getHeaderCount() = 1

    class MarketViewHolder(
            view: View
    ) : RecyclerView.ViewHolder(view) {

        val nameView: TextView = view.findViewById(R.id.item_market_name)

        val priceView: TextView = view.findViewById(R.id.item_market_price)

        val volumeView: TextView = view.findViewById(R.id.item_market_volume)
    }

    class MarketItemDelegate : ItemAdapterDelegate<Market, MarketViewHolder>() {

        /**
         * Every non-zero position is treated as a market row. This delegate therefore depends on
         * the header delegate taking position 0.
         */
        override fun isForViewType(item: Any, position: Int, offset: Int): Boolean {
            return position != 0
        }

        override fun onCreateViewHolder(parent: ViewGroup): MarketViewHolder {
            val inflatedView = parent.inflateView(layoutId = R.layout.item_market)

            return MarketViewHolder(inflatedView)
        }

        override fun onBindViewHolder(holder: MarketViewHolder, item: Market, position: Int, offset: Int, payloads: MutableList<Any>) {
            with(holder) {
                nameView.text = item.market
                priceView.text = CurrencyFormatter.formatToString(item.price)
                // Volume is shown as a whole number through roundToInteger, while price keeps the
                // formatter's string form.
                volumeView.text = CurrencyFormatter.roundToInteger(item.volume).toString()
            }
        }
    }

    class MarketHeaderDelegate : PositionAdapterDelegate<RecyclerView.ViewHolder>() {

        /**
         * Holds no view references, because the header layout is never bound; this delegate
         * overrides no bind method.
         */
        class MarketHeaderViewHolder(
                parent: ViewGroup,
                view: View
        ) : RecyclerView.ViewHolder(view)

        override fun isForPosition(position: Int): Boolean {
            return position == 0
        }

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val inflatedView = parent.inflateView(layoutId = R.layout.item_market_header)

            return MarketHeaderViewHolder(parent, inflatedView)
        }
    }

    companion object {

        private val diffCallback = MarketDiffCallback()
    }

    /**
     * Contents compare the whole Market; identity is the market name.
     */
    class MarketDiffCallback : DiffUtil.ItemCallback<Market>() {

        override fun areContentsTheSame(oldItem: Market, newItem: Market): Boolean {
            return oldItem == newItem
        }

        /**
         * Because identity is the market name, a changed price or volume for the same name is
         * dispatched as an update to that row rather than as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: Market, newItem: Market): Boolean {
            return oldItem.market == newItem.market
        }
    }
}
