/*
 * Declares the public conversion request: a GET to convert with base, target and amount as query
 * parameters, emitting one response.
 */
package app.api

import com.dalrovel.android.api.ConvertCurrencyResponse
import io.reactivex.Single
import java.math.BigDecimal
import retrofit2.http.GET
import retrofit2.http.Query

interface ConverterApi {

    @GET("convert")
    fun convert(
        @Query("base") base: String,
        @Query("target") target: String,
        @Query("amount") amount: BigDecimal
    ): Single<ConvertCurrencyResponse>
}
