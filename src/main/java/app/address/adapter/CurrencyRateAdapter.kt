/*
 * Shows favorite currency pairs as list rows, each with an optional ticker. The constructor
 * resolves icons and colors once, then registers a single delegate that creates and binds every
 * row. A row gets its pair name, then either price, arrow and color from the ticker, or a no-rate
 * text with a hidden arrow and grey text when the ticker is missing. The companion diff callback
 * decides which updates rebind a row.
 */
package app.address.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.database.entity.FavoriteRateEntity
import app.talvonex.CurrencyFormatter
import app.util.getString
import app.util.inflateView
import com.dalrovel.android.R
import com.dalrovel.android.api.ShortTickerDescription
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate
import java.math.BigDecimal

class CurrencyRateAdapter(context: Context):
    DelegationListAdapter<Pair<FavoriteRateEntity, ShortTickerDescription?>>(diffCallback) {

    /**
     * Drawables and colors are looked up once here and shared by every bound row, so the context
     * is used only during construction.
     */
    private val upIcon = ContextCompat.getDrawable(context, R.drawable.icon_currency_up)
    private val downIcon = ContextCompat.getDrawable(context, R.drawable.icon_currency_down)
    private val greenColor = ContextCompat.getColor(context, R.color.global_green_color)
    private val redColor = ContextCompat.getColor(context, R.color.global_color_red)
    private val greyColor = ContextCompat.getColor(context, R.color.global_text_color_grey)

    /**
     * The anonymous delegate is registered through also, so no other reference to it is kept.
     */
    init {
        object : ItemAdapterDelegate<Pair<FavoriteRateEntity, ShortTickerDescription?>, CurrencyRateViewHolder>() {

            override fun onBindViewHolder(holder: CurrencyRateViewHolder, item: Pair<FavoriteRateEntity, ShortTickerDescription?>, position: Int, extra: Int, payloads: MutableList<Any>) {
                with(holder) {
                    pairText.text = getString(R.string.global_currency_pair,
                        item.first.primaryCurrency, item.first.secondaryCurrency)
                    // Both branches set text, arrow visibility and color, since a recycled holder
                    // still carries whatever the previous row left there.
                    item.second?.also { ticker ->
                        valueText.text = CurrencyFormatter.format(ticker.price)
                        iconView.visibility = View.VISIBLE

                        // The range runs from zero to the change itself, so it holds the change
                        // only when the change is zero or more. For example, 0.3 gives 0..0.3 and
                        // picks the up arrow, while -0.3 gives the empty range 0..-0.3 and picks
                        // the down arrow. Zero counts as up.
                        iconView.setImageDrawable(when(ticker.change) {
                            in BigDecimal.ZERO..ticker.change ->
                                upIcon
                            else -> downIcon
                        })

                        // Uses the same test as the arrow, so a rise or no change is green and a
                        // fall is red.
                        valueText.setTextColor(when(ticker.change) {
                            in BigDecimal.ZERO..ticker.change -> greenColor
                            else -> redColor
                        })
                    } ?: run {
                        valueText.text = getString(R.string.global_no_rate)
                        iconView.visibility = View.GONE
                        valueText.setTextColor(greyColor)
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup): CurrencyRateViewHolder = CurrencyRateViewHolder(
                parent.inflateView(R.layout.item_currency_rate))
        }.also { addDelegate(it) }
    }

    /**
     * Views are looked up once when the row is inflated and reused on every rebind.
     */
    inner class CurrencyRateViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val pairText: TextView = view.findViewById(R.id.item_currency_rate_currency_pair)
        val valueText: TextView = view.findViewById(R.id.item_currency_rate_value)
        val iconView: ImageView = view.findViewById(R.id.item_currency_rate_icon)
    }

    private companion object {
        /**
         * Contents are unchanged when change, price and volume all match, and two missing
         * tickers count as equal. A row is identified by its favorite entry.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Pair<FavoriteRateEntity, ShortTickerDescription?>>() {
            // BigDecimal equality also compares scale, so a price going from 1.0 to 1.00 counts as
            // changed and the row is rebound.
            override fun areContentsTheSame(oldItem: Pair<FavoriteRateEntity, ShortTickerDescription?>, newItem: Pair<FavoriteRateEntity, ShortTickerDescription?>): Boolean =
                oldItem.second?.change == newItem.second?.change &&
                    oldItem.second?.price == newItem.second?.price &&
                    oldItem.second?.volume == newItem.second?.volume

            override fun areItemsTheSame(oldItem: Pair<FavoriteRateEntity, ShortTickerDescription?>, newItem: Pair<FavoriteRateEntity, ShortTickerDescription?>): Boolean =
                oldItem.first == newItem.first
        }
    }
}
