/*
 * Declares the sign-in, sign-up and key-release calls. They go through the authenticated client,
 * so even startAuth passes through the API-key and nonce interceptors.
 */
package app.api

import com.dalrovel.android.api.APIKey2FANonceResponse
import com.dalrovel.android.api.APIKeyNonceResponse
import io.reactivex.Single
import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {

    /**
     * Has no form encoding, since Retrofit rejects a form-encoded method that has no fields.
     */
    @POST("start_auth")
    fun startAuth(): Single<APIKeyNonceResponse>

    @FormUrlEncoded
    @POST("auth")
    fun login(
        @Field("username") login: String,
        @Field("hash") hash: String,
        @Field("code") code: String?
    ): Single<APIKey2FANonceResponse>

    @FormUrlEncoded
    @POST("signup")
    fun signUp(
        @Field("username") email: String,
        @Field("pass") pass: String,
        @Field("hash") hash: String,
        @Field("code") code: String?
    ): Single<APIKey2FANonceResponse>

    /**
     * The Completable reports only success or failure and ignores any response body.
     */
    @FormUrlEncoded
    @POST("dropkey")
    fun dropKey(@Field("api_key") apiKey: String): Completable
}
