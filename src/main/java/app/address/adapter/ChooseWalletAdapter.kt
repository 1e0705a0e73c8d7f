/*
 * Lists selectable wallets and marks the selected one with a tick, optionally under a header and
 * optionally with a currency icon on each row. Both constructor flags are fixed for the adapter's
 * life. hasHeader decides whether the header delegate is registered, what getHeaderCount reports
 * and which positions the wallet delegate claims. showIcons is passed into each holder to steer
 * binding. Rows are diffed by ticker.
 */
package app.address.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.ChooseWalletModel
import app.util.context
import app.util.createCurrencyIcon
import app.util.findAssetIconRes
import app.util.getDrawable
import com.dalrovel.android.R
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate
import ru.touchin.adapters.PositionAdapterDelegate

class ChooseWalletAdapter(
    private val hasHeader: Boolean,
    private val showIcons: Boolean,
) : DelegationListAdapter<ChooseWalletModel>(ASSET_COMPARATOR) {
    init {
        if (hasHeader) {
            addHeaderDelegate(HeaderDelegate())
        }
        addItemDelegate(WalletDelegate())
    }

    /**
     * This must agree with the delegates: with hasHeader the header takes position 0, and without
     * it no header is counted and no header delegate exists.
     */
    override fun getHeaderCount(): Int = if (hasHeader) {
        1
    } else {
        0
    }

    inner class WalletDelegate : ItemAdapterDelegate<Any, RecyclerView.ViewHolder>() {
        /**
         * With a header, every position except 0 is a wallet row. Without one, every position is,
         * so position 0 is a wallet only when hasHeader is false.
         */
        override fun isForViewType(
            data: Any,
            position: Int,
            extra: Int,
        ): Boolean = !hasHeader || position != 0

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_wallet, parent, false)

            return WalletViewHolder(showIcons, view)
        }

        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            data: Any,
            position: Int,
            extra: Int,
            payloads: MutableList<Any>,
        ) {
            val holder = viewHolder as WalletViewHolder
            val model = data as ChooseWalletModel

            // Holders are recycled, so any fallback icon added by an earlier bind is removed
            // first. Otherwise generated icons would pile up in the container.
            holder.iconContainer.removeAllViews()
            holder.iconContainer.isVisible = holder.showIcon
            holder.tickIcon.isVisible = model.selected
            holder.nameText.text = model.name
            holder.tickerText.text = model.ticker

            if (holder.showIcon) {
                // A ticker with a known asset icon gets that drawable as the container background.
                // An unknown ticker yields null here and falls through to the generated icon
                // below.
                val assetIconRes = model.ticker.findAssetIconRes()?.let { holder.getDrawable(it) }

                if (assetIconRes != null) {
                    holder.iconContainer.background = assetIconRes
                } else {
                    // The background is cleared so that a drawable left from a previously bound
                    // ticker does not show behind the generated icon.
                    holder.iconContainer.background = null
                    val iconFallback = createCurrencyIcon(holder.context, model.ticker)

                    holder.iconContainer.addView(iconFallback)
                }
            }
        }
    }

    inner class HeaderDelegate : PositionAdapterDelegate<RecyclerView.ViewHolder>() {
        override fun isForPosition(position: Int): Boolean = position == 0

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_auto_exchange_header, parent, false)

            return HeaderViewHolder(parent, view)
        }

        inner class HeaderViewHolder(parent: ViewGroup, itemView: View) :
            RecyclerView.ViewHolder(itemView)
    }

    class WalletViewHolder(
        val showIcon: Boolean,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        val tickIcon: View = itemView.findViewById(R.id.item_choose_wallet_tick_icon)
        val nameText: TextView = itemView.findViewById(R.id.item_choose_wallet_name)
        val iconContainer: ViewGroup = itemView.findViewById(R.id.item_choose_wallet_icon)
        val tickerText: TextView = itemView.findViewById(R.id.item_choose_wallet_ticker)
    }

    companion object {
        val ASSET_COMPARATOR = object : DiffUtil.ItemCallback<ChooseWalletModel>() {
            override fun areContentsTheSame(
                oldItem: ChooseWalletModel,
                newItem: ChooseWalletModel,
            ): Boolean = oldItem == newItem

            // Rows are matched by ticker, so two models that share a ticker are treated as the
            // same item. Changes to selection or name are caught by the equals check in
            // areContentsTheSame.
            override fun areItemsTheSame(
                oldItem: ChooseWalletModel,
                newItem: ChooseWalletModel,
            ): Boolean = oldItem.ticker == newItem.ticker
        }
    }
}
