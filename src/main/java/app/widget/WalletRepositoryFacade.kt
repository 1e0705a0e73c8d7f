/*
 * Reads wallets from the wallet table, with each query subscribed on the IO scheduler.
 */
package app.widget

import app.api.ConverterApi
import app.database.dao.EntityMarker
import app.database.entity.WalletEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class WalletRepositoryFacade(
    val converterApi: ConverterApi,
    val walletDao: EntityMarker
) {
    fun getAllWallets(): Single<List<WalletEntity>> =
        walletDao.getAll().subscribeOn(Schedulers.io())

    /**
     * The alias is lowercased first, so "BTC" looks up "btc".
     */
    fun getWalletByAlias(alias: String): Single<WalletEntity> =
        walletDao.findByAlias(alias.lowercase()).subscribeOn(Schedulers.io())
}
