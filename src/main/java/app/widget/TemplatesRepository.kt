/*
 * A thin layer over TemplatesApi that forwards template creation and returns the API's Single
 * unchanged.
 */
package app.widget

import app.api.TemplatesApi
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.SendResponse
import io.reactivex.Single
import java.math.BigDecimal

/**
 * Repository handling the template data.
 */
class TemplatesRepository(val templatesApi: TemplatesApi) {

    /**
     * Arguments are passed through with configurationType moved ahead of name, to match
     * createTemplate's order; memo, tag and reference may be null and are forwarded as given.
     */
    fun sendTemplate(
        name: String,
        configurationType: ConfigurationType,
        wallet: String,
        amount: BigDecimal,
        address: String,
        memo: String?,
        tag: String?,
        reference: String?
    ): Single<SendResponse> = templatesApi.createTemplate(configurationType, name, wallet, amount, address, memo, tag, reference)
}
