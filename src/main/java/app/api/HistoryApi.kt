/*
 * Declares the authenticated history calls, sent as form-encoded POSTs through the client that
 * adds the key and nonce interceptors.
 */
package app.api

import com.dalrovel.android.api.DateRange
import com.dalrovel.android.api.DirectionType
import com.dalrovel.android.api.GetHistoryResponse
import com.dalrovel.android.api.GetTransactionResponse
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HistoryApi {

    /**
     * Returns a plain Call rather than a Single, so the caller must execute or enqueue it. Null
     * filters are left out of the body.
     */
    @FormUrlEncoded
    @POST("gethistory")
    fun getHistory(
        @Field("marker") marker: String?,
        @Field("wallet") wallet: String?,
        @Field("date") date: DateRange?,
        @Field("direction") direction: DirectionType?
    ): Call<GetHistoryResponse>

    @FormUrlEncoded
    @POST("gettransaction")
    fun getTransaction(
        @Field("id") transactionId: String,
        @Field("pdf") isPDF: Int
    ): Single<GetTransactionResponse>
}
