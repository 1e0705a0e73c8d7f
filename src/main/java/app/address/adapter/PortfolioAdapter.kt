/*
 * Lists portfolio holdings under one header row at position 0, which is either a pie chart of each
 * holding's share of the total or an empty view. setPieChartVisible must be called to register the
 * delegates, because no other code in this class adds them. Rows read portfolioTotal for the total
 * and the main currency, and every assignment to it redraws the whole list through
 * PortfolioTotalObserver. Holdings are matched by currency code when the list changes.
 */
package app.address.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.lookup.WalletColorPool
import app.history.holder.EmptyViewHolder
import app.history.holder.PieChartViewHolder
import app.input.InsetDividerDecoration
import app.talvonex.CurrencyFormatter
import app.util.createCircleDrawable
import app.util.createCurrencyIcon
import app.util.coinColorRes
import app.util.inflateView
import com.dalrovel.android.R
import com.dalrovel.android.api.AmountCurrency
import com.dalrovel.android.api.PortfolioItem
import com.github.mikephil.charting.data.PieEntry
import kotlin.math.max
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate
import ru.touchin.adapters.PositionAdapterDelegate

class PortfolioAdapter : DelegationListAdapter<PortfolioItem>(diffCallback) {

    var portfolioTotal: AmountCurrency? by PortfolioTotalObserver()

    /**
     * Registers one header delegate, picked by the flag, followed by the row delegate; each call
     * adds them again.
     */
    fun setPieChartVisible(visible: Boolean) {
        if (visible) {
            addDelegate(EmptyViewDelegate())
        } else {
            addDelegate(PieChartHeaderDelegate())
        }

        addDelegate(PortfolioItemDelegate())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val context = recyclerView.context
        // A new divider decoration is added each time the adapter is attached to a RecyclerView.
        recyclerView.addItemDecoration(InsetDividerDecoration(context, 72, 16, 2))
    }

    /**
     * Reserves one header slot ahead of the items; the delegates below treat position 0 as that
     * slot.
     */
    override fun getHeaderCount() = 1

