/*
 * Declares the authenticated call that registers a push token with its platform as a form-encoded
 * POST, reporting only success or failure.
 */
package app.api

import com.dalrovel.android.api.OSType
import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApi {

    @FormUrlEncoded
    @POST("addfirebase")
    fun addFirebase(
        @Field("token") token: String,
        @Field("platform") platform: OSType
    ): Completable
}
