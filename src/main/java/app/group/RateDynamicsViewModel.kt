/*
 * Drives a rate-dynamics screen by choosing a wallet, storing that choice in currentWalletStorable
 * and fetching winners or losers for a period. On creation it combines the stored wallet with the
 * repository's wallets and publishes both. loadRates reads selectedTab and selectedWallet and does
 * nothing while either is null. Its results go to the LiveData that ratesFor picks for the period.
 */
package app.group

import androidx.lifecycle.MutableLiveData
import app.database.entity.WalletEntity
import app.model.ChooseWalletModel
import app.payment.ChartPeriod
import app.payment.RateDynamics2
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.widget.RateDynamicsRepository
import app.widget.WalletRepositoryFacade
import com.dalrovel.android.api.RateDynamics
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.touchin.roboswag.core.observables.storable.Storable
import ru.touchin.roboswag.core.utils.Optional

class RateDynamicsViewModel(
        val rateDynamicsRepository: RateDynamicsRepository,
        walletsRepository: WalletRepositoryFacade,
        val currentWalletStorable: Storable<String, String, String>
) : DisposableViewModel() {

    val selectedTab = MutableLiveData<RateDynamics2>()
    val selectedWallet = MutableLiveData<String>()
    val wallets = MutableLiveData<List<WalletEntity>>()
    val dayRates = MutableLiveData<Resource<List<RateDynamics>>>()
    val weekRates = MutableLiveData<Resource<List<RateDynamics>>>()
    val monthRates = MutableLiveData<Resource<List<RateDynamics>>>()

    init {
        if (selectedWallet.value == null) {

            // zip waits for both sources and pairs the Optional stored ticker with the full wallet
            // list.
            val initialWallet = Single.zip(
                    currentWalletStorable.get(),
                    walletsRepository.getAllWallets(),
                    BiFunction { currentWallet: Optional<String>, wallets: List<WalletEntity> -> Pair(currentWallet, wallets) }
            )
                    .flatMap { (cw, w) ->
                        // Without a stored wallet the first one is stored and selected
                        cw.value?.let {
                            // With a stored ticker the pair is (ticker, wallets); without one, the
                            // first wallet's ticker is written first and then emitted. An empty
                            // wallet list makes w[0] throw, so the Single fails.
                            Single.just(Pair(it, w))
                        } ?: (currentWalletStorable.set(w[0].ticker))
                                .andThen(Single.just(Pair(w[0].ticker, w)))
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            // Results arrive on the main thread, which setting LiveData.value requires.
            untilDestroy(
                    initialWallet,
                    {
                        // wallets is set before selectedWallet, so observers of the selection can
                        // already build walletItems from the full list.
                        wallets.value = it.second
                        selectedWallet.value = it.first
                    },
                    {}
            )
        }
    }

    fun selectWallet(wallet: String) {
        // The selection changes at once, while storing it runs through the returned completable.
        selectedWallet.value = wallet
        val storeWallet = currentWalletStorable.set(wallet)
        untilDestroy(storeWallet)
    }

    fun loadRates(period: ChartPeriod) {
        // A null tab requests nothing.
        when (selectedTab.value) {
            RateDynamics2.WINNERS -> {
                selectedWallet.value?.let {
                    // The period is sent as its lower-case name, e.g. ChartPeriod.WEEK becomes
                    // "week", together with the selected ticker.
                    val request = rateDynamicsRepository
                            .rateDynamicsApi.getWinners(period.name.lowercase(), it)
                    request.dispatchTo(ratesFor(period))
                }
            }

            RateDynamics2.LOSERS -> {
                selectedWallet.value?.let {
                    val request = rateDynamicsRepository
                            .rateDynamicsApi.getLosers(period.name.lowercase(), it)
                    request.dispatchTo(ratesFor(period))
                }
            }

            null -> {}
        }
    }

    /**
     * Each period has its own LiveData, so results for different periods never overwrite each
     * other.
     */
    fun ratesFor(period: ChartPeriod) = when (period) {
        ChartPeriod.DAY -> dayRates
        ChartPeriod.WEEK -> weekRates
        ChartPeriod.MONTH -> monthRates
    }

    /**
     * Recomputed on every read: a wallet is marked selected when its ticker equals selectedWallet,
     * and the result is empty before wallets load.
     */
    val walletItems get() =
        wallets.value?.map {  ChooseWalletModel(
                it.ticker == selectedWallet.value,
                it.alias,
                it.name,
                it.ticker)
        } ?: emptyList()

}
