/*
 * Declares the authenticated calls that read and update notification settings.
 */
package app.api

import com.dalrovel.android.api.BaseNonceResponse
import com.dalrovel.android.api.GetNotificationsResponse
import com.dalrovel.android.api.NotificationType
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NotificationsApi {

    @POST("getnotifications")
    fun getNotifications(): Single<GetNotificationsResponse>

    /**
     * Retrofit adds one notifications[] pair for each list element, so two types send two pairs
     * and an empty list sends none.
     */
    @FormUrlEncoded
    @POST("updatenotifications")
    fun updateNotifications(@Field("notifications[]") types: MutableList<NotificationType>): Single<BaseNonceResponse>
}
