/*
 * Exposes an exchange preview and an exchange action as reactive calls whose results dispatchTo
 * pushes into LiveData. loadExchangePreview feeds exchangePreview, and exchange feeds nonceResult.
 * After each successful exchange, exchange also raises a stored exchange counter through
 * IncrementExchangeCount.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.api.WalletsApi
import app.data.Resource
import app.viewmodel.DisposableViewModel
import com.dalrovel.android.api.BaseNonceResponse
import com.dalrovel.android.api.ExchangePreviewResponse
import ru.touchin.roboswag.core.observables.storable.NonNullStorable
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

public class ExchangeViewModel2(walletsApi: WalletsApi, exchangeCountStorable: NonNullStorable<String, Int, Int>) : DisposableViewModel() {
   public final val walletsApi: WalletsApi
   public final val exchangeCountStorable: NonNullStorable<String, Int, Int>
   public final val exchangePreview: MutableLiveData<Resource<ExchangePreviewResponse>>
   public final var nonceResult: MutableLiveData<Resource<BaseNonceResponse>>

   init {
      this.walletsApi = walletsApi;
      this.exchangeCountStorable = exchangeCountStorable;
      this.exchangePreview = MutableLiveData();
      this.nonceResult = MutableLiveData();
   }

   public fun loadExchangePreview(baseAlias: String, targetAlias: String): Disposable {
      return dispatchTo(this.walletsApi.previewExchange(baseAlias, targetAlias), this.exchangePreview);
   }

   public fun exchange(baseAlias: String, targetAlias: String, baseAmount: BigDecimal, rate: BigDecimal): Disposable {
      // The counter update runs only on success and is subscribed separately through untilDestroy,
      // so the counter write is not part of the result delivered to nonceResult.
      val exchangeSingle = this.walletsApi.exchange(baseAlias, targetAlias, baseAmount, rate).doOnSuccess {
         untilDestroy(this.exchangeCountStorable.get().flatMapCompletable(IncrementExchangeCount(this)));
      };
      return dispatchTo(exchangeSingle, this.nonceResult);
   }
}
