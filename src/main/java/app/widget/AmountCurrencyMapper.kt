package app.widget

import com.dalrovel.android.api.AmountCurrency
import io.reactivex.functions.Function
import ru.touchin.roboswag.core.utils.Optional

object AmountCurrencyMapper : Function<AmountCurrency, Optional<AmountCurrency>> {
    /**
     * Wraps the AmountCurrency in Optional as is, for use in Rx map chains.
     */
    override fun apply(it: AmountCurrency): Optional<AmountCurrency> {
        return Optional(it)
    }
}
