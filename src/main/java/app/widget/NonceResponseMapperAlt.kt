package app.widget

import com.dalrovel.android.api.APIKey2FANonceResponse
import com.dalrovel.android.api.TwoFactorType
import io.reactivex.functions.Function
import ru.touchin.roboswag.core.utils.Optional

internal object NonceResponseMapperAlt : io.reactivex.functions.Function<APIKey2FANonceResponse, Optional<TwoFactorType>> {
    /**
     * Keeps only twoFactorType from the response and wraps it in Optional.
     */
    override fun apply(it: APIKey2FANonceResponse): Optional<TwoFactorType> = Optional(it.twoFactorType)
}
