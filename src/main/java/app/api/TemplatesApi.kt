/*
 * Declares the authenticated template calls for listing, creating and deleting templates, all as
 * form-encoded POSTs.
 */
package app.api

import com.dalrovel.android.api.BaseNonceResponse
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.GetTemplatesResponse
import com.dalrovel.android.api.SendResponse
import io.reactivex.Single
import java.math.BigDecimal
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TemplatesApi {

    /**
     * A null category is left out, which leaves the request body with no fields at all.
     */
    @FormUrlEncoded
    @POST("templates")
    fun getTemplates(
        @Field("category") type: ConfigurationType?
    ): Single<GetTemplatesResponse>

    /**
     * Retrofit omits null fields from the body, so the nullable arguments can drop out.
     */
    @FormUrlEncoded
    @POST("createtemplates")
    fun createTemplate(
        @Field("category") type: ConfigurationType,
        @Field("name") name: String?,
        @Field("wallet") wallet: String?,
        @Field("amount") amount: BigDecimal?,
        @Field("address") address: String?,
        @Field("recipient") recipient: String?,
        @Field("comment") comment: String?,
        @Field("id") templateId: String?
    ): Single<SendResponse>

    /**
     * The template id goes under the field name template, not under id as it does in
     * createTemplate.
     */
    @FormUrlEncoded
    @POST("deletetemplates")
    fun deleteTemplate(
        @Field("template") templateId: String
    ): Single<BaseNonceResponse>
}
