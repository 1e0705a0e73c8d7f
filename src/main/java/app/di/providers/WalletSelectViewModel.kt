/*
 * Starts an address fetch for the lowercased wallet name. It then publishes the first stored
 * wallet whose ticker matches, taken from the observed wallet list.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.widget.WalletRepository
import com.dalrovel.android.api.ExtendedWallet

class WalletSelectViewModel(private val walletsInteractor: WalletRepository) : DisposableViewModel() {

    val wallet = MutableLiveData<Resource<ExtendedWallet>>()

    fun selectWallet(wallet: String, ticker: String) {
        untilDestroy(walletsInteractor.fetchAddresses(wallet.lowercase()))
        // first throws when no wallet has the ticker, so the stream fails instead of emitting a
        // wallet.
        val walletByTicker = walletsInteractor.observeWallets().map { wallets -> wallets.first { it.ticker == ticker } }
        dispatchTo(walletByTicker, this.wallet)
    }
}
