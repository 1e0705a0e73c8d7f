/*
 * A Room row of the portfolio table keyed by code, with name and amount. amount is text, matching
 * the TEXT column that Migration2To3 creates.
 */
package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "portfolio")
data class PortfolioEntity(
    @JvmField
    @PrimaryKey            @ColumnInfo(name = "code")   val code: String,
                           @JvmField
                           @ColumnInfo(name = "name")   val name: String,
                           @JvmField
                           @ColumnInfo(name = "amount") val amount: String
)
