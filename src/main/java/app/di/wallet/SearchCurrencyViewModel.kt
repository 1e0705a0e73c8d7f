/*
 * Drives the single-currency picker. currencyList holds either the full list or a filtered search,
 * both read from the DAO on an io thread and observed on the main thread. saveResult reports a
 * priority update.
 */
package app.di.wallet

import androidx.lifecycle.MutableLiveData
import app.database.entity.CurrencyEntity
import app.widget.CurrencyStore
import app.data.Resource
import app.viewmodel.DisposableViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchCurrencyViewModel(private val currencyRepository: CurrencyStore) : DisposableViewModel() {


    val currencyList: MutableLiveData<Resource<List<CurrencyEntity>>> = MutableLiveData()
    val saveResult: MutableLiveData<Resource<CurrencyEntity>> = MutableLiveData()

    init {
        loadCurrencies()
    }

    fun saveCurrency(currencyEntity: CurrencyEntity) {
        // updatePriority runs on an io thread, and andThen then emits the same entity, so
        // saveResult receives the entity that was passed in.
        dispatchTo(Completable.fromAction { currencyRepository.currencyDao.updatePriority(currencyEntity) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Single.just(currencyEntity)), saveResult)

    }

    fun loadCurrencies() {
        dispatchTo(currencyRepository.currencyDao.getCurrencies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), currencyList)

    }

    fun searchCurrencies(query: String) {
        // An empty query reloads the full list instead of searching. Any other query is wrapped in
        // % on both sides, so "us" is passed to the DAO as "%us%".
        if (query.isEmpty()) {
            loadCurrencies()
        } else {
            dispatchTo(currencyRepository.currencyDao.searchCurrencies("%$query%")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()), currencyList)
        }
    }

}
