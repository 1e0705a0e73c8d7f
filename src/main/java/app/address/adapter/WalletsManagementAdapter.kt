/*
 * Lists wallets under a fixed header, and each row shows the wallet name plus a switch that
 * reflects whether the wallet is visible. The header delegate takes position 0 and the wallet
 * delegate takes every other position, which matches the constant header count of one. Rows are
 * diffed by alias, and a row is rebound when the wallet no longer equals its previous value.
 */
package app.address.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.R
import com.dalrovel.android.api.Wallet
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate
import ru.touchin.adapters.PositionAdapterDelegate

class WalletsManagementAdapter : DelegationListAdapter<Wallet>(ASSET_COMPARATOR) {
    init {
        addHeaderDelegate(HeaderDelegate())
        addItemDelegate(WalletDelegate())
    }

    /**
     * One header row always comes before the wallets.
     */
    override fun getHeaderCount(): Int = 1

    class WalletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView =
            itemView.findViewById(R.id.item_wallets_management_name)
        val switchView: SwitchCompat =
            itemView.findViewById(R.id.item_wallets_management_switch)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class WalletDelegate : ItemAdapterDelegate<Any, RecyclerView.ViewHolder>() {
        /**
         * Position 0 is always the header here, so every other position is a wallet row.
         */
        override fun isForViewType(
            data: Any,
            position: Int,
            extra: Int,
        ): Boolean = position != 0

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallets_management, parent, false)

            return WalletViewHolder(view)
        }

        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            model: Any,
            position: Int,
            extra: Int,
            payloads: MutableList<Any>,
        ) {
            val holder = viewHolder as WalletViewHolder
            val wallet = model as Wallet

            holder.nameText.text = wallet.name
            // The switch is on for visible wallets, so a wallet with isHidden set to true shows it
            // off.
            holder.switchView.isChecked = !wallet.isHidden
        }
    }

    inner class HeaderDelegate : PositionAdapterDelegate<RecyclerView.ViewHolder>() {
        override fun isForPosition(position: Int): Boolean = position == 0

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallets_management_header, parent, false)

            return HeaderViewHolder(view)
        }
    }

    companion object {
        val ASSET_COMPARATOR = object : DiffUtil.ItemCallback<Wallet>() {
            override fun areContentsTheSame(
                oldItem: Wallet,
                newItem: Wallet,
            ): Boolean = oldItem == newItem

            // Wallets are matched by alias, so two wallets with the same alias count as one item
            // for diffing. Any change to another field is caught by areContentsTheSame.
            override fun areItemsTheSame(
                oldItem: Wallet,
                newItem: Wallet,
            ): Boolean {
                return oldItem.alias == newItem.alias
            }
        }
    }
}
