/*
 * Shows one row per RateDynamics item with the base currency's name and ticker, its price in the
 * target currency, and the change colored by CurrencyFormatter. The single delegate registered at
 * construction builds and binds all rows. The companion diff callback tracks rows by base
 * currency.
 */
package app.address.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.talvonex.CurrencyFormatter
import app.util.inflateView
import app.util.resolveColor
import com.dalrovel.android.R
import com.dalrovel.android.api.RateDynamics
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate

/**
 * Адаптер биржи с изменением, ценой и валютами(криптовалюта/фиат)
 */
class RateDynamicsAdapter : DelegationListAdapter<RateDynamics>(DIFF_CALLBACK) {

    init {
        addDelegate(RateDynamicsDelegate())
    }

    private class RateDynamicsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val baseCurrencyName: TextView = itemView.findViewById(R.id.item_rate_dynamics_base_currency_name)
        val baseCurrencyTicker: TextView = itemView.findViewById(R.id.item_rate_dynamics_base_currency_ticker)
        val rateView: TextView = itemView.findViewById(R.id.item_rate_dynamics_rate)
        val percentView: TextView = itemView.findViewById(R.id.item_rate_dynamics_percent)

    }

    private class RateDynamicsDiffCallback : DiffUtil.ItemCallback<RateDynamics>() {

        override fun areItemsTheSame(oldItem: RateDynamics, newItem: RateDynamics): Boolean {
            // Rows are matched by base alone, so two items with the same base but different
            // targets count as one row to the diff.
            return oldItem.base == newItem.base
        }

        override fun areContentsTheSame(oldItem: RateDynamics, newItem: RateDynamics): Boolean {
            // Contents compare by equals, so a change in any field that equals covers triggers a
            // rebind.
            return oldItem == newItem
        }

    }

    private class RateDynamicsDelegate : ItemAdapterDelegate<Any, RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int, sectionIndex: Int, payloads: MutableList<Any>) {
            holder as RateDynamicsViewHolder

            val rateDynamics = item as RateDynamics

            holder.baseCurrencyName.text = rateDynamics.baseName
            holder.baseCurrencyTicker.text = rateDynamics.base
            // Shows the formatted price, then a space, then the target code.
            holder.rateView.text = String.format(
                "%s %s",
                CurrencyFormatter.formatToString(rateDynamics.price),
                rateDynamics.target
            )

            // formatChange yields both the label and a color resource, which is resolved through
            // the holder before use. Setting the color on every bind stops a recycled row from
            // keeping an old color.
            val (percentLabel, percentColor) = CurrencyFormatter.formatChange(rateDynamics.change)

            holder.percentView.text = percentLabel
            holder.percentView.setTextColor(
                holder.resolveColor(percentColor)
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return RateDynamicsViewHolder(parent.inflateView(R.layout.item_rate_dynamics))
        }

    }

    companion object {

        private val DIFF_CALLBACK = RateDynamicsDiffCallback()

    }

}
