/*
 * Drives the wallet screens' view models, made by the application's factory, against a local
 * ExchangeServer. Before each test one user signs up through SignUpFunction in two calls: first
 * without a code, then with the code the server recorded. The success helper polls a lambda while
 * idling the main looper. It returns the first success whose data passes a check, rethrows the
 * error of a ResourceError, and otherwise keeps waiting. The tests cover hiding wallets,
 * auto-exchange, address management, and an invoice whose QR bitmap decode reads back with ZXing.
 */
package app.di.providers

import android.graphics.Bitmap
import android.os.Looper
import app.data.Resource
import com.dalrovel.android.DalrovelApp
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.math.BigDecimal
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
import server.ExchangeServer

/**
 * The wallet jobs through the view models the wallet screens use, made by the application's own factory,
 * for a user signed up on the local server the way the app signs up.
 */
@RunWith(RobolectricTestRunner::class)
class WalletViewModelsTest {
    private val server = ExchangeServer(0).start().also { System.setProperty("dalrovel.api.url", it.url()) }
    private val app = RuntimeEnvironment.getApplication() as DalrovelApp

    /**
     * The reified type argument lets vm<T>() pass T's class to the factory without a class
     * parameter at each call.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> vm(): T = app.factory.create(T::class.java)

    @Before
    fun signUp() {
        val signUp = SignUpFunction(vm<RegistrationViewModel>().loginInteractor)
        // Without a code, the call starts sign-up and makes the server send a code, which the next
        // call reads and submits.
        signUp("wes@mail.example", "secret7", null).blockingGet()
        signUp("wes@mail.example", "secret7", server.lastCode("wes@mail.example")).blockingGet()
    }

    @After
    fun tearDown() = server.stop()

    /** The first success that passes the check (the list of wallets updates more than once on a reload). */
    private fun <T : Any> success(resource: () -> Resource<T>?, check: (T) -> Boolean = { true }): T {
        // 1000 rounds of 10 ms give roughly a ten-second limit, plus the time spent idling the
        // looper.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            when (val value = resource()) {
                is Resource.ResourceSuccess -> if (check(value.data)) return value.data
                is Resource.ResourceError -> throw value.error
                else -> Unit
            }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun balancesAndWalletsManagementShowOrHideWallets() {
        val balances = vm<BalancesViewModel>()
        balances.loadBalances()
        val loaded = success({ balances.balances.value })
        // Six wallets start visible, and the base-currency balance is compared by value, ignoring
        // scale.
        assertEquals(6, loaded.wallets.count { !it.isHidden })
        assertEquals(0, BigDecimal(20600).compareTo(loaded.baseCurrency.amount))

        val manage = vm<ManageWalletsViewModel>()
        manage.updateWalletState("ripple", false)
        success({ manage.manageWalletsResult.value })
        balances.loadBalances()
        // A reload can publish the old list first, so the check waits until the reloaded list
        // shows ripple as hidden.
        success({ balances.balances.value }) { response -> response.wallets.single { it.alias == "ripple" }.isHidden }

        // The auto-exchange chooser offers the visible wallets other than the selected one.
        val details = vm<WalletManagementViewModel>()
        details.loadWallets()
        val wallets = success({ details.walletsList.value })
        details.selectedWalletLiveData.value = wallets.first { it.alias == "bitcoin" }
        // With bitcoin selected and ripple hidden, the chooser gets the remaining wallets in list
        // order.
        assertEquals(listOf("ethereum", "litecoin", "usd", "eur"), details.getWalletItems().map { it.alias })
    }

    @Test
    fun walletDetailsTurnAutoExchangeOnAndOffAndHideTheWallet() {
        val details = vm<WalletManagementViewModel>()
        details.loadWallets()
        details.selectedWalletLiveData.value = success({ details.walletsList.value }).first { it.alias == "bitcoin" }
        details.updateAutoexchange("bitcoin", "usd", true)
        success({ details.autoexchangeResult.value })
        // Back on the details screen the wallets are loaded again.
        details.loadWallets()
        // After reloading, the wait holds until the first wallet reports "usd" as its
        // auto-exchange target, and that wallet becomes the selected one.
        details.selectedWalletLiveData.value = success({ details.walletsList.value }) { it[0].autoExchange == "usd" }[0]

        details.applyAutoexchange()
        // Applying auto-exchange to a wallet that already has a target turns it off, which shows
        // as an empty string.
        success({ details.walletsList.value }) { it[0].autoExchange == "" }

        details.hideSelectedWallet()
        success({ details.manageWalletsResult.value })
        assertFalse(details.mainButtonHintShown.value!!)
        details.setMainButtonHintShown(true)
        // The looper is idled so any value posted by setMainButtonHintShown is delivered before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(details.mainButtonHintShown.value!!)
    }

    @Test
    fun addressesAreCreatedRenamedDeletedAndInvoiced() {
        // The addresses screen is opened from the wallet's details, which have loaded the wallets.
        val details = vm<WalletManagementViewModel>()
        details.loadWallets()
        success({ details.walletsList.value })
        val select = vm<WalletSelectViewModel>()
        select.selectWallet("Ethereum", "ETH")
        // The wallet starts with exactly one address, and single() fails if there are more.
        val first = success({ select.wallet.value }).addresses.single().address

        val edit = vm<WalletAddressViewModel>()
        edit.generateAddress("ethereum", null)
        val created = success({ edit.generateAddressResult.value }).address
        // Cleared so the wait after addAddress does not return the earlier generate result.
        edit.generateAddressResult.value = null
        edit.addAddress("ethereum", created, "Savings")
        assertEquals("Savings", success({ edit.generateAddressResult.value }).label)
        edit.deleteAddress(created)
        success({ edit.deleteAddressResult.value })

        // Invoice: 300 USD is converted to ETH and put into the QR code with the wallet alias and the address.
        val actions = vm<WalletActionsViewModel>()
        actions.convertCurrency("USD", "ETH", BigDecimal(300))
        val amount = success({ actions.convertedValue.value })
        // 300 USD converts to 0.15 ETH, which is 300 / 2000 at the server's rate.
        assertEquals(BigDecimal("0.15"), amount)
        actions.generateQrCode("ethereum", first, amount)
        // The decoded QR text is a URI of the wallet alias, the first address and the amount, for
        // example ethereum:<address>?amount=0.15.
        assertEquals("ethereum:$first?amount=0.15", decode(success({ actions.qrCode.value })))
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        // getPixels copies the bitmap as packed ARGB ints, the form RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // PURE_BARCODE tells the reader that the bitmap holds only the code, unrotated, so it
        // reads the code without searching the image for it.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
