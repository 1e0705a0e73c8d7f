package com.dalrovel.android.logic.viewmodels

import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
import app.api.ApiClient
import app.api.interceptor.ApiKeyInterceptor
import app.api.interceptor.NonceInterceptor
import app.data.Resource
import app.database.entity.CurrencyEntity
import app.di.providers.SignUpFunction
import app.widget.LoginManager
import app.widget.WidgetInfoRepository
import com.bluelinelabs.logansquare.LoganSquare
import com.dalrovel.android.api.EnumTypeConverters
import com.dalrovel.android.logic.db.DalrovelDatabase
import java.math.BigDecimal
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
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

/** Jobs E1 (exchange preview) and E2 (converter, add to portfolio) through their view models and the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConverterExchangeViewModelTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val server = ExchangeServer(0).start()
    private val db = Room.inMemoryDatabaseBuilder(context, DalrovelDatabase::class.java).allowMainThreadQueries().build()
    private lateinit var api: ApiClient

    @Before
    fun setUp() {
        System.setProperty("dalrovel.api.url", server.url())
        LoganSquare.registerTypeConverter(DateTime::class.java, LoganSquareJodaTimeConverter())
        LoganSquare.registerTypeConverter(BigDecimal::class.java, LoganSquareBigDecimalConverter())
        EnumTypeConverters.register()
        api = ApiClient(context, NonceInterceptor(stringStorable("NONCE", prefs)), ApiKeyInterceptor(context, db.rateDao()))
    }

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    private fun <T : Any> await(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun converterQuotesThePairAndAddsTheAmountToThePortfolio() {
        val vm = ConverterViewModel(api.converterApi, db.portfolioDao(), db.currencyDao())
        vm.targetCurrency.value = CurrencyEntity(null, "USD", "Dollar")
        vm.updateRate()
        val result = await { (vm.conversionResult.value as? Resource.ResourceSuccess)?.data }
        assertEquals(0, BigDecimal(30000).compareTo(result.rate))

        vm.addToPortfolio(CurrencyEntity(null, "BTC", "Bitcoin"), BigDecimal("1.5"))
        val item = await { db.portfolioDao().getAll().blockingGet().singleOrNull() }
        assertEquals("BTC" to "1.5", item.code to item.amount)
    }

    @Test
    fun exchangePreviewsTheDefaultWalletsAndChecksTheAmountAgainstTheBalance() {
        val loginManager = LoginManager(context, api.loginApi, stringStorable("NONCE", prefs),
                WidgetInfoRepository(context, db.rateDao(), longStorable("NEWS_TIMESTAMP", prefs, 0L)))
        SignUpFunction(loginManager)("eve@mail.example", "secret5", null).blockingGet()
        SignUpFunction(loginManager)("eve@mail.example", "secret5", server.lastCode("eve@mail.example")).blockingGet()

        val vm = ExchangeViewModel(context, db.walletDao(), api.walletsApi)
        vm.loadWallets()
        val preview = await { (vm.previewResult.value as? Resource.ResourceSuccess)?.data }
        assertEquals("bitcoin" to "ethereum", vm.baseWallet.value!!.alias to vm.targetWallet.value!!.alias)
        assertEquals(0, BigDecimal(15).compareTo(preview.rate))
        assertTrue(vm.validateAmount("0.5"))
        assertFalse(vm.validateAmount("0.50001"))
        assertEquals("Not enough funds: 0.50 BTC available", await { vm.validationErrors.value }.message)
    }
}
