/*
 * Builds RateDynamicsViewModel over the local server's APIs, the in-memory wallet table and a
 * string storable. With USD as the only wallet, the view model picks it as the selected wallet and
 * writes it to the storable. It then loads the day's winners, each of which must target USD with a
 * positive change.
 */
package app.group

import app.data.Resource
import app.database.entity.WalletEntity
import app.lookup.LocalServerTest
import app.payment.ChartPeriod
import app.payment.RateDynamics2
import app.widget.RateDynamicsRepository
import app.widget.WalletRepositoryFacade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.touchin.roboswag.components.utils.storable.stringStorable

/** Rate dynamics: top winners against the first wallet, which is stored as the chosen one. */
class RateDynamicsViewModelTest : LocalServerTest() {

    @Test
    fun theFirstWalletIsStoredAndItsDayWinnersLoaded() {
        db.walletDao().insertReplace(listOf(WalletEntity("usd", "US Dollar", "USD", false)))
        val storable = stringStorable("RATE_DYNAMICS_WALLET", prefs)
        val vm = RateDynamicsViewModel(RateDynamicsRepository(api.rateDynamicsApi), WalletRepositoryFacade(api.converterApi, db.walletDao()), storable)
        // The selection comes from the wallet table: the only row is USD, so it becomes the
        // selected wallet.
        assertEquals("USD", await { vm.selectedWallet.value })
        assertEquals("USD", storable.getSync().value)

        vm.selectedTab.value = RateDynamics2.WINNERS
        vm.loadRates(ChartPeriod.DAY)
        val rates = await { (vm.dayRates.value as? Resource.ResourceSuccess)?.data }
        assertTrue(rates.isNotEmpty() && rates.all { it.target == "USD" && it.change.signum() > 0 })
    }
}
