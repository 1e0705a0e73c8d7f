package app.adapter

import com.dalrovel.android.api.Wallet

/**
 * The wallet rows a list shows, in their order, for the helpers that label the list's wallet groups.
 */
interface WalletsProvider {
    val wallets: List<Wallet>
}
