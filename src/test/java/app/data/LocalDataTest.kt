/*
 * Checks the app's Room database and preference providers, all built through DatabaseModule under
 * Robolectric. It covers first-open prepopulation from assets, favourite rates that depend on the
 * locale, inserts and deletes, the PIN attempt counter, migration of a version-2 file, and
 * storable preferences. Each database test first calls open(), which builds the database, forces
 * it open on the worker thread and polls the prepopulation flag. After that, every DAO call goes
 * through onDb on that same single-thread executor, so all database work is serialised. tearDown
 * closes whatever was opened and stops the worker.
 */
package app.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.EmptyResultSetException
import app.database.dao.UserInfoDao
import app.database.entity.FavoriteRateEntity
import app.database.entity.PortfolioEntity
import app.database.entity.UserInfoEntity
import com.dalrovel.android.api.EnumTypeConverters
import com.dalrovel.android.api.WidgetInfo
import com.dalrovel.android.api.WidgetPreferences
import com.dalrovel.android.api.WidgetTheme
import com.dalrovel.android.logic.db.DalrovelDatabase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDataTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val module = DatabaseModule(app)
    private val prefs = module.provideDefaultPreferences(app)
    /**
     * One thread only, so the open in open() and every later onDb block run one after another and
     * never overlap.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * Stays null in tests that never call open(), such as the storable test.
     */
    private var db: DalrovelDatabase? = null

    /** As DalrovelApp does on start: the assets and the widget preferences hold enums. */
    @Before
    fun registerEnumConverters() = EnumTypeConverters.register()

    @After
    fun tearDown() {
        // The safe call lets tests that never opened the database tear down without a
        // NullPointerException.
        db?.close()
        worker.shutdown()
    }

    /** Room refuses the main thread, so DAO work runs on a worker, inside a transaction so it waits for prepopulation. */
    private fun <T> onDb(block: (DalrovelDatabase) -> T): T = worker.submit(Callable {
        // Future.get blocks the test thread until the block finishes and rethrows a failure
        // wrapped in ExecutionException, so a DAO error fails the test.
        db!!.runInTransaction(Callable { block(db!!) })
    }).get()

    /** Opens the database as the app does and waits for the prepopulation started by onOpen. */
    private fun open(): DalrovelDatabase {
        // Room builds the database lazily, so nothing is opened and no callback runs until the
        // next line touches the helper.
        db = module.provideDatabase(app)
        // Opening on the worker keeps Room off the main thread and triggers the open callback that
        // starts prepopulation.
        worker.submit { db!!.openHelper.writableDatabase }.get()
        // Polls every 20 ms for at most 10 000 ms; if the flag is still false after that, the
        // assertion inside the loop fails the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (!prefs.getBoolean("database_is_prepopulated", false)) {
            assertTrue("prepopulation did not finish", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
        return db!!
    }

    @Test
    fun firstOpenPrepopulatesFromAssets() {
        open()
        val wallets = onDb { it.walletDao().getAll().blockingGet() }
        // The aliases must come back in the order the assets insert them; two crypto wallets come
        // first, then two fiat ones.
        assertEquals(listOf("bitcoin", "ethereum", "usd", "eur"), wallets.map { it.alias })
        // findByCrypto(true) filters out the fiat wallets, so only the BTC and ETH tickers remain.
        assertEquals(listOf("BTC", "ETH"), onDb { it.walletDao().findByCrypto(true).blockingGet() }.map { it.ticker })
        assertEquals(setOf("USD", "EUR", "RUB", "BTC", "ETH"), onDb { it.currencyDao().getCurrencies().blockingGet() }.map { it.code }.toSet())
        assertEquals(FavoriteRateEntity("BTC", "USD"), onDb { it.currencyDao().getFavoriteRates().blockingGet() }.first())
        // materialize turns the Single's error into a value, so an unknown ticker is checked as an
        // EmptyResultSetException instead of being thrown by blockingGet.
        assertTrue(onDb { it.walletDao().findByTicker("XRP").materialize().blockingGet() }.error is EmptyResultSetException)
    }

    /**
     * With the "ru" qualifier, the first prepopulated favourite pair becomes BTC/RUB where the
     * default locale gives BTC/USD.
     */
    @Test
    @Config(qualifiers = "ru")
    fun russianLocaleGetsRussianFavoriteRates() {
        open()
        assertEquals(FavoriteRateEntity("BTC", "RUB"), onDb { it.currencyDao().getFavoriteRates().blockingGet() }.first())
    }

    @Test
    fun portfolioRowAndFavoritePairInsertedReadAndDeleted() {
        open()
        val holding = PortfolioEntity("BTC", "Bitcoin", "0.5")
        val pair = FavoriteRateEntity("ETH", "EUR")
        onDb { it.portfolioDao().insert(holding); it.currencyDao().insertFavoriteRate(pair) }
        assertEquals(listOf(holding), onDb { it.portfolioDao().getAll().blockingGet() })
        assertTrue(pair in onDb { it.currencyDao().getFavoriteRates().blockingGet() })

        onDb { it.portfolioDao().delete(holding); it.currencyDao().deleteFavoriteRate(pair) }
        assertEquals(emptyList<PortfolioEntity>(), onDb { it.portfolioDao().getAll().blockingGet() })
        // Deleting the added ETH/EUR pair leaves the prepopulated favourite pairs, three rows
        // here.
        assertEquals(3, onDb { it.currencyDao().getFavoriteRates().blockingGet() }.size)
    }

    @Test
    fun pinCheckCountsWrongAttemptsAndResetsOnSuccess() {
        open()
        val salt = UserInfoEntity.generateSalt()
        // The PIN is stored as a hash of "1234" with a fresh salt, so checkPin has to hash its
        // input with that same salt to match.
        val user = UserInfoDao.defaultUserInfo.copy(pin = UserInfoEntity.hashPin("1234", salt), pinSalt = salt)
        onDb { it.rateDao().saveUserInfo(user) }
        // checkPin returns a pair of the match result and the attempt count; one wrong PIN gives
        // false with 1.
        assertEquals(false to 1, onDb { it.rateDao().checkPin("0000") })
        // The correct PIN still reports 1 in the pair, while the stored counter, read on the next
        // line, is back to 0.
        assertEquals(true to 1, onDb { it.rateDao().checkPin("1234") })
        assertEquals(0, onDb { it.rateDao().getUserInfo() }!!.pinAttempts)
    }

    @Test
    fun versionTwoDatabaseMigratesKeepingItsRows() {
        // The file takes the name the module opens; mkdirs creates the databases directory, which
        // may not yet exist in a fresh Robolectric sandbox.
        val file = app.getDatabasePath("dalrovel_db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE secure (_id INTEGER PRIMARY KEY, column_email TEXT, column_api_key TEXT, column_pin TEXT)")
            it.execSQL("CREATE TABLE pinned_rates (currency_primary TEXT, currency_secondary TEXT)")
            it.execSQL("CREATE TABLE portfolio (code TEXT, name TEXT, amount TEXT)")
            it.execSQL("INSERT INTO secure VALUES (7, 'a@b.example', 'key', 'pin')")
            it.execSQL("INSERT INTO pinned_rates VALUES ('ETH', 'BTC')")
            it.execSQL("INSERT INTO portfolio VALUES ('USD', 'Dollar', '12.5')")
            // Setting the file's user version to 2 makes Room treat it as an old schema and run
            // its migrations on open.
            it.version = 2
        }
        open()
        assertEquals(listOf(PortfolioEntity("USD", "Dollar", "12.5")), onDb { it.portfolioDao().getAll().blockingGet() })
        assertEquals(listOf(FavoriteRateEntity("ETH", "BTC")), onDb { it.currencyDao().getFavoriteRates().blockingGet() })
        val user = onDb { it.rateDao().getUserInfo() }!!
        // The row keeps _id 7, e-mail and key from the old secure table, and pinAttempts starts at
        // 0 because the old schema had no such column.
        assertEquals(listOf(7, "a@b.example", "key", 0), listOf(user.id, user.email, user.apiKey, user.pinAttempts))
    }

    @Test
    fun storableWritesAndReadsBackThroughItsPreference() {
        // Each provider call builds a new preference object over the same SharedPreferences, so
        // values written through one are read back through another.
        val defaults = module.provideWidgetPreferencesPreference(prefs).get().blockingGet()
        assertEquals(WidgetInfo.BALANCE, defaults.widgetInfo)
        assertEquals(6, defaults.rates.size)

        val changed = WidgetPreferences(WidgetInfo.PORTFOLIO, defaults.rates.take(1), WidgetTheme.LIGHT, 40)
        module.provideWidgetPreferencesPreference(prefs).set(changed).blockingAwait()
        assertEquals(changed, module.provideWidgetPreferencesPreference(prefs).get().blockingGet())
        // settings without a rates list (as parsed from JSON that has none) are written and read back
        module.provideWidgetPreferencesPreference(prefs).set(WidgetPreferences()).blockingAwait()
        assertEquals(WidgetPreferences(), module.provideWidgetPreferencesPreference(prefs).get().blockingGet())

        val sendCount = module.provideSendCountPreference(prefs)
        // On fresh preferences the count starts at 0, so reading and then writing it plus one
        // stores 1.
        sendCount.get().flatMapCompletable { sendCount.set(it + 1) }.blockingAwait()
        assertEquals(1, module.provideSendCountPreference(prefs).get().blockingGet())
    }
}
