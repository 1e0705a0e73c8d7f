/*
 * Maps a ticker response onto the stored favorite pairs and serves as the map step in
 * FavoriteRatesViewModel.
 */
package app.di.providers

import app.database.entity.FavoriteRateEntity
import com.dalrovel.android.api.ShortTickerDescription
import com.dalrovel.android.api.ShortTickerResponse
import io.reactivex.functions.Function

public class FavoriteRatesMapper(favorites: List<FavoriteRateEntity>) : Function<ShortTickerResponse, Map<FavoriteRateEntity, ShortTickerDescription?>> {
   public final val favorites: List<FavoriteRateEntity>

   init {
      this.favorites = favorites;
   }

   /**
    * Each favorite becomes a key, and its value is the first ticker whose base and target equal
    * the favorite's primary and secondary currency. A favorite A/B with only C/B tickers in the
    * response maps to null.
    */
   public override fun apply(t: ShortTickerResponse): Map<FavoriteRateEntity, ShortTickerDescription?> {
      return this.favorites.associateWith { favorite ->
         t.tickers.firstOrNull { it.base == favorite.primaryCurrency && it.target == favorite.secondaryCurrency }
      };
   }
}
