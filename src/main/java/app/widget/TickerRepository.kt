/*
 * Turns a list of favourite rate pairs into one ticker query string and makes a single TickerApi
 * call with it.
 */
package app.widget

import app.api.TickerApi
import app.database.entity.FavoriteRateEntity
import com.dalrovel.android.api.ShortTickerResponse
import io.reactivex.Single

/**
 * Repository handling the crypto currency ticker data.
 */
class TickerRepository(val tickerApi: TickerApi) {
    // Pairs are sent as "FROM-TO", joined with "_"
    fun fetchTickers(favoriteRates: List<FavoriteRateEntity>): Single<ShortTickerResponse> =
        StringBuilder().also { builder ->
            for (favoriteRate in favoriteRates) {
                // first() is only evaluated inside the loop, so an empty list never reaches it.
                // The check adds no separator before the first element: BTC/USD followed by
                // ETH/EUR gives BTC-USD_ETH-EUR.
                if (favoriteRate != favoriteRates.first()) {
                    builder.append("_")
                }
                builder.append(favoriteRate.primaryCurrency)
                builder.append("-")
                builder.append(favoriteRate.secondaryCurrency)
            }
        }.let { tickerApi.getTicker(it.toString()) }
}
