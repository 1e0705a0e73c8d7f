/*
 * Backs the currency-pair search screen. It loads every currency once, wraps the list in a
 * CurrencySearcher, and maps debounced query strings from a PublishSubject into pair results on
 * searchResults. search() feeds that subject. Two separate write paths exist: saving a favourite
 * pair through FavoriteRateMapper, reported on favoriteState, and rewriting a widget's matching
 * rate, reported on saveState.
 */
package app.di.session

import androidx.lifecycle.MutableLiveData
import app.database.entity.CurrencyEntity
import app.widget.CurrencyStore
import app.widget.FavoriteRateMapper
import app.widget.WidgetRepository
import app.currency.search.CurrencySearcher
import app.data.PinEvent
import app.data.Resource
import app.viewmodel.DisposableViewModel
import com.dalrovel.android.api.Currency
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SearchRateViewModel(private val currencyRepository: CurrencyStore,
                          private val widgetRepository: WidgetRepository) : DisposableViewModel() {

    val searchResults: MutableLiveData<Resource<List<Pair<CurrencyEntity, CurrencyEntity>>>> = MutableLiveData()
    val favoriteState = MutableLiveData<PinEvent>()
    val saveState = MutableLiveData<PinEvent>()

    private val queryRelay = PublishSubject.create<String>()

    /**
     * The query pipeline starts only after the currency list emits. startWith seeds a default
     * query so results show before any typing, and distinctUntilChanged drops a query equal to the
     * last one let through after the 300 ms pause.
     */
    init {
        dispatchTo(currencyRepository.currencyDao.getCurrencies()
                .subscribeOn(Schedulers.io())
                .map(CurrencyListMapper())
                .flatMapObservable { fuzzySearch ->
                    queryRelay.startWith("usd btc")
                            // await for user to finish typing
                            .debounce(300, TimeUnit.MILLISECONDS)
                            .distinctUntilChanged()
                            .map(QueryToSearchMapper(fuzzySearch))
                }, searchResults)
    }

    private class CurrencyListMapper : Function<List<CurrencyEntity>, CurrencySearcher> {
        override fun apply(entities: List<CurrencyEntity>): CurrencySearcher {
            return CurrencySearcher(ArrayList(entities))
        }
    }

    fun search(query: String) {
        // Blank input such as "   " becomes "usd btc", the same value as the startWith seed. If
        // that default was the last query emitted, clearing the field triggers no new search.
        queryRelay.onNext(if (query.isBlank()) "usd btc" else query)
    }

    fun saveFavoriteRate(base: CurrencyEntity, target: CurrencyEntity) = dispatchTo(currencyRepository.currencyDao
            .getFavoriteRates()
            .map(FavoriteRateMapper(currencyRepository, base, target))
            .ignoreElement()
            .subscribeOn(Schedulers.io()), favoriteState)

    /**
     * Only the first widget rate whose from and to codes both equal oldRate is replaced. If none
     * match, the copied preferences are saved unchanged.
     */
    fun updateWidgetRate(oldRate: Pair<String, String>, newRate: Pair<CurrencyEntity, CurrencyEntity>) {
        dispatchTo(widgetRepository.widgetPreferencesStorable
                .get()
                .flatMapCompletable { preferences ->
                    widgetRepository.savePreferences(preferences.copy().apply {
                        // searching for match for exchange & updating it
                        rates.find { r -> r.from.code == oldRate.first && r.to.code == oldRate.second }?.apply {
                            from = Currency(newRate.first.code, newRate.first.name)
                            to = Currency(newRate.second.code, newRate.second.name)
                        }
                    })
                }, saveState)
    }

}
