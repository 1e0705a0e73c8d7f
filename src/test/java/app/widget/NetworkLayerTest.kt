/*
 * These tests run sign-up, login, wallet and balance fetching, and error handling through the
 * app's LoginManager and WalletRepository. They run against the local exchange server, api, db,
 * prefs and context that LocalServerTest provides. Each test first signs up a fresh email through
 * signUp, which answers the email code the server recorded, so later requests carry a stored api
 * key. The nonce storable is kept as a field so a test can plant a stale value and see it
 * replaced.
 */
package app.widget

import app.di.providers.LoginFunction
import app.di.providers.SignUpFunction
import app.lookup.LocalServerTest
import com.dalrovel.android.api.GetBalancesResponse
import com.dalrovel.android.api.TwoFactorType
import com.dalrovel.android.logic.api.exceptions.OutdatedVersionException
import com.dalrovel.android.logic.api.exceptions.ServerException
import io.reactivex.Single
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ru.touchin.roboswag.components.utils.storable.longStorable
import ru.touchin.roboswag.components.utils.storable.stringStorable
import ru.touchin.roboswag.core.utils.Optional

/** The app's network layer and repositories against the local exchange server. */
class NetworkLayerTest : LocalServerTest() {
    private val nonce = stringStorable("NONCE", prefs)
    private lateinit var loginManager: LoginManager
    private lateinit var wallets: WalletRepository

    @Before
    fun setUp() {
        // Both repositories get a longStorable on the same NEWS_TIMESTAMP key over the same prefs,
        // so they read and write one shared value.
        val userInfo = WidgetInfoRepository(context, db.rateDao(), longStorable("NEWS_TIMESTAMP", prefs, 0L))
        loginManager = LoginManager(context, api.loginApi, nonce, userInfo)
        wallets = WalletRepository(api.walletsApi, api.tickerApi, db.walletDao(), db.currencyDao(),
                longStorable("NEWS_TIMESTAMP", prefs, 0L), longStorable("CURRENCIES", prefs, 0L))
    }

    private fun apiKey() = db.rateDao().getUserInfo()?.apiKey

    /**
     * Waits up to 30 seconds and returns the only error. single() throws if the Single succeeded
     * or produced no error in time, which fails the test.
     */
    private fun failure(single: Single<*>) = single.test().awaitDone(30, TimeUnit.SECONDS).errors().single()

    private fun signUp(email: String, password: String) {
        val signUp = SignUpFunction(loginManager)
        // The first call, without a code, starts the email second factor. The second call, with
        // the code the server last sent to that address, completes it and reports NONE.
        assertEquals(TwoFactorType.EMAIL, signUp(email, password, null).blockingGet().value)
        assertEquals(TwoFactorType.NONE, signUp(email, password, server.lastCode(email)).blockingGet().value)
    }

    @Test
    fun signUpAndLogInWithTheEmailCodeStoreAndRotateKeyAndNonce() {
        signUp("ann@mail.example", "secret1")
        val signUpKey = apiKey()
        assertNotNull(signUpKey)
        val login = LoginFunction(loginManager)
        // A nonce the server never issued gets 104: the login drops it and retries once with a new one.
        nonce.setSync("stale")
        assertEquals(TwoFactorType.EMAIL, (login("ann@mail.example", "secret1", null).blockingGet() as Optional<*>).value)
        assertNotEquals("stale", nonce.getSync().value)
        login("ann@mail.example", "secret1", server.lastCode("ann@mail.example")).blockingGet()
        // Completing the login stores a new api key that differs from the one sign-up stored.
        assertNotEquals(signUpKey, apiKey())
        // A wrong password fails on the server's hash check.
        assertEquals(108, (failure(login("ann@mail.example", "wrong", null)) as ServerException).code)
    }

    @Test
    fun walletsAndBalancesAreFetchedAndSaved() {
        signUp("bob@mail.example", "secret2")
        // The result is read as a Pair: the balances response and a flag, which is set on this
        // first fetch. The wallet table then holds six rows.
        val (balances, newsUpdated) = api.walletsApi.getBalances().flatMap(BalancesSaver(wallets)).blockingGet() as Pair<*, *>
        assertTrue(newsUpdated as Boolean)
        // compareTo is used because BigDecimal.equals also compares scale, so 20600 and 20600.00
        // would not be equal.
        assertEquals(0, BigDecimal(20600).compareTo((balances as GetBalancesResponse).baseCurrency.amount))
        assertEquals(6, db.walletDao().getAll().blockingGet().size)
        api.walletsApi.getWallets().map(SaveWalletsResponseMapper(wallets)).blockingGet()
        wallets.fetchAddresses("").blockingGet()
        val bitcoin = wallets.observeWallets().blockingFirst().first { it.alias == "bitcoin" }
        assertEquals(BigDecimal("0.5"), bitcoin.confirmed)
        assertEquals(1, bitcoin.addresses.size)
    }

    @Test
    fun businessAndOutdatedVersionErrorsReachTheCaller() {
        signUp("cid@mail.example", "secret3")
        // The server's 404 for this request reaches the caller as a ServerException with that
        // code.
        assertEquals(404, (failure(wallets.setAutoexchange("bitcoin", "usd", false)) as ServerException).code)
        // A minimum of 730 makes the server reject this app's version as outdated. The stored user
        // survives this error, unlike the code-100 case below.
        server.minVersion = 730
        assertTrue(failure(wallets.fetchAddresses("")) is OutdatedVersionException)
        assertNotNull(apiKey())
    }

    @Test
    fun aRetryableErrorClearsTheStoredUser() {
        signUp("dan@mail.example", "secret4")
        // After the user info is synced, the next wallet call fails with code 100, and the test
        // expects that error to delete the stored user.
        SyncUserInfoMapper(loginManager).apply(db.rateDao().getUserInfo()!!).blockingAwait()
        assertEquals(100, (failure(wallets.fetchAddresses("")) as ServerException).code)
        assertNull(db.rateDao().getUserInfo())
    }
}
