package app.api

import com.dalrovel.android.api.ConvertCurrencyResponse
import h.b.p_2
import java.math.BigDecimal
import retrofit2.http.GET
import retrofit2.http.Query

interface ConverterApi {

    /**
     * This is a public endpoint. All three values are sent in the query string.
     */
    @GET("convert")
    fun convert(
        @Query("base") base: String,
        @Query("target") target: String,
        @Query("amount") amount: BigDecimal
    ): p_2<ConvertCurrencyResponse>
}
