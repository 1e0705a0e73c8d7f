/*
 * Declares public market-data calls for currencies, short and full tickers and batch conversion,
 * all GETs with no body.
 */
package app.api

import com.dalrovel.android.api.ConvertCurrencyResponse
import com.dalrovel.android.api.Currency
import com.dalrovel.android.api.FullTickerResponse
import com.dalrovel.android.api.ShortTickerResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TickerApi {

    @GET("currencies")
    fun getCurrencies(): Single<List<Currency>>

    /**
     * The fixed ignore_invalid query stays in the relative URL, while the pair fills the path
     * segment before it.
     */
    @GET("ticker/{tickerPair}?ignore_invalid=1")
    fun getTicker(
        @Path("tickerPair") tickerPair: String
    ): Single<ShortTickerResponse>

    /**
     * Retrofit repeats each bracketed key once for each element, in list order. For example, two
     * amounts send amount[] twice.
     */
    @GET("convertMulti?ignore_invalid=1")
    fun convertMulti(
        @Query("amount[]") amountList: List<String>,
        @Query("base[]") baseList: List<String>,
        @Query("target[]") targetList: List<String>
    ): Single<List<ConvertCurrencyResponse>>

    @GET("full/{tickerPair}")
    fun getFullTicker(
        @Path("tickerPair") tickerPair: String
    ): Single<FullTickerResponse>
}
