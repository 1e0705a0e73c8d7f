package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * amount is stored as text, matching the column the migration creates.
 */
@Entity(tableName = "portfolio")
data class PortfolioEntity(
    @PrimaryKey            @ColumnInfo(name = "code")   val code: String,
                           @ColumnInfo(name = "name")   val name: String,
                           @ColumnInfo(name = "amount") val amount: String
)
