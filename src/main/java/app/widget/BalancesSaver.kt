/*
 * Saves the wallets from a balances response into the wallet table, then pairs the response with
 * whether its news is newer than the stored news timestamp.
 */
package app.widget

import app.database.entity.WalletEntity
import com.dalrovel.android.api.GetBalancesResponse
import com.dalrovel.android.api.WalletType
import io.reactivex.Single
import io.reactivex.functions.Function

internal class BalancesSaver(private val walletRepository: WalletRepository) :
        Function<GetBalancesResponse, Single<Pair<GetBalancesResponse, Boolean>>> {

    override fun apply(response: GetBalancesResponse): Single<Pair<GetBalancesResponse, Boolean>> {
        with(walletRepository.walletDao) {
            val entities = response.wallets.map {
                WalletEntity(alias = it.alias, name = it.name,
                        ticker = it.ticker, isCrypto = it.type == WalletType.CRYPTO)
            }
            // Runs synchronously inside apply, so rows are written even if the returned Single is
            // never subscribed.
            insertReplace(entities)
        }

        return walletRepository.newsTimestampStorable.get().map(BalancesWithTimestampMapper(response))
    }

}
