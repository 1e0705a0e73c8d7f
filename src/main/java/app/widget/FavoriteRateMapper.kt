package app.widget

import app.database.entity.CurrencyEntity
import app.database.entity.FavoriteRateEntity
import io.reactivex.functions.Function

/**
 * Adds the currency pair to the favourite rates unless it is already there.
 */
class FavoriteRateMapper(
		val currencyStore: CurrencyStore,
		val fromCurrency: CurrencyEntity,
		val toCurrency: CurrencyEntity
) : Function<List<FavoriteRateEntity>, Unit> {
	override fun apply(favoriteRates: List<FavoriteRateEntity>) {
		// Both codes must match in order, so the reversed pair counts as another favourite and is
		// inserted.
		if (favoriteRates.find { it.primaryCurrency == fromCurrency.code && it.secondaryCurrency == toCurrency.code } == null) {
			currencyStore.currencyDao.insertFavoriteRate(FavoriteRateEntity(fromCurrency.code, toCurrency.code))
		}
	}
}
