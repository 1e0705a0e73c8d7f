/*
 * Turns the stored currency update timestamp into the Completable from updateCurrencies, which
 * reloads currencies only when stale.
 */
package app.widget

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class FetchWalletsMapper(private val walletRepository: WalletRepository) : Function<Long, Completable> {

    override fun apply(updateTimestamp: Long): Completable = walletRepository.updateCurrencies(updateTimestamp)

}
