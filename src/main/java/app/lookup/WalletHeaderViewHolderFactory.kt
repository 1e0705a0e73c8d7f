/*
 * Builds wallet header holders from the item_wallets_header layout.
 */
package app.lookup

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrovel.android.R

object WalletHeaderViewHolderFactory : (ViewGroup) -> WalletHeaderViewHolder {
    override fun invoke(parent: ViewGroup): WalletHeaderViewHolder {
        // With attachToRoot false, the parent only supplies layout params and the view is not
        // added to it here.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallets_header, parent, false)
        return WalletHeaderViewHolder(view)
    }

}
