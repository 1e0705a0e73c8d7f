/*
 * Runs app jobs end to end through view models made by the running DalrovelApp's factory, against
 * a local ExchangeServer. The server's URL is published as a system property when the test
 * instance is built. await idles the main looper until a LiveData holds a settled value, and
 * success unwraps that value as ResourceSuccess, so an error resource fails the test with a
 * ClassCastException. signUp registers, reads the e-mail code the server recorded and confirms it,
 * which stores the account's API key for later calls. The tests cover balances, portfolio
 * holdings, payments with templates and filtered history, and the fingerprint scan.
 */
package app.di.providers

import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import androidx.lifecycle.LiveData
import app.data.PinEvent
import app.data.Resource
import app.database.entity.WalletEntity
import app.di.config.SendPaymentViewModel
import app.di.repository.TransactionDataSource.HistoryFilter
import app.model.SendPaymentModel
import app.payment.Currency2
import app.payment.PaymentConfiguration
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.Currency
import com.dalrovel.android.api.DirectionType
import com.dalrovel.android.api.TwoFactorType
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import server.ExchangeServer
import app.lookup.awaitOnMainLooper
import java.math.BigDecimal

/** Jobs whose screens are not built yet, through the view models the running application's factory creates. */
@RunWith(RobolectricTestRunner::class)
class ViewModelJobsTest {
    /**
     * Port 0 lets the server choose a free port; the URL property is set before any test body
     * makes an API call.
     */
    private val server = ExchangeServer(0).start().also { System.setProperty("dalrovel.api.url", it.url()) }
    private val app = RuntimeEnvironment.getApplication() as DalrovelApp

    @After
    fun tearDown() = server.stop()

    /**
     * By default, loading resources and PinEvent.Loading keep the wait going, as does a null
     * value, so the first settled value is returned.
     */
    private fun <T : Any> await(liveData: LiveData<T>, done: (T) -> Boolean = { it !is Resource.ResourceLoading<*> && it != PinEvent.Loading }): T =
            awaitOnMainLooper { liveData.value?.takeIf(done) }

    private fun <T : Any> success(liveData: LiveData<Resource<T>>) = (await(liveData) as Resource.ResourceSuccess<T>).data

    /** Sign up with the e-mail code; the account's API key is stored. */
    private fun signUp(email: String) {
        val registration = app.factory.create(RegistrationViewModel::class.java)
        registration.register(true, email, "secret1")
        // register yields the two-factor type and the auth data; EMAIL means a code must be
        // confirmed before the account is usable.
        val (twoFactor, authData) = success(registration.registrationResult)
        assertEquals(TwoFactorType.EMAIL, twoFactor)
        registration.confirmCode(true, authData, server.lastCode(email))
        // Once the code is confirmed, no further factor is required, so the type is NONE.
        assertEquals(TwoFactorType.NONE, success(registration.codeConfirmResult).first)
    }

    @Test
    fun balancesAreLoadedIntoTheWalletTable() {
        signUp("eve@mail.example")
        val balances = app.factory.create(BalancesViewModel::class.java)
        balances.loadBalances()
        // compareTo ignores scale, so 20600 and 20600.00 count as equal, where equals would not.
        assertEquals(0, BigDecimal(20600).compareTo(success(balances.balances).baseCurrency.amount))
        // Loading balances also writes the wallets into Room; the query runs on the io scheduler
        // because Room refuses queries on the main thread.
        assertEquals("XRP", app.database.walletDao().findByAlias("ripple").subscribeOn(Schedulers.io()).blockingGet().ticker)
    }

