/*
 * Tests lookup view models over the shared local-server ground. The first test saves a payment
 * template for a BTC wallet that is looked up by ticker, then lists it through TemplatesViewModel
 * filtered by wallet. The second test loads the markets of a favourite pair through
 * TickersRateViewModel, then removes that stored pair from the favourites table.
 */
package app.lookup

import app.data.PinEvent
import app.data.Resource
import app.database.entity.FavoriteRateEntity
import app.database.entity.WalletEntity
import app.lookup.payment.PaymentViewModel
import app.lookup.payment.TemplatesViewModel
import app.lookup.wallet.TickersRateViewModel
import app.payment.PaymentConfiguration
import app.widget.TemplatesRepository
import app.widget.TickerRepository
import app.widget.WalletRepositoryFacade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Templates saved and listed, and a pair's markets, the pair then removed from My rates. */
class LookupViewModelsTest : LocalServerTest() {

    @Test
    fun aTemplateIsSavedForTheSelectedWalletAndListed() {
        signUp("tom@mail.example")
        db.walletDao().insertReplace(listOf(WalletEntity("bitcoin", "Bitcoin", "BTC", true)))
        val payment = PaymentViewModel(context, TemplatesRepository(api.templatesApi), WalletRepositoryFacade(api.converterApi, db.walletDao()))
        // The ticker is passed in lower case, yet the wallet stored as "BTC" is expected to be
        // found, since the test waits for a selected wallet.
        payment.loadWalletByTicker("btc")
        await { payment.selectedWallet.value }
        payment.saveTemplate(PaymentConfiguration.CRYPTO, null, "Rent", "0.1", "1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "", "monthly")
        await { payment.saveResult.value as? PinEvent.Success }

        val templates = TemplatesViewModel(TemplatesRepository(api.templatesApi))
        templates.loadTemplates(null, listOf("bitcoin"))
        val saved = await { (templates.templates.value as? Resource.ResourceSuccess)?.data }.single()
        // The listed template keeps its name and comment and is tied to the wallet alias, not the
        // ticker.
        assertEquals(listOf("Rent", "bitcoin", "monthly"), listOf(saved.name, saved.wallet, saved.comment))
    }

    @Test
    fun aPairShowsItsMarketsAndIsRemovedFromMyRates() {
        db.currencyDao().insertFavoriteRate(FavoriteRateEntity("BTC", "USD"))
        val vm = TickersRateViewModel(TickerRepository(api.tickerApi), db.currencyDao())
        vm.loadTickerRate("BTC" to "USD")
        // The server reports two markets for BTC/USD.
        assertEquals(2, await { (vm.tickersLiveData.value as? Resource.ResourceSuccess)?.data }.tickers.single().markets.size)

        // Passing the pair already stored makes saveFavoriteRate remove it, which leaves the
        // favourites table empty.
        vm.saveFavoriteRate(db.currencyDao().getFavoriteRates().blockingGet().single())
        await { vm.favoriteRateLiveData.value as? PinEvent.Success }
        assertTrue(db.currencyDao().getFavoriteRates().blockingGet().isEmpty())
    }
}
