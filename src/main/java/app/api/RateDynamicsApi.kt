/*
 * Declares public GET calls that list winners and losers, with period and ticker placed as path
 * segments.
 */
package app.api

import com.dalrovel.android.api.RateDynamics
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface RateDynamicsApi {

    /**
     * Retrofit URL-encodes both path values, so a slash inside one cannot add a segment.
     */
    @GET("winners/{period}/{ticker}")
    fun getWinners(
        @Path("period") period: String,
        @Path("ticker") ticker: String
    ): Single<MutableList<RateDynamics>>

    @GET("losers/{period}/{ticker}")
    fun getLosers(
        @Path("period") period: String,
        @Path("ticker") ticker: String
    ): Single<MutableList<RateDynamics>>
}