    @Test
    fun aPortfolioItemIsAddedValuedAndDeleted() {
        val holding = app.factory.create(WalletCurrencyViewModel::class.java)
        val portfolio = app.factory.create(PortfolioViewModel::class.java)
        // The wallets must load before a currency is chosen and its amount is saved.
        await(holding.wallets)
        holding.selectedCurrency.value = Currency("BTC", "Bitcoin")
        holding.saveAmount(BigDecimal(2))
        assertEquals(PinEvent.Success, await(holding.saveResult))
        portfolio.loadTotal("USD")
        val item = success(portfolio.portfolioResult).single()
        assertEquals(0, BigDecimal(2).compareTo(item.amount))
        // totalAmount can first hold a zero total, so the wait goes on until the amount is
        // positive.
        val total = await(portfolio.totalAmount) { it.amount.signum() > 0 }.amount
        // With a single holding, the total must equal its rate times its amount, for example rate
        // × 2.
        assertEquals(0, item.rate!!.multiply(item.amount).compareTo(total))

        // Clearing the old Success makes the next await wait for the new save rather than return
        // the stale result at once.
        holding.saveResult.value = null
        holding.saveCurrency()
        assertEquals(PinEvent.Success, await(holding.saveResult))
        portfolio.portfolioResult.value = null
        portfolio.loadTotal("USD")
        assertTrue(success(portfolio.portfolioResult).isEmpty())
    }

    @Test
    fun aPaymentIsSentWithItsTemplateAndTheHistoryIsFilteredByWalletAndDirection() {
        signUp("fay@mail.example")
        val send = app.factory.create(SendPaymentViewModel::class.java)
        val payment = SendPaymentModel(PaymentConfiguration.CRYPTO, "bitcoin", Currency2.BTC, BigDecimal("0.1"), "btc-elsewhere", null, "rent", false, null)
        send.sendPayment(payment, false, null)
        // The first send reports no further factor required; the second send, with a code and the
        // flag set, stores a template named "rent".
        assertEquals(TwoFactorType.NONE, success(send.sendResult).twoFactor)
        // Cleared so the second send's result is awaited and not the first one's.
        send.sendResult.value = null
        send.sendPayment(payment.copy(code = "000000"), true, "rent")
        success(send.sendResult)
        val templates = app.applicationComponent.settingsRepository.get().getTemplates(ConfigurationType.CRYPTO).blockingGet().templates
        assertEquals(listOf("rent"), templates.map { it.name })

        val history = app.factory.create(HistoryViewModel::class.java)
        history.setFilter(HistoryFilter(WalletEntity("bitcoin", "Bitcoin", "BTC", true), DirectionType.OUTPUT))
        // A paged LiveData only loads while it has an observer; this empty observer keeps it
        // active.
        history.pagedTransactions.observeForever { }
        val page = await(history.pagedTransactions) { it.isNotEmpty() }
        // Every row on the page must match both the BTC wallet and OUTPUT direction given in the
        // filter.
        assertTrue(page.all { it.direction == DirectionType.OUTPUT && it.wallet == "BTC" })
        assertTrue(page.any { it.amount.compareTo(BigDecimal("0.1")) == 0 })
    }

    /** A recognised finger ends the scan as the fingerprint dialog's success state, a wrong one as cancelled. */
    @Test
    fun theFingerprintScanReportsItsOutcome() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val sensor = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        sensor.setIsHardwareDetected(true)
        // Fingerprint support needs the system feature, detected hardware and at least one
        // enrolled print; together these make isFingerprintAvailable true.
        sensor.setDefaultFingerprints(1)
        val fingerprint = app.factory.create(FingerprintViewModel::class.java)
        assertTrue(fingerprint.isFingerprintAvailable())
        fingerprint.startAuthentication()
        sensor.authenticationFails()
        assertEquals(FingerprintState.FingerprintCancelled, await(fingerprint.fingerprintState))
        sensor.authenticationSucceeds()
        // The wait skips the Cancelled state left by the failed attempt, so the state that follows
        // the successful scan is the one compared.
        assertEquals(FingerprintState.FingerprintIdle, await(fingerprint.fingerprintState) { it != FingerprintState.FingerprintCancelled })
    }
}
