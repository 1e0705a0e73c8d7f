/*
 * A Room interface for the portfolio table. Insert replaces any row with the same code, delete
 * removes by the code key, and getAll emits every row once through a Single.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.database.entity.PortfolioEntity
import io.reactivex.Single

/**
 * DAO of the portfolio table; Room generates PortfolioDaoImpl.
 */
@Dao
interface SyncMarker {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: PortfolioEntity)

    @Delete
    fun delete(entity: PortfolioEntity)

    @Query("SELECT * FROM portfolio")
    fun getAll(): Single<List<PortfolioEntity>>
}
