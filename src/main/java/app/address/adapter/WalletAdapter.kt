/*
 * Lists wallets under one header row at position 0, which is either a pie chart of each wallet's
 * share or an empty-state placeholder, chosen by updateSections. Wallet rows show logo, name,
 * ticker, the confirmed plus pending balance and the value in the base currency. Setting
 * amountCurrency redraws every row, because both the base-currency text and the chart read it at
 * bind time. On attach the adapter adds edge spacing derived from display metrics.
 */
package app.address.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.WalletsProvider
import app.talvonex.CurrencyFormatter
import app.history.holder.EmptyViewHolder
import app.history.holder.PieChartViewHolder
import app.input.EdgeSpacingDecoration
import app.lookup.WalletColorPool
import app.model.StatisticsWalletModel
import app.text.BalanceFormatter
import androidx.core.view.isVisible
import app.util.coinColorRes
import app.util.drawableCoinLogoRes
import app.util.getDrawable
import app.util.getString
import app.util.inflateView
import com.dalrovel.android.R
import com.dalrovel.android.api.AmountCurrency
import com.dalrovel.android.api.Wallet
import com.github.mikephil.charting.data.PieEntry
import java.math.BigDecimal
import kotlin.properties.Delegates
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate
import ru.touchin.adapters.PositionAdapterDelegate

class WalletAdapter: DelegationListAdapter<Wallet>(diffCallback), WalletsProvider {

    /**
     * Gives WalletsProvider users the same list the adapter binds from.
     */
    override val wallets: List<Wallet>
        get() = items

    /**
     * Every assignment, even of an unchanged value, triggers a full rebind, since the observer
     * ignores the old and new values.
     */
    var amountCurrency by Delegates.observable(null as AmountCurrency?) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Only one of the two header delegates is added, and it claims position 0, while the wallet
     * delegate covers every other position.
     */
    fun updateSections(hideCharts: Boolean) {
        if (hideCharts)
            addDelegate(EmptyStateDelegate())
        else
            addDelegate(PieChartDelegate())

        addDelegate(WalletItemDelegate())
    }

