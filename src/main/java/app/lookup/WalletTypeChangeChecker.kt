package app.lookup

import app.adapter.WalletsProvider

// true where the wallet at this position starts a new wallet type
class WalletTypeChangeChecker(private val walletsProvider: WalletsProvider) : (Int) -> Boolean {
    override fun invoke(itemViewType: Int): Boolean {
        if (itemViewType == 0) {
            return false
        }
        val wallets = walletsProvider.wallets
        // Positions are one ahead of the wallet list, so position 1 compares nothing with
        // wallets[0] and returns true unless the list is empty.
        val previousWallet = wallets.getOrNull(itemViewType - 2)
        val wallet = wallets.getOrNull(itemViewType - 1)
        return previousWallet?.type != wallet?.type
    }
}
