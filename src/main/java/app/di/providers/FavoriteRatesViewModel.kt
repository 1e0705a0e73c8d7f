/*
 * Reads favorite currency pairs from the database, fetches tickers for them and publishes a map
 * from each favorite to its ticker in favoriteRates.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.database.dao.CurrencyDao
import app.database.entity.FavoriteRateEntity
import app.viewmodel.DisposableViewModel
import app.widget.TickerRepository
import com.dalrovel.android.api.ShortTickerDescription
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

public class FavoriteRatesViewModel(currencyDao: CurrencyDao, tickersRateRepository: TickerRepository) : DisposableViewModel() {
   public final val currencyDao: CurrencyDao
   public final val tickersRateRepository: TickerRepository
   public final val favoriteRates: MutableLiveData<Resource<Map<FavoriteRateEntity, ShortTickerDescription?>>>

   init {
      this.currencyDao = currencyDao;
      this.tickersRateRepository = tickersRateRepository;
      this.favoriteRates = MutableLiveData();
   }

   public fun loadFavoriteRates(): Disposable {
      // The DAO query is subscribed on the io scheduler, and flatMap starts the ticker fetch only
      // after the favorites have been read.
      val ratesSingle = this.currencyDao.getFavoriteRates().subscribeOn(Schedulers.io()).flatMap { favoritesRates ->
         if (!favoritesRates.isEmpty())
            // An empty favorites list skips the ticker fetch and emits an empty map instead.
            this.tickersRateRepository.fetchTickers(favoritesRates).map(FavoriteRatesMapper(favoritesRates))
         else
            Single.just(emptyMap<FavoriteRateEntity, ShortTickerDescription?>())
      };
      return dispatchTo(ratesSingle, this.favoriteRates);
   }
}
