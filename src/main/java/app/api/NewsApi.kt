/*
 * Declares the single public news call, a GET with no body that is answered once.
 */
package app.api

import com.dalrovel.android.api.GetNewsResponse
import io.reactivex.Single
import retrofit2.http.GET

interface NewsApi {

    @GET("getnews")
    fun getNews(): Single<GetNewsResponse>
}
