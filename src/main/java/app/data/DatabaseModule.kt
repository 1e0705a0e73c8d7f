/*
 * Builds the app's Room database, hands out its DAOs, and creates storables backed by
 * SharedPreferences, each under a fixed key. Seeding works like this: every time the database
 * opens, the callback reads a flag from the default SharedPreferences. If the flag is unset, it
 * runs PrepopulateTask in the background, which calls insertDefaultWalletsAndCurrencies and then
 * insertDefaultFavoriteRates to fill tables from JSON assets. The application field is shared by
 * the preference lookups and every asset read.
 */
package app.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.dao.CurrencyDao
import app.database.dao.EntityMarker
import app.database.dao.SyncMarker
import app.database.dao.UserInfoDao
import app.database.migration.Migration2To3
import app.util.getLanguage
import com.bluelinelabs.logansquare.LoganSquare
import com.dalrovel.android.api.Currency
import com.dalrovel.android.api.FavoriteRate
import com.dalrovel.android.api.Language
import com.dalrovel.android.api.LocalWallet
import com.dalrovel.android.api.Rate
import com.dalrovel.android.api.WalletType
import com.dalrovel.android.api.WidgetInfo
import com.dalrovel.android.api.WidgetPreferences
import com.dalrovel.android.api.WidgetTheme
import com.dalrovel.android.logic.db.DalrovelDatabase
import ru.touchin.roboswag.components.utils.storable.PreferenceStore
import ru.touchin.roboswag.components.utils.storable.booleanStorable
import ru.touchin.roboswag.components.utils.storable.integerStorable
import ru.touchin.roboswag.components.utils.storable.stringStorable
import ru.touchin.roboswag.core.observables.storable.BaseStorable
import ru.touchin.roboswag.core.observables.storable.NonNullStorable
import ru.touchin.roboswag.core.observables.storable.SameTypesConverter
import ru.touchin.roboswag.core.observables.storable.Storable
import ru.touchin.templates.logansquare.LoganSquareJsonConverter
import java.util.concurrent.Executors

class DatabaseModule(val application: Application) {

	/**
	 * The callback is attached before build(), so it fires on every open of dalrovel_db. A
	 * database at version 2 is upgraded through Migration2To3. A version gap with no registered
	 * migration makes Room drop and recreate the tables.
	 */
	fun provideDatabase(context: Context): DalrovelDatabase {
		return Room.databaseBuilder(context, DalrovelDatabase::class.java, "dalrovel_db")
			.addMigrations(Migration2To3)
			.addCallback(object : RoomDatabase.Callback() {
				// This runs on every open, so the stored flag is the only thing that stops seeding
				// from repeating once a seeding run has succeeded.
				override fun onOpen(db: SupportSQLiteDatabase) {
					super.onOpen(db)
					// Prepopulate on a separate thread unless it was already done
					val provideDefaultPreferences = provideDefaultPreferences(this@DatabaseModule.application)
					if (!provideDefaultPreferences.getBoolean("database_is_prepopulated", false)) {
						// Each open that still needs seeding gets a new single-thread executor,
						// and the task receives the raw database handle passed to onOpen.
						Executors.newSingleThreadScheduledExecutor()
							.execute(PrepopulateTask(this@DatabaseModule, db, provideDefaultPreferences))
					}
				}
			})
			.fallbackToDestructiveMigration()
			.build()
	}

	/**
	 * Seeds favorite_rates only while the table is empty, so rates the user already saved are
	 * never overwritten by the defaults.
	 */
	fun insertDefaultFavoriteRates(database: SupportSQLiteDatabase) {
		// count(*) always returns exactly one row, so moveToFirst and getInt(0) read the total,
		// and use closes the cursor afterwards.
		val count = database.query("SELECT count(*) FROM favorite_rates").use { cursor ->
			cursor.moveToFirst()
			cursor.getInt(0)
		}
		if (count != 0) return
		// Only Language.RU gets its own asset; every other language reads the generic file.
		val assetDefaultRatesFile = when (application.getLanguage()) {
			Language.RU -> "db/default_favorite_rates_ru.json"
			else -> "db/default_favorite_rates.json"
		}
		val inputStream = application.assets.open(assetDefaultRatesFile)
		val favoriteRates = LoganSquare.parseList(inputStream, FavoriteRate::class.java)
		// Each pair is bound as the string form of its two currency fields.
		favoriteRates.forEach { rate ->
			database.execSQL(
				"""INSERT OR REPLACE INTO `favorite_rates`
                    (`currency_primary`, `currency_secondary`)
                    VALUES(?, ?)""",
				arrayOf("${rate.currencyPrimary}", "${rate.currencySecondary}")
			)
		}
	}

	fun provideDefaultPreferences(context: Context): SharedPreferences {
		return PreferenceManager.getDefaultSharedPreferences(context)
	}

	fun provideWalletDao(db: DalrovelDatabase): SyncMarker = db.portfolioDao()

	fun provideEntityDao(db: DalrovelDatabase): EntityMarker = db.walletDao()

	fun provideCurrencyDao(db: DalrovelDatabase): CurrencyDao = db.currencyDao()

	fun provideRateDao(db: DalrovelDatabase): UserInfoDao = db.rateDao()