    /**
     * please note that we provide entries in the same order as we provide colors
     */
    private inner class PieChartHeaderDelegate : PositionAdapterDelegate<RecyclerView.ViewHolder>() {

        override fun isForPosition(viewType: Int): Boolean {
            // Claims only the value 0, which is the header slot.
            return viewType == 0
        }

        override fun onCreateViewHolder(parent: ViewGroup) = PieChartViewHolder(
            parent.inflateView(R.layout.item_pie_chart_header)
        )

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            holder as PieChartViewHolder
            // With no total set, nothing is bound and the holder keeps its previous content.
            portfolioTotal?.let { portfolioTotal ->
                val colors = IntArray(max(this@PortfolioAdapter.items.size, 1))

                val entries =
                    this@PortfolioAdapter.items.takeIf { it.isNotEmpty() }
                        ?.mapIndexed { index, portfolioItem ->
                            val code = portfolioItem.currency.code

                            // A code with no fixed coin color falls back to a pool color picked
                            // from the code's hashCode.
                            val color = coinColorRes(code) ?: run {
                                val colorNumber = code.hashCode()
                                WalletColorPool.pickColor(colorNumber)
                            }

                            colors[index] = color

                            // Each slice is the holding's value in the main currency, amount times
                            // rate, with a null rate treated as zero, passed to percentageOf
                            // against the total amount; for example, 2 units at rate 50 pass 100
                            // against the total.
                            PieEntry(
                                CurrencyFormatter.percentageOf(
                                    amount = portfolioItem.amount.multiply(
                                        CurrencyFormatter.orZero(
                                            portfolioItem.rate
                                        )
                                    ),
                                    ofTotal = portfolioTotal.amount
                                ),
                                ""
                            )
                        } ?: run {
                            // An empty list draws the default entries in a single default color.
                            colors[0] = R.color.pie_chart_default_color
                            PieChartViewHolder.defaultEntries
                        }

                holder.bind(entries, colors, portfolioTotal)
            }
        }
    }

    private inner class PortfolioItemDelegate : ItemAdapterDelegate<Any, RecyclerView.ViewHolder>() {

        override fun isForViewType(item: Any, position: Int, sectionIndex: Int): Boolean {
            // Every position other than the header slot is a holding row.
            return position != 0
        }

        override fun onCreateViewHolder(parent: ViewGroup) = PortfolioViewHolder(
            parent.inflateView(R.layout.item_portfolio)
        )

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            item: Any,
            position: Int,
            sectionIndex: Int,
            payloads: MutableList<Any>
        ) {
            holder as PortfolioViewHolder

            val currency = item as PortfolioItem
            // Without a total the main currency is empty, so a non-empty code never matches it in
            // the comparisons below.
            val mainCurrency = portfolioTotal?.currency ?: ""

            // A recycled holder may still hold an icon view added by an earlier bind, so that view
            // is cleared first.
            holder.iconContainer.removeAllViews()

            val colorResource = coinColorRes(currency.currency.code)
            if (colorResource != null) {
                holder.iconContainer.background =
                    holder.createCircleDrawable(colorResource)
            } else {
                // The background is reset so a recycled circle does not show behind the generated
                // icon.
                holder.iconContainer.background = null
                holder.iconContainer.addView(
                    createCurrencyIcon(
                        holder.itemView.context, currency.currency.code
                    )
                )
            }

            holder.nameView.text = currency.currency.name
            holder.codeView.text = currency.currency.code
            holder.amountView.text = CurrencyFormatter.formatToString(currency.amount)

            if (currency.currency.code != mainCurrency) {
                // The converted balance is rate times amount, followed by a space and the main
                // currency code; with a null rate the view is hidden below.
                holder.mainBalanceView.text = String.format(
                    "%s %s",
                    currency.rate?.multiply(currency.amount)?.let(CurrencyFormatter::formatToString),
                    mainCurrency
                )
            }

            // The three visibilities are set on every bind so a recycled row never keeps its
            // previous item's state: a missing rate shows only the error text.
            holder.amountView.visibility = if (currency.rate == null) View.GONE else View.VISIBLE
            holder.noRateErrorView.visibility = if (currency.rate != null) View.GONE else View.VISIBLE
            holder.mainBalanceView.visibility = if (currency.rate != null) View.VISIBLE else View.GONE
            // A row in the main currency has no converted balance, so a recycled row's text is hidden.
            if (currency.currency.code == mainCurrency) holder.mainBalanceView.visibility = View.GONE
        }
    }

    private inner class EmptyViewDelegate : PositionAdapterDelegate<RecyclerView.ViewHolder>() {

        override fun isForPosition(viewType: Int): Boolean {
            return viewType == 0
        }

        override fun onCreateViewHolder(parent: ViewGroup) = EmptyViewHolder(
            parent.inflateView(R.layout.view_controller_with_empty_view)
        )
    }

    private inner class PortfolioTotalObserver : ObservableProperty<AmountCurrency?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: AmountCurrency?,
            newValue: AmountCurrency?
        ) {
            // Runs after every assignment, even of an equal value, and rebinds all rows because
            // both the header and the row balances depend on the total.
            notifyDataSetChanged()
        }
    }

    class PortfolioDiffCallback : DiffUtil.ItemCallback<PortfolioItem>() {

        override fun areItemsTheSame(oldItem: PortfolioItem, newItem: PortfolioItem): Boolean {
            // A holding keeps its row while its currency code is unchanged, even if its amount or
            // rate changes.
            return oldItem.currency.code == newItem.currency.code
        }

        override fun areContentsTheSame(oldItem: PortfolioItem, newItem: PortfolioItem): Boolean {
            // Whatever PortfolioItem.equals compares decides whether the row is rebound.
            return oldItem == newItem
        }
    }

    class PortfolioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val iconContainer: FrameLayout =
            itemView.findViewById(R.id.item_portfolio_currency_icon)

        val nameView: TextView =
            itemView.findViewById(R.id.item_portfolio_currency_name)

        val codeView: TextView =
            itemView.findViewById(R.id.item_portfolio_currency_code)

        val amountView: TextView =
            itemView.findViewById(R.id.item_portfolio_amount)

        val mainBalanceView: TextView =
            itemView.findViewById(R.id.item_portfolio_main_currency_balance)

        val noRateErrorView: TextView =
            itemView.findViewById(R.id.item_portfolio_no_rate_error)
    }

    companion object {

        private val diffCallback = PortfolioDiffCallback()
    }
}
