package app.di.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.data.Resource
import app.di.config.SendPaymentViewModel
import app.di.providers.HistoryViewModel
import app.di.providers.RegistrationViewModel
import app.di.repository.TransactionDataSource.HistoryFilter
import app.di.repository.TransactionDataSource.LoadState
import app.model.SendPaymentModel
import app.payment.Currency2
import app.payment.PaymentConfiguration
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.api.DirectionType
import com.dalrovel.android.api.Transaction
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ExchangeServer
import app.lookup.awaitOnMainLooper

/** The history list's rules: marker paging, the empty state of a filter that matches nothing, a filter set and cleared after the first load, refresh. */
@RunWith(RobolectricTestRunner::class)
class HistoryRulesTest {
    private val server = ExchangeServer(0).start().also { System.setProperty("dalrovel.api.url", it.url()) }
    private val app = RuntimeEnvironment.getApplication() as DalrovelApp

    @After
    fun tearDown() = server.stop()

    private fun <T : Any> await(liveData: LiveData<T>, done: (T) -> Boolean): T =
            awaitOnMainLooper { liveData.value?.takeIf(done) }

    private fun <T : Any> success(liveData: LiveData<Resource<T>>) =
            (await(liveData) { it !is Resource.ResourceLoading<*> } as Resource.ResourceSuccess<T>).data

    @Test
    fun pagesFollowTheMarkerAndAFilterOfNothingShowsTheEmptyState() {
        val registration = app.factory.create(RegistrationViewModel::class.java)
        registration.register(true, "hal@mail.example", "secret1")
        registration.confirmCode(true, success(registration.registrationResult).second, server.lastCode("hal@mail.example"))
        success(registration.codeConfirmResult)

        val history = app.factory.create(HistoryViewModel::class.java)
        history.pagedTransactions.observeForever { }
        history.operationLiveData.observeForever { }
        // the five opening deposits, all incoming
        assertEquals(5, await(history.pagedTransactions) { it.size == 5 }.size)
        assertEquals(LoadState.Finished, history.operationLiveData.value)

        // a filter set after the first load reloads the list; nothing goes out yet: the empty state
        history.setFilter(HistoryFilter(direction = DirectionType.OUTPUT))
        await(history.operationLiveData) { it == LoadState.Idle }
        assertEquals(0, history.pagedTransactions.value!!.size)

        val send = app.factory.create(SendPaymentViewModel::class.java)
        val payment = SendPaymentModel(PaymentConfiguration.CRYPTO, "bitcoin", Currency2.BTC, BigDecimal("0.01"), "btc-elsewhere", null, null, false, null)
        repeat(6) {
            send.sendResult.value = null
            send.sendPayment(if (it % 2 == 0) payment else payment.copy(code = "000000"), false, null)
            success(send.sendResult)
        }
        // refresh: the published source is invalidated; three sends with their fees go out
        assertNotNull(history.invalidateDataSource())
        assertEquals(6, await(history.pagedTransactions) { it.size == 6 }.count { it.direction == DirectionType.OUTPUT })

        // reset: 11 rows come in two pages of the server (10, then the marker's rest)
        history.resetFilter()
        val all: PagedList<Transaction> = await(history.pagedTransactions) { it.size >= 10 }
        assertEquals(10, all.loadedCount)
        all.loadAround(all.size - 1)
        await(history.pagedTransactions) { it.loadedCount == 11 }
        assertEquals(11, all.loadedCount)
    }
}