	fun provideWidgetPreferencesPreference(
		sharedPreferences: SharedPreferences
	): NonNullStorable<String, WidgetPreferences, String> {
		// The fallback value is rebuilt on each call, which rereads the rates asset. It uses the
		// BALANCE view, the DARK theme and a transparency of 100.
		val defaultValue = WidgetPreferences(
			WidgetInfo.BALANCE,
			LoganSquare.parseList(
				application.assets.open("db/default_widget_rates.json"),
				Rate::class.java
			),
			WidgetTheme.DARK,
			100
		)
		// The value is stored under WIDGET_PREFERENCES as a JSON string, converted by
		// LoganSquareJsonConverter.
		val builder = Storable.Builder<String, WidgetPreferences, String>(
			"WIDGET_PREFERENCES",
			WidgetPreferences::class.java,
			String::class.java,
			PreferenceStore(sharedPreferences),
			LoganSquareJsonConverter()
		)
		// Makes the storable keep the latest value it has read, so observers do not fetch it from
		// the store again.
		builder.observeStrategy = BaseStorable.ObserveStrategy.CACHE_ACTUAL_VALUE
		return NonNullStorable.Builder(builder, defaultValue).build()
	}

	fun provideWidgetTimestampPreference(
		sharedPreferences: SharedPreferences
	): Storable<String, Long, Long> {
		// Plain Storable, so a timestamp that was never written comes back as null. javaObjectType
		// supplies the boxed Long class that the converter works with.
		return Storable(
			Storable.Builder<String, Long, Long>(
				"WIDGET_TIMESTAMP",
				Long::class.javaObjectType,
				Long::class.javaObjectType,
				PreferenceStore(sharedPreferences),
				SameTypesConverter()
			)
		)
	}

	fun provideAppRateShownPreference(
		sharedPreferences: SharedPreferences
	): NonNullStorable<String, Boolean, Boolean> {
		// Unlike the timestamp above, this one wraps its builder in NonNullStorable with false as
		// the default value.
		return NonNullStorable.Builder(
			Storable.Builder<String, Boolean, Boolean>(
				"APP_RATE_IS_SHOWN_KEY",
				Boolean::class.javaObjectType,
				Boolean::class.javaObjectType,
				PreferenceStore(sharedPreferences),
				SameTypesConverter()
			),
			false
		).build()
	}

	/**
	 * These two booleans are nullable storables with no default, whereas the counters below
	 * default to 0.
	 */
	fun provideMainButtonHintPreference(
		sharedPreferences: SharedPreferences
	): Storable<String, Boolean, Boolean> = booleanStorable("MAIN_BUTTON_HINT", sharedPreferences)

	fun provideHideWalletsHintPreference(
		sharedPreferences: SharedPreferences
	): Storable<String, Boolean, Boolean> = booleanStorable("HIDE_WALLETS_HINT", sharedPreferences)

	fun provideExchangeCountPreference(
		sharedPreferences: SharedPreferences
	): NonNullStorable<String, Int, Int> = integerStorable("EXCHANGE_COUNT_KEY", sharedPreferences, 0)

	fun provideSendCountPreference(
		sharedPreferences: SharedPreferences
	): NonNullStorable<String, Int, Int> = integerStorable("SEND_COUNT_KEY", sharedPreferences, 0)

	fun provideRateDynamicsWalletPreference(
		sharedPreferences: SharedPreferences
	): Storable<String, String, String> = stringStorable("RATE_DYNAMICS_WALLET", sharedPreferences)

	fun providePortfolioCurrencyPreference(
		sharedPreferences: SharedPreferences
	): Storable<String, String, String> = stringStorable("PORTFOLIO_MAIN_CURRENCY", sharedPreferences)

	companion object {

		// Lives in the companion so PrepopulateTask can call it with the module passed in
		// explicitly. It reads the wallets and currencies assets and writes them with INSERT OR
		// REPLACE, so rerunning it leaves one row per key.
		fun insertDefaultWalletsAndCurrencies(module: DatabaseModule, database: SupportSQLiteDatabase) {

			val walletList = LoganSquare.parseList(module.application.assets.open("db/wallets.json"), LocalWallet::class.java)
			for (wallet in walletList) {
				// The values are positional, so they follow the column order of the wallet table.
				// The last column is 1 for WalletType.CRYPTO and 0 for every other type.
				database.execSQL(
					"""INSERT OR REPLACE INTO `wallet`
                                    VALUES(?, ?, ?,
                                    ?)""",
					arrayOf(
						"${wallet.alias}",
						"${wallet.name}",
						"${wallet.ticker}",
						"${if (wallet.type != WalletType.CRYPTO) 0 else 1}"
					)
				)
			}

			val currencyList = LoganSquare.parseList(module.application.assets.open("db/currencies.json"), Currency::class.java)
			currencyList.forEachIndexed { index, currency ->
				database.execSQL(
					"""INSERT OR REPLACE INTO `currency`('code', 'name')
                                    VALUES(?, ?)""",
					arrayOf("${currency.code}", "${currency.name}")
				)
				// Priority is the current time plus the list index, so the asset's order is kept
				// in ascending priority. For example, at time 1000 the third currency gets 1002.
				database.execSQL(
					"""INSERT OR REPLACE INTO `currency_priority`('code', 'priority')
                                    VALUES(?, ?)""",
					arrayOf("${currency.code}", "${System.currentTimeMillis() + index}")
				)
			}
		}
	}
}
