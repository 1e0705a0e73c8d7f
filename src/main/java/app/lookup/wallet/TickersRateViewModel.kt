/*
 * Exposes ticker data and favorite-rate results as event sources. Each call passes an Rx source
 * and a target EventSource to dispatchTo, and returns the Disposable so the caller can cancel it.
 */
package app.lookup.wallet

import app.database.dao.CurrencyDao
import app.database.entity.FavoriteRateEntity
import app.viewmodel.EventSource
import app.data.PinEvent
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.widget.TickerRepository
import com.dalrovel.android.api.FullTickerResponse
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TickersRateViewModel(
    private val tickersRepository: TickerRepository,
    private val currencyDao: CurrencyDao
) : DisposableViewModel() {

    val tickersLiveData = EventSource<Resource<FullTickerResponse>>()
    val favoriteRateLiveData = EventSource<PinEvent>()

    fun loadTickerRate(tickers: Pair<String, String>): Disposable {
        // The pair is joined as "first-second", so ("A", "B") asks for "A-B".
        return dispatchTo(
            tickersRepository.tickerApi.getFullTicker(String.format("%s-%s", tickers.first, tickers.second)),
            tickersLiveData
        )
    }

    /**
     * The DAO delete is subscribed on the io scheduler so it runs off the calling thread; its
     * outcome goes to favoriteRateLiveData.
     */
    fun saveFavoriteRate(favoriteRate: FavoriteRateEntity): Disposable {
        return dispatchTo(
            Completable.fromAction { currencyDao.deleteFavoriteRate(favoriteRate) }.subscribeOn(Schedulers.io()),
            favoriteRateLiveData
        )
    }
}
