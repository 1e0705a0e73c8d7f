/*
 * Seeds the database in a single transaction, then sets the flag that DatabaseModule checks so
 * later opens skip seeding.
 */
package app.data

import android.content.SharedPreferences
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Prepopulates the internal database.
 */
class PrepopulateTask(
	val module: DatabaseModule,
	val database: SupportSQLiteDatabase,
	val preferences: SharedPreferences
) : Runnable {
	/**
	 * The flag is set only after setTransactionSuccessful. If an insert throws, endTransaction
	 * rolls everything back and the next open tries again.
	 */
	override fun run() {
		database.beginTransaction()
		try {
			DatabaseModule.insertDefaultWalletsAndCurrencies(module, database)
			module.insertDefaultFavoriteRates(database)
			database.setTransactionSuccessful()
			preferences.edit().putBoolean("database_is_prepopulated", true).apply()
		} finally {
			database.endTransaction()
		}
	}
}
