package app.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.Migrations
import app.database.dao.CurrencyDao
import app.database.dao.EntityMarker
import app.database.dao.SyncMarker
import app.database.dao.UserInfoDao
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
import f.y.w
import p.a.e.a.b.b.c_2
import p.a.e.b.b.c.h_2
import p.a.e.b.b.c.i_2
import p.a.e.b.b.c.j_2
import p.a.e.b.b.c.k_2
import p.a.f.b.d
import java.util.concurrent.Executors

class DatabaseModule(val application: Application) {

	fun provideDatabase(context: Context): DalrovelDatabase {
		return Room.databaseBuilder(context, DalrovelDatabase::class.java, "dalrovel_db")
			.addMigrations(Migrations.MIGRATION_2_3)
			.addCallback(object : RoomDatabase.Callback() {
				override fun onOpen(db: SupportSQLiteDatabase) {
					super.onOpen(db)
					// Prepopulate on a separate thread unless it was already done
					val provideDefaultPreferences = provideDefaultPreferences(this@DatabaseModule.application)
					// This check runs on every open. The inserts run on a new thread, so onOpen
					// returns before the default rows exist.
					if (!provideDefaultPreferences.getBoolean("database_is_prepopulated", false)) {
						Executors.newSingleThreadScheduledExecutor()
							.execute(PrepopulateTask(this@DatabaseModule, db, provideDefaultPreferences))
					}
				}
			})
			.fallbackToDestructiveMigration()
			.build()
	}

	fun insertDefaultFavoriteRates(database: SupportSQLiteDatabase) {
		val count = database.query("SELECT count(*) FROM favorite_rates").use { cursor ->
			cursor.moveToFirst()
			cursor.getInt(0)
		}
		// If any favourite row already exists, no defaults are added. A retry therefore never
		// overwrites rows that are already there.
		if (count != 0) return
		// Only RU selects the Russian asset. Every other language uses the default file.
		val assetDefaultRatesFile = when (w.a(application)) {
			Language.RU -> "db/default_favorite_rates_ru.json"
			else -> "db/default_favorite_rates.json"
		}
		val inputStream = application.assets.open(assetDefaultRatesFile)
		val favoriteRates = LoganSquare.parseList(inputStream, FavoriteRate::class.java)
		// INSERT OR REPLACE lets a rerun overwrite duplicate keys instead of failing.
		favoriteRates.forEach { rate ->
			database.execSQL(
				"""INSERT OR REPLACE INTO `favorite_rates`
                    (`currency_primary`, `currency_secondary`)
                    VALUES(?, ?)""",
				arrayOf("${rate.currencyPrimary}", "${rate.currencySecondary}")
			)
		}
	}

	/**
	 * The prepopulated flag is stored in this same default preferences file.
	 */
	fun provideDefaultPreferences(context: Context): SharedPreferences {
		return PreferenceManager.getDefaultSharedPreferences(context)
	}

	fun provideWalletDao(db: DalrovelDatabase): SyncMarker = db.portfolioDao()

	fun provideEntityDao(db: DalrovelDatabase): EntityMarker = db.walletDao()

	fun provideCurrencyDao(db: DalrovelDatabase): CurrencyDao = db.currencyDao()

	fun provideRateDao(db: DalrovelDatabase): UserInfoDao = db.rateDao()

	fun provideWidgetPreferencesPreference(
		sharedPreferences: SharedPreferences
	): i_2<String, WidgetPreferences, String> {
		// This default is built on every call, which reads and parses the asset file each time.
		val defaultValue = WidgetPreferences(
			widgetInfo = WidgetInfo.BALANCE,
			rates = LoganSquare.parseList(
				application.assets.open("db/default_widget_rates.json"),
				Rate::class.java
			),
			widgetTheme = WidgetTheme.DARK,
			widgetTransparency = 100
		)
		val builder = k_2.a<String, WidgetPreferences, String>(
			"WIDGET_PREFERENCES",
			WidgetPreferences::class.java,
			String::class.java,
			c_2(sharedPreferences),
			d()
		)
		builder.f = h_2.b_2.CACHE_ACTUAL_VALUE
		return i_2.a(builder, defaultValue).a()
	}

	fun provideWidgetTimestampPreference(
		sharedPreferences: SharedPreferences
	): k_2<String, Long, Long> {
		return k_2(
			k_2.a<String, Long, Long>(
				"WIDGET_TIMESTAMP",
				Long::class.javaObjectType,
				Long::class.javaObjectType,
				c_2(sharedPreferences),
				j_2()
			)
		)
	}

	fun provideAppRateShownPreference(
		sharedPreferences: SharedPreferences
	): i_2<String, Boolean, Boolean> {
		return i_2.a(
			k_2.a<String, Boolean, Boolean>(
				"APP_RATE_IS_SHOWN_KEY",
				Boolean::class.javaObjectType,
				Boolean::class.javaObjectType,
				c_2(sharedPreferences),
				j_2()
			),
			false
		).a()
	}

	fun provideMainButtonHintPreference(
		sharedPreferences: SharedPreferences
	): k_2<String, Boolean, Boolean> = w.a("MAIN_BUTTON_HINT", sharedPreferences)

	fun provideHideWalletsHintPreference(
		sharedPreferences: SharedPreferences
	): k_2<String, Boolean, Boolean> = w.a("HIDE_WALLETS_HINT", sharedPreferences)

	fun provideExchangeCountPreference(
		sharedPreferences: SharedPreferences
	): i_2<String, Int, Int> = w.a("EXCHANGE_COUNT_KEY", sharedPreferences, 0)

	fun provideSendCountPreference(
		sharedPreferences: SharedPreferences
	): i_2<String, Int, Int> = w.a("SEND_COUNT_KEY", sharedPreferences, 0)

	fun provideRateDynamicsWalletPreference(
		sharedPreferences: SharedPreferences
	): k_2<String, String, String> = w.b("RATE_DYNAMICS_WALLET", sharedPreferences)

	fun providePortfolioCurrencyPreference(
		sharedPreferences: SharedPreferences
	): k_2<String, String, String> = w.b("PORTFOLIO_MAIN_CURRENCY", sharedPreferences)

	companion object {

		fun insertDefaultWalletsAndCurrencies(module: DatabaseModule, database: SupportSQLiteDatabase) {

			val walletList = LoganSquare.parseList(module.application.assets.open("db/wallets.json"), LocalWallet::class.java)
			for (wallet in walletList) {
				// This insert names no columns, so the values must follow the table's column
				// order. The last value is 1 for CRYPTO wallets and 0 for every other type.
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
			// The currency row and its priority row are written in the same pass, so each code
			// gets both rows.
			currencyList.forEachIndexed { index, currency ->
				database.execSQL(
					"""INSERT OR REPLACE INTO `currency`('code', 'name')
                                    VALUES(?, ?)""",
					arrayOf("${currency.code}", "${currency.name}")
				)
				// Priority is the current time in milliseconds plus the file index, which keeps
				// file order. For example, at time 5000 the first three currencies get 5000, 5001
				// and 5002.
				database.execSQL(
					"""INSERT OR REPLACE INTO `currency_priority`('code', 'priority')
                                    VALUES(?, ?)""",
					arrayOf("${currency.code}", "${System.currentTimeMillis() + index}")
				)
			}
		}
	}
}
