/*
 * A Room interface for the wallet table. It offers a bulk insert that replaces rows with the same
 * alias, plus Single reads of all rows, rows filtered by isCrypto, or the first row that matches a
 * ticker or alias.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.database.entity.WalletEntity
import io.reactivex.Single

/**
 * DAO of the wallet table; Room generates WalletDao_Impl.
 */
@Dao
interface EntityMarker {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReplace(wallets: List<WalletEntity>)

    @Query("SELECT * FROM `wallet`")
    fun getAll(): Single<List<WalletEntity>>

    @Query("SELECT * FROM `wallet` WHERE isCrypto = :isCrypto")
    fun findByCrypto(isCrypto: Boolean): Single<List<WalletEntity>>

    /**
     * With no wildcards in the argument, LIKE matches the whole text, ignoring ASCII case. If no
     * row matches, the Single fails instead of emitting.
     */
    @Query("SELECT * FROM `wallet` WHERE ticker LIKE :ticker LIMIT 1")
    fun findByTicker(ticker: String): Single<WalletEntity>

    @Query("SELECT * FROM `wallet` WHERE alias LIKE :alias LIMIT 1")
    fun findByAlias(alias: String): Single<WalletEntity>
}
