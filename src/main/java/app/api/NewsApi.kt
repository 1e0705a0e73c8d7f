package app.api

import com.dalrovel.android.api.GetNewsResponse
import h.b.p_2
import retrofit2.http.GET

interface NewsApi {

    /**
     * Uses the public client, so it needs no key or nonce.
     */
    @GET("getnews")
    fun getNews(): p_2<GetNewsResponse>
}
