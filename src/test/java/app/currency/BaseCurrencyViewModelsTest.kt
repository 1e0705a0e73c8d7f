/*
 * After a sign-up, TickerViewModel loads the EUR ticker, and the test waits until tickerData holds
 * a success whose currency is EUR. A CurrencySelectionViewModel built on the same WalletRepository
 * then loads the base currency, and the test asserts that it reads EUR back.
 */
package app.currency

import app.currency.select.CurrencySelectionViewModel
import app.currency.select.TickerViewModel
import app.data.Resource
import app.lookup.LocalServerTest
import app.widget.WalletRepository
import app.widget.WalletRepositoryFacade
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.touchin.roboswag.components.utils.storable.longStorable

/** The base currency changed, then read back for the settings screen. */
class BaseCurrencyViewModelsTest : LocalServerTest() {

    @Test
    fun aChangedBaseCurrencyIsReadBack() {
        signUp("bea@mail.example")
        val wallets = WalletRepository(api.walletsApi, api.tickerApi, db.walletDao(), db.currencyDao(),
                longStorable("NEWS_TIMESTAMP", prefs, 0L), longStorable("CURRENCIES", prefs, 0L))
        val ticker = TickerViewModel(wallets)
        ticker.loadTicker("EUR")
        // The safe cast gives null for a Loading or Error value, so only a success gives await a
        // non-null result.
        assertEquals("EUR", await { (ticker.tickerData.value as? Resource.ResourceSuccess)?.data }.currency)

        val selection = CurrencySelectionViewModel(wallets, WalletRepositoryFacade(api.converterApi, db.walletDao()))
        selection.loadBaseCurrency()
        assertEquals("EUR", await { (selection.baseCurrency.value as? Resource.ResourceSuccess)?.data })
    }
}
