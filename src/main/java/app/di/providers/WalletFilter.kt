/*
 * Removes hidden wallets from a wallets response and keeps the rest in their original order.
 */
package app.di.providers

import com.dalrovel.android.api.ExtendedWallet
import com.dalrovel.android.api.GetWalletsResponse
import io.reactivex.functions.Function

object WalletFilter : Function<GetWalletsResponse, List<ExtendedWallet>> {
    override fun apply(response: GetWalletsResponse) = response.wallets.filter { !it.isHidden }
}
