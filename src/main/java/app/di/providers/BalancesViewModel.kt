/*
 * Loads wallet balances and publishes them to balances, and the hidden flag to balancesHidden.
 * Before balances are requested, the stored currencies timestamp goes to FetchWalletsMapper, whose
 * Completable must finish first. updateNewsTimestamp stores the newsUpdated value from the last
 * loaded response.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.widget.BalancesSaver
import app.widget.FetchWalletsMapper
import app.widget.WalletRepository
import com.dalrovel.android.api.GetBalancesResponse

class BalancesViewModel(val walletsInteractor: WalletRepository) : DisposableViewModel() {

    val balances = MutableLiveData<Resource<GetBalancesResponse>>()
    val balancesHidden = MutableLiveData<Boolean>()
    val needsRefresh = MutableLiveData<Boolean>()

    fun updateNewsTimestamp() {
        // Does nothing until a balances response with data is loaded. Otherwise it stores that
        // response's newsUpdated, and the write lasts as long as this view model.
        balances.value?.data?.run {
            val timestamp = newsUpdated
            untilDestroy(walletsInteractor.newsTimestampStorable.set(timestamp))
        }
    }

    fun loadBalances() {
        walletsInteractor.currenciesLastUpdateTimestampStorable.get()
            .flatMapCompletable(FetchWalletsMapper(walletsInteractor))
            .andThen(walletsInteractor.api.getBalances().flatMap(BalancesSaver(walletsInteractor)))
            .map { (response, hidden) ->
                balancesHidden.postValue(hidden)
                // The BalancesSaver step yields a pair. Only the response goes on to balances; the
                // hidden flag is posted separately.
                response
            }
            .let { dispatchTo(it, balances) }
    }
}
