/*
 * Backs a currency converter: two LiveData values hold the base and target currency, starting at
 * the defaults. updateRate asks the converter API for the value of one base unit and publishes the
 * Resource into conversionResult. As a lifecycle observer, the view model refreshes the rate on
 * each resume, and swapCurrencies exchanges the pair and refetches. Portfolio entries and favorite
 * pairs are written through the DAOs on the io scheduler.
 */
package com.dalrovel.android.logic.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.api.ConverterApi
import app.database.dao.CurrencyDao
import app.database.dao.SyncMarker
import app.database.entity.CurrencyEntity
import app.database.entity.FavoriteRateEntity
import app.database.entity.PortfolioEntity
import com.dalrovel.android.api.ConvertCurrencyResponse
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import app.data.Resource
import app.viewmodel.DisposableViewModel
import java.math.BigDecimal

class ConverterViewModel(
    private val converterApi: ConverterApi,
    private val portfolioDao: SyncMarker,
    private val currencyDao: CurrencyDao
) : DisposableViewModel(), LifecycleObserver {

  companion object {
    val defaultBaseCurrency = CurrencyEntity(null, "BTC", "Bitcoin")
    val defaultTargetCurrency = CurrencyEntity(null, "DASH", "Dash")
  }

  val baseCurrency = MutableLiveData<CurrencyEntity>()

  val targetCurrency = MutableLiveData<CurrencyEntity>()

  val conversionResult = MutableLiveData<Resource<ConvertCurrencyResponse>>()

  init {
    // Seeding both values means swapCurrencies has a pair to exchange before the user picks
    // anything.
    baseCurrency.value = defaultBaseCurrency
    targetCurrency.value = defaultTargetCurrency
  }

  fun addToPortfolio(currency: CurrencyEntity, amount: BigDecimal) {
    val completable = Completable.fromAction {
      // toPlainString avoids exponent notation, so an amount of 1E+3 is stored as "1000".
      val entity = PortfolioEntity(currency.code, currency.name, amount.toPlainString())
      portfolioDao.insert(entity)
    }
        .subscribeOn(Schedulers.io())
    untilDestroy(completable)
  }

  fun swapCurrencies() {
    // If either side is unset, nothing is swapped and no request is made.
    val from = baseCurrency.value ?: return
    val to = targetCurrency.value ?: return
    baseCurrency.value = to
    targetCurrency.value = from

    updateRate()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun updateRate() {
    // Falling back to the defaults means a request is still sent if either value has been set to
    // null.
    val baseCurrency = this.baseCurrency.value ?: defaultBaseCurrency
    val targetCurrency = this.targetCurrency.value ?: defaultTargetCurrency
    // Converting exactly one unit makes the response the per-unit rate, for example how much DASH
    // one BTC buys.
    val baseValue = BigDecimal.ONE
    dispatchTo(converterApi.convert(baseCurrency.code, targetCurrency.code, baseValue), conversionResult)
  }

  fun saveCurrencyPair(baseCurrencyTicker: String, targetCurrencyTicker: String) {
    val completable = Completable.fromAction {
      // Only the two tickers are stored; unlike addToPortfolio, no currency names are saved.
      currencyDao.insertFavoriteRate(FavoriteRateEntity(baseCurrencyTicker, targetCurrencyTicker))
    }
        .subscribeOn(Schedulers.io())
    untilDestroy(completable)
  }

}