    override fun onAttachedToRecyclerView(view: RecyclerView) {
        var metrics = view.context.resources.displayMetrics

        // The display metrics may not be ready yet; retry a few times
        var count = 0
        // Retries at most five times, 500 ms apart, on the calling thread, so attaching can block
        // for about 2.5 seconds. An interrupt stops the retries and keeps the metrics read last.
        while (count < 5 && (metrics.heightPixels <= 0 || metrics.widthPixels <= 0)) {
            try { Thread.sleep(500) } catch (ignore: InterruptedException) { break }
            metrics = view.context.resources.displayMetrics
            count++
        }

        val denisty = 8f // 8dp
        // DIP scaling multiplies by the screen density and toInt truncates, so 8dp is 22px at
        // density 2.75 and 12px at 1.5.
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, denisty, metrics).toInt()
        view.addItemDecoration(EdgeSpacingDecoration(spacing, false, true))
    }

    override fun getHeaderCount(): Int = 1

    inner class WalletItemDelegate : ItemAdapterDelegate<Wallet, WalletViewHolder>() {

        /**
         * Position 0 belongs to the header, so any other position is treated as a wallet row.
         */
        override fun isForViewType(item: Any, position: Int, extra: Int): Boolean =
            position != 0

        override fun onCreateViewHolder(parent: ViewGroup): WalletViewHolder = WalletViewHolder(
            parent.inflateView(R.layout.item_accounts_wallet))

        override fun onBindViewHolder(holder: WalletViewHolder, item: Wallet, position: Int, extra: Int, payloads: MutableList<Any>) {
            // Without a base currency the suffix is empty, so a value formatted as 12.5 shows as
            // "12.5 " instead of "12.5 USD".
            val base = amountCurrency?.currency ?: ""
            with(holder) {
                icon.setImageDrawable(getDrawable(drawableCoinLogoRes(item.ticker)))
                name.text = item.name
                ticker.text = item.ticker
                exchangeTicker.isVisible = !item.autoExchange.isNullOrEmpty()
                // The offline marker shows only when online is false; any other value hides it.
                statusView.visibility = when (item.online) {
                    false -> View.VISIBLE
                    else -> View.GONE
                }
                baseBalance.text = String.format("%s %s", CurrencyFormatter.format(item.baseValue), base)
                // The main balance is confirmed plus pending, so 1.5 confirmed and 0.25 pending
                // show as the formatted 1.75.
                balance.text = BalanceFormatter.format(
                    CurrencyFormatter.format(item.confirmed.add(item.pending)),
                    itemView.context
                )
                // compareTo ignores scale, so a pending of 0.00 counts as zero. Resource id 0
                // clears a start drawable that a recycled holder may still carry.
                balance.setCompoundDrawablesWithIntrinsicBounds(
                    when(item.pending.compareTo(BigDecimal.ZERO) != 0) {
                        true -> R.drawable.account_balance_icon_normal
                        else -> 0
                    }, 0,0, 0
                )
            }
        }
    }

    inner class PieChartDelegate : PositionAdapterDelegate<PieChartViewHolder>() {

        override fun isForPosition(position: Int): Boolean =
            position == 0

        override fun onCreateViewHolder(parent: ViewGroup): PieChartViewHolder = PieChartViewHolder(
            parent.inflateView(R.layout.item_pie_chart_header))

        override fun onBindViewHolder(holder: PieChartViewHolder, position: Int, payloads: MutableList<Any>) {
            // Copying to a local keeps the null check valid for the whole bind; with no base
            // currency the holder is left unbound.
            val baseCurrency = amountCurrency
            if (baseCurrency != null) {
                // Sorting by base value, largest first, happens before colors are assigned, so
                // pool colors follow that order. A wallet without its own coin color takes the
                // pool color at its sorted index, and the default color once the pool runs out.
                val viewData = items.sortedWith(BaseValueComparator())
                    .mapIndexed { index, item ->
                        val itemColor = coinColorRes(item.ticker)
                            ?: WalletColorPool.colorPool.getOrNull(index)
                            ?: R.color.pie_chart_default_color
                        StatisticsWalletModel(
                            name = item.name,
                            ticker = item.ticker,
                            percent = CurrencyFormatter.percentageOf(item.baseValue, baseCurrency.amount),
                            balance = CurrencyFormatter.format(item.confirmed.add(item.pending)),
                            color = itemColor
                        )
                    }

                // The array always has at least one slot, so the empty case has room for the
                // default color. For example, three wallets give three slots and no wallets give
                // one.
                val colors = IntArray(maxOf(viewData.size, 1))

                val labels = if (viewData.isNotEmpty()) {
                    // colors is filled while the entries are built, so each entry's index matches
                    // its color slot. Each entry has an empty label and carries its model as data.
                    viewData.mapIndexed { index, model ->
                        colors[index] = model.color
                        PieEntry(model.percent, "", model)
                    }
                } else {
                    colors[0] = R.color.pie_chart_default_color
                    PieChartViewHolder.defaultEntries
                }

                holder.bind(labels, colors, baseCurrency)
            }
        }
    }

    class WalletViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.item_accounts_wallet_icon)
        val name: TextView = view.findViewById(R.id.item_accounts_wallet_name)
        val ticker: TextView = view.findViewById(R.id.item_accounts_coin_ticker)
        val exchangeTicker: TextView =
            view.findViewById(R.id.item_accounts_coin_ticker_exchange)
        val balance: TextView = view.findViewById(R.id.item_accounts_wallet_balance)
        val baseBalance: TextView = view.findViewById(R.id.item_accounts_wallet_base_balance)
        val statusView: View = view.findViewById(R.id.item_accounts_wallet_status)
    }

    /**
     * Takes the place of the pie chart at position 0 when charts are hidden, and shows a fixed
     * title and description.
     */
    inner class EmptyStateDelegate : PositionAdapterDelegate<EmptyViewHolder>() {
        override fun isForPosition(position: Int): Boolean =
            position == 0

        override fun onBindViewHolder(holder: EmptyViewHolder, position: Int, payloads: MutableList<Any>) {
            val title = holder.getString(R.string.common_balance_statistics_empty_placeholder_title)
            val description = holder.getString(R.string.common_balance_statistics_empty_placeholder_description)

            holder.emptyView.setTitleText(title)
            holder.emptyView.setDescriptionText(description)
        }

        override fun onCreateViewHolder(parent: ViewGroup): EmptyViewHolder = EmptyViewHolder(
            parent.inflateView(R.layout.view_controller_with_empty_view)
        )
    }

    private companion object {
        /**
         * Contents compare whole wallets, while rows are matched by alias alone.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Wallet>() {
            // Contents use whole-Wallet equality, so any changed field rebinds the row. A matching
            // alias keeps it as the same row rather than a removal plus an insertion.
            override fun areContentsTheSame(oldItem: Wallet, newItem: Wallet) =
                oldItem == newItem
            override fun areItemsTheSame(oldItem: Wallet, newItem: Wallet) =
                oldItem.alias == newItem.alias
        }
    }
}
