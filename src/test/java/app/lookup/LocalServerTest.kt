/*
 * Shared base for view-model tests, with a local ExchangeServer on a free port, an in-memory Room
 * database and an ApiClient wired with the app's interceptors. Before each test, startApi
 * publishes the server URL, registers the JSON converters and builds the client. After each test,
 * stop shuts the server down and closes the database. Subclasses create view models directly and
 * wait for results with await.
 */
package app.lookup

import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
import app.api.ApiClient
import app.api.interceptor.ApiKeyInterceptor
import app.api.interceptor.NonceInterceptor
import app.di.providers.SignUpFunction
import app.widget.LoginManager
import app.widget.WidgetInfoRepository
import com.bluelinelabs.logansquare.LoganSquare
import com.dalrovel.android.api.EnumTypeConverters
import com.dalrovel.android.logic.db.DalrovelDatabase
import java.math.BigDecimal
import org.joda.time.DateTime
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.touchin.roboswag.components.utils.storable.longStorable
import ru.touchin.roboswag.components.utils.storable.stringStorable
import ru.touchin.templates.logansquare.LoganSquareBigDecimalConverter
import ru.touchin.templates.logansquare.LoganSquareJodaTimeConverter
import server.ExchangeServer

/** View-model tests' ground: the local exchange server, an in-memory database and the app's API client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class LocalServerTest {
    protected val context: Application = RuntimeEnvironment.getApplication()
    protected val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    protected val server = ExchangeServer(0).start()
    /**
     * In memory, so each test starts with empty tables; main-thread queries are allowed so tests
     * can call DAOs directly.
     */
    protected val db = Room.inMemoryDatabaseBuilder(context, DalrovelDatabase::class.java).allowMainThreadQueries().build()
    protected lateinit var api: ApiClient

    @Before
    fun startApi() {
        // Set before the ApiClient is built so that the client targets this test's server.
        System.setProperty("dalrovel.api.url", server.url())
        LoganSquare.registerTypeConverter(DateTime::class.java, LoganSquareJodaTimeConverter())
        LoganSquare.registerTypeConverter(BigDecimal::class.java, LoganSquareBigDecimalConverter())
        EnumTypeConverters.register()
        // The API key interceptor reads the key from the rate DAO, so calls that need it only work
        // after signUp has stored it.
        api = ApiClient(context, NonceInterceptor(stringStorable("NONCE", prefs)), ApiKeyInterceptor(context, db.rateDao()))
    }

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    protected fun signUp(email: String) {
        val signUp = SignUpFunction(LoginManager(context, api.loginApi, stringStorable("NONCE", prefs),
                WidgetInfoRepository(context, db.rateDao(), longStorable("NEWS_TIMESTAMP", prefs, 0L))))
        // The first call without a code makes the server issue one; the second submits the code
        // the server recorded and stores the account's key.
        signUp(email, "secret", null).blockingGet()
        signUp(email, "secret", server.lastCode(email)).blockingGet()
    }

    protected fun <T : Any> await(value: () -> T?): T = awaitOnMainLooper(value)
}
