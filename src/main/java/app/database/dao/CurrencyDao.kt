/*
 * Stores currencies, a priority row per currency code, and favorite rate pairs through Room, and
 * returns query results as RxJava Single. Currency lists join each currency to its priority row by
 * code and sort by priority, highest first. updatePriority stamps a code with the current time, so
 * the most recently chosen currencies come first. replaceCurrencies swaps in a new currency list
 * in one transaction and gives unseen codes priority 0, without touching priorities already
 * stored.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.database.entity.CurrencyEntity
import app.database.entity.CurrencyPriorityEntity
import app.database.entity.FavoriteRateEntity
import io.reactivex.Single

@Dao
abstract class CurrencyDao {

    /**
     * ABORT makes inserting a pair that is already stored fail with a constraint error instead of
     * overwriting it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertFavoriteRate(rate: FavoriteRateEntity)

    @Delete
    abstract fun deleteFavoriteRate(rate: FavoriteRateEntity)

    @Query("SELECT * FROM favorite_rates")
    abstract fun getFavoriteRates(): Single<MutableList<FavoriteRateEntity>>

    /**
     * This is an inner join, so a currency with no currency_priority row for its code is left out.
     * Equal priorities fall back to id order, for example two codes at 0 listed after one stamped
     * with a timestamp.
     */
    @Transaction
    @Query("SELECT currency.id, currency.code, currency.name, priority.priority as priority FROM currency JOIN currency_priority" +
            " as priority ON currency.code=priority.code ORDER BY priority DESC, id")
    abstract fun getCurrencies(): Single<MutableList<CurrencyEntity>>

    /**
     * Code and name are joined with no separator and the text is matched anywhere inside them, so
     * the match can span both fields. In SQLite, LIKE ignores case for ASCII letters.
     */
    @Transaction
    @Query("SELECT currency.id, currency.code, currency.name, priority.priority as priority FROM currency JOIN currency_priority as priority ON currency.code=priority.code" +
            " WHERE currency.code || currency.name LIKE '%' || :queryText || '%'" +
            " ORDER BY priority DESC, id")
    abstract fun searchCurrencies(queryText: String): Single<MutableList<CurrencyEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPriorityReplace(currency: CurrencyPriorityEntity)

    /**
     * REPLACE overwrites any earlier row for the code, and the millisecond timestamp outranks
     * every older stamp and the initial 0.
     */
    fun updatePriority(currency: CurrencyEntity) {
        insertPriorityReplace(CurrencyPriorityEntity(currency.code, System.currentTimeMillis()))
    }

    /**
     * IGNORE leaves existing rows untouched, so a code keeps its earlier timestamp when the
     * currency list is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertPriorityIgnore(currencies: List<CurrencyPriorityEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCurrency(currencies: List<CurrencyEntity>)

    @Transaction
    open fun replaceCurrencies(currencies: MutableList<CurrencyEntity>) {
        // Priority rows are not deleted here, so rows for codes that are no longer present stay
        // stored but are hidden by the join.
        deleteCurrencies()
        insertCurrency(currencies)
        insertPriorityIgnore(currencies.map { CurrencyPriorityEntity(it.code, 0L) })
    }

    @Query("DELETE FROM currency")
    abstract fun deleteCurrencies()
}
