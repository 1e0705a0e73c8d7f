/*
 * Holds the wallet management state. It loads wallets into walletsList, tracks the selected
 * wallet, and sends autoexchange and visibility changes through WalletRepository.
 * applyAutoexchange, getWalletItems and hideSelectedWallet depend on selectedWalletLiveData being
 * set. A stored hint flag is mirrored into mainButtonHintShown for the view model's lifetime.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.model.ChooseWalletModel
import app.viewmodel.DisposableViewModel
import app.viewmodel.EventSource
import app.widget.SaveWalletsResponseMapper
import app.widget.WalletRepository
import com.dalrovel.android.api.AutoexchangeResponse
import com.dalrovel.android.api.ExtendedWallet
import com.dalrovel.android.api.ManageWalletsResponse
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.touchin.roboswag.core.observables.storable.Storable

class WalletManagementViewModel(
    val walletsInteractor: WalletRepository,
    val mainButtonHintStorable: Storable<String, Boolean, Boolean>
) : DisposableViewModel() {

    val walletsList = MutableLiveData<Resource<List<ExtendedWallet>>>()
    val selectedWalletLiveData = MutableLiveData<ExtendedWallet>()
    val autoexchangeResult = EventSource<Resource<AutoexchangeResponse>>()
    val manageWalletsResult = EventSource<Resource<ManageWalletsResponse>>()
    val mainButtonHintShown = MutableLiveData<Boolean>()

    init {
        // An empty stored value is shown as false.
        untilDestroy(mainButtonHintStorable.observe()) {
            mainButtonHintShown.postValue(it.value ?: false)
        }
    }

    fun updateAutoexchange(fromWallet: String, toWallet: String, autoexchange: Boolean) {
        dispatchTo(walletsInteractor.setAutoexchange(fromWallet, toWallet, autoexchange), autoexchangeResult)
    }

    fun setMainButtonHintShown(shown: Boolean) {
        untilDestroy(mainButtonHintStorable.set(shown))
    }

    fun applyAutoexchange() {
        // Does nothing when no wallet is selected. Otherwise it sets autoexchange to false from
        // the selected alias to its autoExchange target, fetches and saves wallets again, and then
        // streams the saved wallets with hidden ones removed.
        selectedWallet?.run {
            walletsInteractor.setAutoexchange(alias, autoExchange, false)
                .flatMap { walletsInteractor.api.getWallets().map(SaveWalletsResponseMapper(walletsInteractor)) }
                .flatMapObservable { walletsInteractor.observeWalletsResponse().map(WalletFilter) }
                .let { dispatchTo(it, walletsList) }
        }
    }

    val selectedWallet get() = selectedWalletLiveData.value

    /**
     * Lists the wallets the user can choose besides the selected one. Hidden wallets and the
     * selected alias are excluded, and each remaining wallet becomes an unselected
     * ChooseWalletModel. With no loaded data the list is empty.
     */
    fun getWalletItems() = walletsList.value?.data?.filter { !it.isHidden && it.alias != selectedWallet?.alias }
        ?.map { ChooseWalletModel(false, it.alias, it.name, it.ticker) }
        .orEmpty()

    fun hideSelectedWallet() {
        selectedWallet?.apply {
            walletsInteractor.setWalletVisibility(alias, false).let { dispatchTo(it, manageWalletsResult) }
        }
    }

    fun loadWallets() {
        // zip waits for both the fetch-and-save of wallets and fetchAddresses with an empty
        // string; an error from either ends the chain. Unlike applyAutoexchange, this path does
        // not filter out hidden wallets.
        Single.zip(
            walletsInteractor.api.getWallets().map(SaveWalletsResponseMapper(walletsInteractor)),
            walletsInteractor.fetchAddresses(""),
            UnitZipper
        )
            .flatMapObservable { walletsInteractor.observeWallets() }
            .let { dispatchTo(it, walletsList) }
    }

    /**
     * Serves only to wait for both sides; their Unit results are discarded.
     */
    private object UnitZipper : BiFunction<Unit, Unit, Unit> {
        override fun apply(t1: Unit, t2: Unit) = Unit
    }
}
