/*
 * Moves the database from schema 2 to 3. It creates user_info and copies the first secure row into
 * it, then fills favorite_rates from pinned_rates. Next it rebuilds portfolio, creates the
 * currency, currency_priority and wallet tables, and finally drops the old tables. The steps run
 * in that order because the copies read tables that are dropped at the end. A
 * java.sql.SQLException is logged and not rethrown.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.touchin.roboswag.core.log.Lc
import java.sql.SQLException

object Migration2To3 : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            createUserInfoTable(database)

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `favorite_rates`" +
                        "(`currency_primary` TEXT NOT NULL," +
                        "`currency_secondary` TEXT NOT NULL," +
                        "PRIMARY KEY (currency_primary, currency_secondary))"
            )
            // Columns are copied by position into currency_primary and currency_secondary. OR
            // REPLACE collapses duplicate pairs into one row instead of failing on the composite
            // key.
            database.execSQL("INSERT OR REPLACE INTO 'favorite_rates' SELECT currency_primary, currency_secondary FROM 'pinned_rates'")

            // SQLite cannot change a column's constraints in place, so portfolio is rebuilt:
            // create the new table, copy the rows, drop the old table, rename the new one.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `portfolio_new`" +
                        "(`name` TEXT NOT NULL," +
                        "`code` TEXT PRIMARY KEY NOT NULL," +
                        "`amount` TEXT NOT NULL)"
            )
            // The SELECT lists name, code, amount to match the column order of portfolio_new. OR
            // REPLACE keeps the last row copied for any repeated code.
            database.execSQL("INSERT OR REPLACE INTO 'portfolio_new' SELECT name, code, amount FROM 'portfolio'")
            database.execSQL("DROP TABLE 'portfolio'")
            database.execSQL("ALTER TABLE 'portfolio_new' RENAME TO 'portfolio'")

            // trimMargin removes each line's indentation up to the bar, so the statement text has
            // no leading spaces.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `currency` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,
                |                `code` TEXT NOT NULL, `name` TEXT NOT NULL)""".trimMargin()
            )

            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `currency_priority` (`code` TEXT NOT NULL,
                |                `priority` INTEGER NOT NULL, PRIMARY KEY(`code`))""".trimMargin()
            )

            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `wallet` (`alias` TEXT NOT NULL, `name` TEXT NOT NULL,
            |            `ticker` TEXT NOT NULL, `isCrypto` INTEGER NOT NULL, PRIMARY KEY(`alias`))""".trimMargin()
            )

            // Must come after the copies above, which read pinned_rates and secure.
            dropOldTables(database)

            Lc.d("DB migration OK")
        } catch (e: SQLException) {
            Lc.e(e, "migration failed")
        }
    }

    fun dropOldTables(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS 'favorites'")
        database.execSQL("DROP TABLE IF EXISTS 'recent';")
        database.execSQL("DROP TABLE IF EXISTS 'sort';")
        database.execSQL("DROP TABLE IF EXISTS 'coins';")
        database.execSQL("DROP TABLE IF EXISTS 'pinned_rates';")
        database.execSQL("DROP TABLE IF EXISTS 'secure';")
        database.execSQL("DROP TABLE IF EXISTS 'all_rate';")
    }

    fun createUserInfoTable(database: SupportSQLiteDatabase) {
        // Has no IF NOT EXISTS, so this statement fails if user_info is already there.
        database.execSQL(
            "CREATE TABLE `user_info` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "`email` TEXT," +
                    "`apiKey` TEXT," +
                    "`pin` TEXT," +
                    "`pinSalt` TEXT," +
                    "`fingerprintEnabled` INTEGER NOT NULL," +
                    "`pinAttempts` INTEGER NOT NULL)"
        )

        // Counts the rows in secure, so the flag is true only when there is at least one row to
        // copy.
        val isTableExists: Boolean = database.query("SELECT count(*) FROM secure").use {
            it.moveToFirst()
            it.getInt(0) != 0
        }

        if (isTableExists) {
            // Copies one row. pinSalt is set to NULL, and fingerprintEnabled and pinAttempts start
            // at 0.
            database.execSQL(
                "INSERT INTO 'user_info' SELECT `_id` as `id`,`column_email` as `email`,`column_api_key` as `apiKey`," +
                        "`column_pin` as `pin`,NULL as `pinSalt`,0 as 'fingerprintEnabled',0 as 'pinAttempts' " +
                        "FROM `secure` LIMIT 1"
            )
        }
    }
}
