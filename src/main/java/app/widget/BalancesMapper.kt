/*
 * An Rx mapping step that keeps only the base-currency balance from a GetBalancesResponse and
 * wraps it in Optional, the same output type as AmountCurrencyMapper.
 */
package app.widget

import com.dalrovel.android.api.AmountCurrency
import com.dalrovel.android.api.GetBalancesResponse
import io.reactivex.functions.Function
import ru.touchin.roboswag.core.utils.Optional

object BalancesMapper : Function<GetBalancesResponse, Optional<AmountCurrency>> {
    override fun apply(it: GetBalancesResponse): Optional<AmountCurrency> {
        return Optional(it.baseCurrency)
    }
}
