/*
 * Sets a sticky header's text to the balance label for the type of the wallet at that adapter
 * position.
 */
package app.lookup

import android.widget.TextView
import app.adapter.WalletsProvider
import com.dalrovel.android.R
import com.dalrovel.android.api.WalletType

class WalletBalanceLabelBinder(private val walletsProvider: WalletsProvider) : (Int, WalletHeaderViewHolder) -> Unit {
    override fun invoke(position: Int, groupViewHolder: WalletHeaderViewHolder) {
        // Positions are offset by one, so position 1 reads the first wallet.
        val wallet = walletsProvider.wallets[position - 1]
        (groupViewHolder.itemView as TextView).setText(when (wallet.type) {
            WalletType.CRYPTO -> R.string.common_balance_crypto_accounts
            WalletType.FIAT -> R.string.common_balance_fiat_balance
        })
    }
}
