/*
 * This test builds the app's component by hand against a local exchange server and inserts one
 * portfolio entry of 2 BTC. It then runs the widget update the way the provider does with the
 * widget set to portfolio, and checks the valued total, the rate list and the stored timestamp.
 * The server URL, the LoganSquare converters and the USD main currency are all set before the
 * component is built and used. Rx errors are collected instead of dropped, and the list must stay
 * empty.
 */
package app.widget

import android.app.Application
import android.preference.PreferenceManager
import app.data.AppComponent
import app.data.DatabaseModule
import app.database.entity.PortfolioEntity
import com.bluelinelabs.logansquare.LoganSquare
import com.dalrovel.android.api.EnumTypeConverters
import com.dalrovel.android.api.WidgetInfo
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.touchin.roboswag.components.utils.storable.stringStorable
import ru.touchin.templates.logansquare.LoganSquareBigDecimalConverter
import ru.touchin.templates.logansquare.LoganSquareJodaTimeConverter
import server.ExchangeServer

/** The widget's portfolio value and rates, through the component's WidgetRepository and the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetUpdateTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Each test object starts its own server on a free port; tearDown stops it.
     */
    private val server = ExchangeServer(0).start()

    private val errors = mutableListOf<Throwable>()

    @After
    fun tearDown() {
        // Resetting the Rx plugins removes the collecting error handler, so it does not carry over
        // into later tests in the same JVM.
        RxJavaPlugins.reset()
        server.stop()
    }

    @Test
    fun portfolioWidgetShowsTheValuedPortfolioAndTheEnabledRates() {
        System.setProperty("dalrovel.api.url", server.url())
        RxJavaPlugins.setErrorHandler { errors += it }
        // The test runs with a plain Application, so the app's own start-up never registers these
        // converters, and the test registers them itself.
        LoganSquare.registerTypeConverter(DateTime::class.java, LoganSquareJodaTimeConverter())
        LoganSquare.registerTypeConverter(BigDecimal::class.java, LoganSquareBigDecimalConverter())
        EnumTypeConverters.register()
        stringStorable("PORTFOLIO_MAIN_CURRENCY", PreferenceManager.getDefaultSharedPreferences(context)).setSync("USD")
        val component = AppComponent.builder().setAppModule(DatabaseModule(context)).build()
        val portfolioDao = component.database.get().portfolioDao()
        // The insert runs on the io scheduler and is awaited, which keeps database work off the
        // main thread and finishes before the repository reads.
        Completable.fromAction { portfolioDao.insert(PortfolioEntity("BTC", "Bitcoin", "2")) }.subscribeOn(Schedulers.io()).blockingAwait()
        val repository = component.converterUseCase.get()

        // as DalrovelWidgetProvider.onUpdate, with the widget set to show the portfolio
        val model = repository.loadPreferences().map { it.apply { widgetInfo = WidgetInfo.PORTFOLIO } }
                .flatMap(WidgetUpdateSource(repository, context)).subscribeOn(Schedulers.io()).blockingGet()

        assertFalse(model.updateErrorOccurred)
        assertEquals("USD", model.amountCurrency!!.currency)
        // 2 BTC valued at 60000 USD in total means 30000 per bitcoin at the server's rate.
        // compareTo ignores the scale of the result.
        assertEquals(0, BigDecimal(60000).compareTo(model.amountCurrency!!.amount))
        // The rates are expected as BTC then ETH, in that order.
        assertEquals(listOf("BTC", "ETH"), model.rates.map { it.base })
        // The update also writes the model's timestamp into the repository's widget timestamp
        // storable.
        assertEquals(model.timestamp!!.millis, repository.widgetTimestampStorable.getSync().value)
        // the portfolio view model's own start (main currency and wallets) must not fail off the main thread
        assertEquals(emptyList<Throwable>(), errors)
    }
}
