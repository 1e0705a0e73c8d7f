/*
 * Loads all wallets on the io scheduler, delivers them on the main thread, and turns each into a
 * ChooseWalletModel flagged when its ticker equals the base currency held in baseCurrency. That
 * flag is read when the wallet list arrives, so loadBaseCurrency has to fill baseCurrency first
 * for the flags to reflect it.
 */
package app.currency.select

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.model.ChooseWalletModel
import app.viewmodel.DisposableViewModel
import app.widget.WalletRepository
import app.widget.WalletRepositoryFacade
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CurrencySelectionViewModel(private val walletsInteractor: WalletRepository, private val walletsRepository: WalletRepositoryFacade) : DisposableViewModel() {
    val wallets = MutableLiveData<List<ChooseWalletModel>>()
    val baseCurrency = MutableLiveData<Resource<String?>>()
    fun loadWallets() {
        val wallets = walletsRepository.getAllWallets().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        untilDestroy(wallets, {
            val models = ArrayList<ChooseWalletModel>(it.size)
            it.forEachIndexed { _, wallet ->
                models.add(ChooseWalletModel(baseCurrency.value?.data == wallet.ticker, wallet.alias, wallet.name, wallet.ticker))
            }
            // Needs the this qualifier because the local val wallets above shadows the LiveData
            // property.
            this.wallets.value = models
        }, {
        })
    }

    fun loadBaseCurrency() {
        val currency = walletsInteractor.api.getBaseCurrency(null).map {
            it.currency
        }
        dispatchTo(currency, baseCurrency)
    }
}
