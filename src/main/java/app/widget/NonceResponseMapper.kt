package app.widget

import com.dalrovel.android.api.APIKey2FANonceResponse
import io.reactivex.functions.Function
import lib.core.ext.data.model.MainCurrency

/**
 * Keeps only twoFactorType from the response and wraps it in MainCurrency.
 */
internal object NonceResponseMapper : io.reactivex.functions.Function<APIKey2FANonceResponse, MainCurrency<*>> {
    override fun apply(it: APIKey2FANonceResponse): MainCurrency<*> = MainCurrency(it.twoFactorType)
}
